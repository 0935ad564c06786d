// Stand-in for com.qiniu.pili.droid.shortvideo.PLDraft of Qiniu short video (not served): a recording
// kept in PLDraftBox under its tag: its record setting, its encoding and its section files with their
// durations, so a PLShortVideoRecorder can go on from it.
package com.qiniu.pili.droid.shortvideo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PLDraft {
    static final class Section {
        final String path;
        final long durationMs;

        Section(String path, long durationMs) {
            this.path = path;
            this.durationMs = durationMs;
        }
    }

    private final String tag;
    private final PLRecordSetting recordSetting;
    final int width;
    final int height;
    final int fps;
    final int bitrate;
    final int iFrameInterval;
    final boolean audio;
    final List<Section> sections;

    PLDraft(String tag, PLRecordSetting recordSetting, int width, int height, int fps, int bitrate,
            int iFrameInterval, boolean audio, List<Section> sections) {
        this.tag = tag;
        this.recordSetting = recordSetting;
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.bitrate = bitrate;
        this.iFrameInterval = iFrameInterval;
        this.audio = audio;
        this.sections = Collections.unmodifiableList(new ArrayList<>(sections));
    }

    public String getTag() {
        return tag;
    }

    public PLRecordSetting getRecordSetting() {
        return recordSetting;
    }

    public int getSectionCount() {
        return sections.size();
    }

    /** 0 for an index out of range. */
    public long getSectionDuration(int index) {
        return index >= 0 && index < sections.size() ? sections.get(index).durationMs : 0;
    }

    JSONObject toJson() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("tag", tag);
        o.put("cacheDir", recordSetting.getVideoCacheDir() == null ? null : recordSetting.getVideoCacheDir().getAbsolutePath());
        o.put("filepath", recordSetting.getVideoFilepath());
        o.put("maxDuration", recordSetting.getMaxRecordDuration());
        o.put("displayMode", recordSetting.getDisplayMode().name());
        o.put("width", width);
        o.put("height", height);
        o.put("fps", fps);
        o.put("bitrate", bitrate);
        o.put("gop", iFrameInterval);
        o.put("audio", audio);
        JSONArray list = new JSONArray();
        for (Section s : sections) {
            list.put(new JSONObject().put("path", s.path).put("duration", s.durationMs));
        }
        o.put("sections", list);
        return o;
    }

    static PLDraft fromJson(JSONObject o) throws JSONException {
        PLRecordSetting setting = new PLRecordSetting()
                .setVideoCacheDir(o.isNull("cacheDir") ? null : o.getString("cacheDir"))
                .setVideoFilepath(o.isNull("filepath") ? null : o.getString("filepath"))
                .setMaxRecordDuration(o.getLong("maxDuration"))
                .setDisplayMode(PLDisplayMode.valueOf(o.getString("displayMode")));
        List<Section> sections = new ArrayList<>();
        JSONArray list = o.getJSONArray("sections");
        for (int i = 0; i < list.length(); i++) {
            JSONObject s = list.getJSONObject(i);
            sections.add(new Section(s.getString("path"), s.getLong("duration")));
        }
        return new PLDraft(o.getString("tag"), setting, o.getInt("width"), o.getInt("height"),
                o.getInt("fps"), o.getInt("bitrate"), o.getInt("gop"), o.getBoolean("audio"), sections);
    }
}

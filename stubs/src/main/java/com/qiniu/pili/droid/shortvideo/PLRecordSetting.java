// Stand-in for com.qiniu.pili.droid.shortvideo.PLRecordSetting of Qiniu short video (not served):
// where the recorder keeps its section files (videoCacheDir), where concatSections writes the
// whole recording (videoFilepath), and the longest recording in milliseconds.
package com.qiniu.pili.droid.shortvideo;

import java.io.File;

public class PLRecordSetting {
    private PLDisplayMode displayMode = PLDisplayMode.FULL;
    private long maxRecordDuration = 10_000;
    private File videoCacheDir;
    private String videoFilepath;

    public PLRecordSetting setDisplayMode(PLDisplayMode displayMode) {
        this.displayMode = displayMode;
        return this;
    }

    public PLDisplayMode getDisplayMode() {
        return displayMode;
    }

    public PLRecordSetting setMaxRecordDuration(long durationMs) {
        maxRecordDuration = durationMs;
        return this;
    }

    public long getMaxRecordDuration() {
        return maxRecordDuration;
    }

    public PLRecordSetting setVideoCacheDir(String dir) {
        videoCacheDir = dir == null ? null : new File(dir);
        return this;
    }

    public File getVideoCacheDir() {
        return videoCacheDir;
    }

    public PLRecordSetting setVideoFilepath(String path) {
        videoFilepath = path;
        return this;
    }

    public String getVideoFilepath() {
        return videoFilepath;
    }
}

// Stand-in for com.qiniu.pili.droid.shortvideo.PLShortVideoEditor of Qiniu short video (not served;
// codec and renderer): edits the edit setting's source file without drawing it. Playback keeps a
// position on SystemClock.uptimeMillis within the video range (looping unless told not to); save
// writes the range of the source to the edit setting's destination as an MP4 (see Mp4Media) with the
// encode setting's size, frame rate, bit rate and key frame interval, or the source's when no encode
// setting was given, and reports it through the PLVideoSaveListener (see SaveJob).
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

public class PLShortVideoEditor {
    private final Context context;
    private PLVideoEditSetting editSetting;
    private PLVideoEncodeSetting encodeSetting;
    private PLVideoSaveListener saveListener;
    private PLWatermarkSetting watermark;
    private PLDisplayMode displayMode = PLDisplayMode.FIT;
    private String filter = "normal";
    private float foregroundVolume = 1f;
    private float backgroundVolume = 1f;
    private boolean loop = true;
    private long sourceDurationMs;
    private long rangeStartMs;
    /** -1: to the end of the source. */
    private long rangeEndMs = -1;
    private boolean playing;
    private long positionMs;
    private long startedAt;
    private SaveJob saveJob;

    public PLShortVideoEditor(GLSurfaceView preview, PLVideoEditSetting setting) {
        context = preview.getContext();
        setVideoEditSetting(setting);
    }

    public void setVideoEditSetting(PLVideoEditSetting setting) {
        editSetting = setting;
        sourceDurationMs = new PLMediaFile(setting == null ? null : setting.getSourceFilepath()).getDurationMs();
        rangeStartMs = 0;
        rangeEndMs = -1;
        positionMs = 0;
        startedAt = SystemClock.uptimeMillis();
    }

    public void setVideoEncodeSetting(PLVideoEncodeSetting setting) {
        encodeSetting = setting;
    }

    public void setVideoSaveListener(PLVideoSaveListener listener) {
        saveListener = listener;
    }

    public PLBuiltinFilter[] getBuiltinFilterList() {
        return PLBuiltinFilter.list(context);
    }

    public void setBuiltinFilter(String name) {
        filter = name;
    }

    public void setDisplayMode(PLDisplayMode mode) {
        displayMode = mode;
    }

    /** Volumes 0..1 of the video's own sound and of mixed-in music. */
    public void setAudioMixVolume(float foregroundVolume, float backgroundVolume) {
        this.foregroundVolume = foregroundVolume;
        this.backgroundVolume = backgroundVolume;
    }

    public void setPlaybackLoop(boolean loop) {
        this.loop = loop;
    }

    public void setWatermark(PLWatermarkSetting setting) {
        watermark = setting;
    }

    /** The part of the source that plays and is saved, in milliseconds. */
    public void setVideoRange(long beginMs, long endMs) {
        rangeStartMs = Math.max(0, beginMs);
        rangeEndMs = endMs;
        int pos = getCurrentPosition();
        if (pos < rangeStartMs || pos > rangeEnd()) seekTo((int) rangeStartMs);
    }

    /** Plays from the start of the range. */
    public void startPlayback() {
        positionMs = rangeStartMs;
        startedAt = SystemClock.uptimeMillis();
        playing = true;
    }

    public void pausePlayback() {
        if (!playing) return;
        positionMs = getCurrentPosition();
        playing = false;
    }

    public void resumePlayback() {
        if (playing) return;
        startedAt = SystemClock.uptimeMillis();
        playing = true;
    }

    public void stopPlayback() {
        playing = false;
        positionMs = rangeStartMs;
    }

    /** Milliseconds on the source's timeline, kept within the range. */
    public void seekTo(int timeMs) {
        positionMs = Math.max(rangeStartMs, Math.min(rangeEnd(), timeMs));
        startedAt = SystemClock.uptimeMillis();
    }

    public int getCurrentPosition() {
        if (!playing) return (int) positionMs;
        long end = rangeEnd();
        long pos = positionMs + SystemClock.uptimeMillis() - startedAt;
        if (pos >= end) {
            long length = end - rangeStartMs;
            pos = loop && length > 0 ? rangeStartMs + (pos - rangeStartMs) % length : end;
        }
        return (int) pos;
    }

    private long rangeEnd() {
        return rangeEndMs > 0 ? Math.min(rangeEndMs, sourceDurationMs) : sourceDurationMs;
    }

    /** One save at a time: a save while one runs is ignored. */
    public void save() {
        if (saveJob != null && saveJob.isRunning()) return;
        final PLVideoEditSetting setting = editSetting;
        final String output = setting == null ? null : setting.getDestFilepath();
        final PLVideoEncodeSetting encode = encodeSetting;
        final long start = rangeStartMs;
        final long endWanted = rangeEndMs;
        saveJob = new SaveJob(saveListener, output, () -> {
            if (output == null || setting.getSourceFilepath() == null) {
                throw new SaveJob.Failure(PLErrorCode.ERROR_INVALID_ARG, "no source or destination");
            }
            Mp4Media src;
            try {
                src = Mp4Media.read(setting.getSourceFilepath());
            } catch (IOException e) {
                throw new SaveJob.Failure(PLErrorCode.ERROR_IO, e.getMessage());
            }
            if (!src.hasVideo) throw new SaveJob.Failure(PLErrorCode.ERROR_NO_VIDEO_TRACK, "no video");
            long end = endWanted > 0 ? Math.min(endWanted, src.durationMs) : src.durationMs;
            long from = Math.min(start, end);
            if (encode != null) {
                Mp4Media.write(output, end - from, encode.getVideoEncodingWidth(), encode.getVideoEncodingHeight(),
                        encode.getVideoEncodingFps(), encode.getEncodingBitrate(), encode.getIFrameInterval(), src.hasAudio);
            } else {
                Mp4Media.write(output, end - from, src.width, src.height, src.frameRate(), src.bitrate(),
                        src.iFrameInterval(), src.hasAudio);
            }
            if (!setting.isKeepOriginFile()) new File(setting.getSourceFilepath()).delete();
        }).start();
    }

    public void cancelSave() {
        if (saveJob != null) saveJob.cancel();
    }
}

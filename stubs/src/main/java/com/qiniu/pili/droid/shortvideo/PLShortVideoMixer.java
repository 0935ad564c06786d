// Stand-in for com.qiniu.pili.droid.shortvideo.PLShortVideoMixer of Qiniu short video (not served;
// codec): lays videos side by side into one file. mix checks every item is a readable MP4 with video
// and writes the output path as an MP4 (see Mp4Media) of the given duration (or the longest item's
// end when 0) in the encode setting's size, with sound when any item has sound, and reports it
// through the PLVideoSaveListener (see SaveJob).
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PLShortVideoMixer {
    private final Context context;
    private final String outputPath;
    private final long outputDurationMs;
    private PLVideoEncodeSetting encodeSetting;
    private SaveJob job;

    public PLShortVideoMixer(Context context, String outputPath, long outputDurationMs) {
        this.context = context;
        this.outputPath = outputPath;
        this.outputDurationMs = outputDurationMs;
    }

    public void setVideoEncodeSetting(PLVideoEncodeSetting setting) {
        encodeSetting = setting;
    }

    public boolean mix(List<PLVideoMixItem> items, PLVideoSaveListener listener) {
        if (job != null && job.isRunning()) return false;
        final List<PLVideoMixItem> parts = items == null ? new ArrayList<>() : new ArrayList<>(items);
        final PLVideoEncodeSetting encode = encodeSetting != null ? encodeSetting : new PLVideoEncodeSetting(context);
        job = new SaveJob(listener, outputPath, () -> {
            if (outputPath == null) throw new SaveJob.Failure(PLErrorCode.ERROR_INVALID_ARG, "no output path");
            if (parts.isEmpty()) throw new SaveJob.Failure(PLErrorCode.ERROR_NO_VIDEO_TRACK, "no item");
            long end = 0;
            boolean audio = false;
            for (PLVideoMixItem item : parts) {
                Mp4Media m;
                try {
                    m = Mp4Media.read(item.getVideoPath());
                } catch (IOException | RuntimeException e) {
                    throw new SaveJob.Failure(PLErrorCode.ERROR_IO, "cannot read " + item.getVideoPath());
                }
                if (!m.hasVideo) throw new SaveJob.Failure(PLErrorCode.ERROR_NO_VIDEO_TRACK, item.getVideoPath());
                end = Math.max(end, item.getStartTimeMs() + m.durationMs);
                audio |= m.hasAudio;
            }
            Mp4Media.write(outputPath, outputDurationMs > 0 ? outputDurationMs : end,
                    encode.getVideoEncodingWidth(), encode.getVideoEncodingHeight(), encode.getVideoEncodingFps(),
                    encode.getEncodingBitrate(), encode.getIFrameInterval(), audio);
        }).start();
        return true;
    }

    public void cancel() {
        if (job != null) job.cancel();
    }
}

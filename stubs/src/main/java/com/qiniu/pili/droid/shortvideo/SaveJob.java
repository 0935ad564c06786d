// Part of the stand-in for Qiniu short video (com.qiniu.pili.droid.shortvideo, not served): runs one
// save (concat, edit, mix) on the main thread, a step at a time, and reports it to a
// PLVideoSaveListener: onProgressUpdate 0.5 and 1, then onSaveVideoSuccess with the output path, or
// onSaveVideoFailed with the PLErrorCode of the failure, or onSaveVideoCanceled once cancel comes
// first. Not part of the SDK's API.
package com.qiniu.pili.droid.shortvideo;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

final class SaveJob {
    interface Work {
        /** Writes the output file; throws Failure for a known cause, IOException otherwise. */
        void run() throws IOException;
    }

    static final class Failure extends IOException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PLVideoSaveListener listener;
    private final String output;
    private final Work work;
    private boolean finished;

    SaveJob(PLVideoSaveListener listener, String output, Work work) {
        this.listener = listener;
        this.output = output;
        this.work = work;
    }

    SaveJob start() {
        main.post(() -> {
            if (finished) return;
            if (listener != null) listener.onProgressUpdate(0.5f);
            main.post(this::finish);
        });
        return this;
    }

    private void finish() {
        if (finished) return;
        finished = true;
        try {
            work.run();
        } catch (Failure f) {
            if (listener != null) listener.onSaveVideoFailed(f.code);
            return;
        } catch (IOException | RuntimeException e) {
            if (listener != null) listener.onSaveVideoFailed(PLErrorCode.ERROR_IO);
            return;
        }
        if (listener != null) {
            listener.onProgressUpdate(1f);
            listener.onSaveVideoSuccess(output);
        }
    }

    boolean isRunning() {
        return !finished;
    }

    /** Reports onSaveVideoCanceled when the job had not finished. */
    void cancel() {
        if (finished) return;
        finished = true;
        if (listener != null) listener.onSaveVideoCanceled();
    }
}

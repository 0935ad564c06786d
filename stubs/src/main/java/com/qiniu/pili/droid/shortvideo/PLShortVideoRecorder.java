// Stand-in for com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder of Qiniu short video (not served;
// camera and codec): a sectioned recorder with the SDK's state and callbacks but no camera image or
// sound. resume opens the "camera" (the CAMERA permission, and RECORD_AUDIO when a microphone setting
// was given, must be granted; otherwise onError) and reports onReady; a section runs from
// beginSection to endSection on SystemClock.uptimeMillis, is cut at the record setting's longest
// duration, and is written as an MP4 file (see Mp4Media) of that duration and the encode setting's
// size into the record setting's cache dir; concatSections writes the whole recording to the record
// setting's video file path. Listener calls are posted to the main thread in the order of
// PLRecordStateListener.
package com.qiniu.pili.droid.shortvideo;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PLShortVideoRecorder {
    private static final long TICK_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PLDraft.Section> sections = new ArrayList<>();
    private Context context;
    private PLRecordStateListener listener;
    private PLCameraSetting cameraSetting;
    private PLRecordSetting recordSetting;
    private PLFaceBeautySetting faceBeautySetting;
    private int width;
    private int height;
    private int fps;
    private int bitrate;
    private int iFrameInterval;
    private boolean audio;
    private boolean prepared;
    private boolean ready;
    private boolean recording;
    private long sectionStartedAt;
    private int fileSeq;
    private String filter = "normal";
    private boolean flashEnabled;
    private SaveJob concatJob;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) return;
            long section = SystemClock.uptimeMillis() - sectionStartedAt;
            long left = recordSetting.getMaxRecordDuration() - recordedMs();
            if (section >= left) {
                finishSection(left);
                return;
            }
            long total = recordedMs() + section;
            int count = sections.size() + 1;
            post(l -> l.onSectionRecording(section, total, count));
            handler.postDelayed(this, TICK_MS);
        }
    };

    private interface Call {
        void on(PLRecordStateListener l);
    }

    public PLShortVideoRecorder() {
    }

    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting, PLMicrophoneSetting microphoneSetting,
                        PLVideoEncodeSetting videoEncodeSetting, PLAudioEncodeSetting audioEncodeSetting,
                        PLFaceBeautySetting faceBeautySetting, PLRecordSetting recordSetting) {
        context = preview.getContext();
        this.cameraSetting = cameraSetting != null ? cameraSetting : new PLCameraSetting();
        this.recordSetting = recordSetting != null ? recordSetting : new PLRecordSetting();
        this.faceBeautySetting = faceBeautySetting;
        PLVideoEncodeSetting encode = videoEncodeSetting != null ? videoEncodeSetting : new PLVideoEncodeSetting(context);
        width = encode.getVideoEncodingWidth();
        height = encode.getVideoEncodingHeight();
        fps = encode.getVideoEncodingFps();
        bitrate = encode.getEncodingBitrate();
        iFrameInterval = encode.getIFrameInterval();
        audio = microphoneSetting != null;
        sections.clear();
        prepared = true;
    }

    /** Takes the draft's settings and sections; false (and nothing taken) when a section file is gone. */
    public boolean recoverFromDraft(GLSurfaceView preview, PLDraft draft) {
        if (draft == null) return false;
        for (PLDraft.Section s : draft.sections) {
            if (!new File(s.path).isFile()) return false;
        }
        context = preview.getContext();
        cameraSetting = new PLCameraSetting();
        recordSetting = draft.getRecordSetting();
        width = draft.width;
        height = draft.height;
        fps = draft.fps;
        bitrate = draft.bitrate;
        iFrameInterval = draft.iFrameInterval;
        audio = draft.audio;
        sections.clear();
        sections.addAll(draft.sections);
        prepared = true;
        return true;
    }

    public void setRecordStateListener(PLRecordStateListener listener) {
        this.listener = listener;
    }

    /** Opens the camera (once prepared); onReady, or onError when a permission is missing. */
    public void resume() {
        if (!prepared || ready) return;
        if (!granted(Manifest.permission.CAMERA)) {
            post(l -> l.onError(PLErrorCode.ERROR_SETUP_CAMERA_FAILED));
            return;
        }
        if (audio && !granted(Manifest.permission.RECORD_AUDIO)) {
            post(l -> l.onError(PLErrorCode.ERROR_SETUP_MICROPHONE_FAILED));
            return;
        }
        ready = true;
        post(PLRecordStateListener::onReady);
    }

    /** Closes the camera, ending a running section first. */
    public void pause() {
        if (recording) endSection();
        ready = false;
    }

    /** false when the camera is not ready, a section runs or the longest duration is reached. */
    public boolean beginSection() {
        if (!ready || recording || recordedMs() >= recordSetting.getMaxRecordDuration()) return false;
        recording = true;
        sectionStartedAt = SystemClock.uptimeMillis();
        post(PLRecordStateListener::onRecordStarted);
        handler.postDelayed(tick, TICK_MS);
        return true;
    }

    public boolean endSection() {
        if (!recording) return false;
        long section = SystemClock.uptimeMillis() - sectionStartedAt;
        return finishSection(Math.min(section, recordSetting.getMaxRecordDuration() - recordedMs()));
    }

    private boolean finishSection(long durationMs) {
        recording = false;
        handler.removeCallbacks(tick);
        post(PLRecordStateListener::onRecordStopped);
        if (durationMs <= 0) {
            post(PLRecordStateListener::onDurationTooShort);
            return false;
        }
        File file = new File(cacheDir(), "section_" + System.currentTimeMillis() + "_" + (fileSeq++) + ".mp4");
        try {
            Mp4Media.write(file.getAbsolutePath(), durationMs, width, height, fps, bitrate, iFrameInterval, audio);
        } catch (IOException e) {
            post(l -> l.onError(PLErrorCode.ERROR_IO));
            return false;
        }
        sections.add(new PLDraft.Section(file.getAbsolutePath(), durationMs));
        long total = recordedMs();
        int count = sections.size();
        post(l -> l.onSectionIncreased(durationMs, total, count));
        if (total >= recordSetting.getMaxRecordDuration()) {
            post(PLRecordStateListener::onRecordCompleted);
        }
        return true;
    }

    /** Removes the last section and its file; false while recording or with no section. */
    public boolean deleteLastSection() {
        if (recording || sections.isEmpty()) return false;
        PLDraft.Section last = sections.remove(sections.size() - 1);
        new File(last.path).delete();
        long total = recordedMs();
        int count = sections.size();
        post(l -> l.onSectionDecreased(last.durationMs, total, count));
        return true;
    }

    /** Writes all sections, in order, as one file at the record setting's video file path. */
    public void concatSections(PLVideoSaveListener saveListener) {
        if (concatJob != null) concatJob.cancel();
        final List<PLDraft.Section> parts = new ArrayList<>(sections);
        final String output = recordSetting == null ? null : recordSetting.getVideoFilepath();
        concatJob = new SaveJob(saveListener, output, () -> {
            if (output == null) throw new SaveJob.Failure(PLErrorCode.ERROR_INVALID_ARG, "no video file path");
            if (parts.isEmpty()) throw new SaveJob.Failure(PLErrorCode.ERROR_NO_VIDEO_TRACK, "no section");
            long total = 0;
            for (PLDraft.Section s : parts) {
                if (!new File(s.path).isFile()) throw new SaveJob.Failure(PLErrorCode.ERROR_IO, "missing " + s.path);
                total += s.durationMs;
            }
            Mp4Media.write(output, total, width, height, fps, bitrate, iFrameInterval, audio);
        }).start();
    }

    public void cancelConcat() {
        if (concatJob != null) concatJob.cancel();
    }

    /** Closes the recorder; with clearSections its section files are deleted. */
    public void destroy(boolean clearSections) {
        pause();
        if (clearSections) {
            for (PLDraft.Section s : sections) new File(s.path).delete();
            sections.clear();
        }
        prepared = false;
    }

    /** Keeps the settings and sections under tag in PLDraftBox. */
    public boolean saveToDraftBox(String tag) {
        if (!prepared || tag == null) return false;
        return PLDraftBox.getInstance(context).save(new PLDraft(tag, recordSetting, width, height, fps,
                bitrate, iFrameInterval, audio, sections));
    }

    public PLBuiltinFilter[] getBuiltinFilterList() {
        return PLBuiltinFilter.list(context);
    }

    public void setBuiltinFilter(String name) {
        filter = name;
    }

    public void updateFaceBeautySetting(PLFaceBeautySetting setting) {
        faceBeautySetting = setting;
    }

    /** Only a back camera of a device with a flash has one. */
    public boolean isFlashSupport() {
        return context != null && cameraSetting != null
                && cameraSetting.getCameraId() == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public boolean setFlashEnabled(boolean enabled) {
        if (!isFlashSupport()) return false;
        flashEnabled = enabled;
        return true;
    }

    public void switchCamera() {
        if (cameraSetting == null) return;
        cameraSetting.setCameraId(cameraSetting.getCameraId() == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT
                ? PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK
                : PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT);
        flashEnabled = false;
    }

    private long recordedMs() {
        long total = 0;
        for (PLDraft.Section s : sections) total += s.durationMs;
        return total;
    }

    private File cacheDir() {
        File dir = recordSetting.getVideoCacheDir();
        if (dir == null) dir = new File(context.getCacheDir(), "pl_sections");
        return dir;
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    private void post(Call call) {
        handler.post(() -> {
            PLRecordStateListener l = listener;
            if (l != null) call.on(l);
        });
    }
}

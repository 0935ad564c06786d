// Stand-in for com.qiniu.pili.droid.shortvideo.PLRecordStateListener of Qiniu short video (not
// served): what PLShortVideoRecorder reports, in this order: onReady once the camera is open;
// onRecordStarted at beginSection; onSectionRecording while a section runs; onRecordStopped then
// onSectionIncreased at endSection (or onDurationTooShort for a section of no length);
// onSectionDecreased at deleteLastSection; onRecordCompleted when the longest recording is reached.
package com.qiniu.pili.droid.shortvideo;

public interface PLRecordStateListener {
    void onReady();

    void onError(int code);

    void onDurationTooShort();

    void onRecordStarted();

    void onSectionRecording(long sectionDurationMs, long videoDurationMs, int sectionCount);

    void onRecordStopped();

    void onSectionIncreased(long incDuration, long totalDuration, int sectionCount);

    void onSectionDecreased(long decDuration, long totalDuration, int sectionCount);

    void onRecordCompleted();
}

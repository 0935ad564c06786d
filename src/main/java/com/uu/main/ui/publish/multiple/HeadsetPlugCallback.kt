package com.uu.main.ui.publish.multiple

internal class HeadsetPlugCallback(
    private val activity: CameraVideoActivity,
) : Function1<Boolean, Unit> {
    override fun invoke(plugged: Boolean) {
        // The plug state is stored even mid-recording, so it stays current later.
        activity.isInsertHeadSet = plugged
        // The microphone is only switched while no recording is running
        if (activity.isRecordingInProgress()) {
            return
        }
        activity.selectMicrophone(plugged)
    }
}

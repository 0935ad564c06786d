// Stand-in for com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting of Qiniu short video (not served):
// the microphone settings; a recorder given one writes sound tracks.
package com.qiniu.pili.droid.shortvideo;

import android.media.MediaRecorder;

public class PLMicrophoneSetting {
    private boolean ptsOptimize;
    private boolean ns;
    private boolean aec;
    private int audioSource = MediaRecorder.AudioSource.MIC;

    public PLMicrophoneSetting setPtsOptimizeEnabled(boolean enabled) {
        ptsOptimize = enabled;
        return this;
    }

    public PLMicrophoneSetting setNSEnabled(boolean enabled) {
        ns = enabled;
        return this;
    }

    public PLMicrophoneSetting setAECEnabled(boolean enabled) {
        aec = enabled;
        return this;
    }

    /** A MediaRecorder.AudioSource value. */
    public PLMicrophoneSetting setAudioSource(int source) {
        audioSource = source;
        return this;
    }

    public int getAudioSource() {
        return audioSource;
    }
}

// Stand-in for com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting of Qiniu short video (not
// served): audio encoder settings (the stand-in encodes no sound).
package com.qiniu.pili.droid.shortvideo;

public class PLAudioEncodeSetting {
    private boolean hwCodec;

    public PLAudioEncodeSetting setHWCodecEnabled(boolean enabled) {
        hwCodec = enabled;
        return this;
    }
}

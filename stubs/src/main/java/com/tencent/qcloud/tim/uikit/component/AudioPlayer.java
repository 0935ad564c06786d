// Stand-in for com.tencent.qcloud.tim.uikit.component.AudioPlayer (TUIKit, not served): plays
// voice messages. The chat here has text and custom messages only, so no clip is ever playing and
// stopPlay (called when the chat screen pauses) has nothing to stop.
package com.tencent.qcloud.tim.uikit.component;

public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void stopPlay() {
    }
}

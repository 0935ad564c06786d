// Stand-in for com.tencent.liteav.demo.play.controller.IController of the LiteAV player demo module
// (not served): the controller overlay as the player view drives it. Play states: 1 playing,
// 2 paused, 3 loading, 4 ended. Play types: 1 on demand, 2 live, 3 live time shift. Times are seconds.
package com.tencent.liteav.demo.play.controller;

import android.graphics.Bitmap;

import com.tencent.liteav.demo.play.bean.TCPlayImageSpriteInfo;
import com.tencent.liteav.demo.play.bean.TCPlayKeyFrameDescInfo;
import com.tencent.liteav.demo.play.bean.TCVideoQuality;

import java.util.List;

public interface IController {
    void setCallback(IControllerCallback callback);

    void show();

    void hide();

    void release();

    void updatePlayState(int playState);

    void updatePlayType(int playType);

    void updateTitle(String title);

    void updateVideoProgress(long current, long duration);

    void updateImageSpriteInfo(TCPlayImageSpriteInfo info);

    void updateKeyFrameDescInfo(List<TCPlayKeyFrameDescInfo> list);

    void setVideoQualityList(List<TCVideoQuality> list);

    void updateVideoQuality(TCVideoQuality quality);

    void setWatermark(Bitmap bmp, float x, float y);

    void setBackground(Bitmap bmp);

    void showBackground();

    void hideBackground();

    void showLoading(boolean show);
}

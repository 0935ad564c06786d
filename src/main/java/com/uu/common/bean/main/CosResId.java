/*
 * Holder with uid, channel, platform, sign and a type that defaults to 0, plus separate CosResItem
 * lists for pictures, videos and music.
 */
package com.uu.common.bean.main;

import java.util.ArrayList;

public class CosResId {

    public long uid;
    public String channel;
    public String platform;
    public String sign;
    public int type = 0;

    public ArrayList<CosResItem> pic;
    public ArrayList<CosResItem> video;
    public ArrayList<CosResItem> music;

}

// Stand-in for ShareSDK (cn.sharesdk, not served): the platforms by name (see Platform).
package cn.sharesdk.framework;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new LinkedHashMap<>();

    static {
        for (Platform platform : new Platform[]{new Wechat(), new WechatMoments(), new QQ(), new QZone(), new SinaWeibo()}) {
            PLATFORMS.put(platform.getName(), platform);
        }
    }

    /** An unknown name gives a platform of that name, with no client either. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        return platform != null ? platform : new Platform(name);
    }

    public static synchronized Platform[] getPlatformList() {
        return PLATFORMS.values().toArray(new Platform[0]);
    }
}

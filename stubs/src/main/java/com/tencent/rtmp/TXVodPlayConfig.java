// Stand-in for com.tencent.rtmp.TXVodPlayConfig of LiteAVSDK (served only with Android-native code):
// the cache settings the code gives the player. The stand-in player keeps no cache.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    private String cacheFolderPath;
    private int maxCacheItems;

    public void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }

    public String getCacheFolderPath() {
        return cacheFolderPath;
    }

    public void setMaxCacheItems(int maxCacheItems) {
        this.maxCacheItems = maxCacheItems;
    }

    public int getMaxCacheItems() {
        return maxCacheItems;
    }
}

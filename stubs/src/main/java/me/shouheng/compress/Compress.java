// Stand-in for me.shouheng.compress (Compressor, not served): an image (file or bitmap) to shrink,
// with the JPEG quality and the folder for the result. The work is done by the strategy
// (strategy.Compressor).
package me.shouheng.compress;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import me.shouheng.compress.strategy.Compressor;

public class Compress {
    private final Context context;
    private final File srcFile;
    private final Bitmap srcBitmap;
    private int quality = 100;
    private boolean autoRecycle;
    private String targetDir;

    private Compress(Context context, File srcFile, Bitmap srcBitmap) {
        this.context = context;
        this.srcFile = srcFile;
        this.srcBitmap = srcBitmap;
    }

    public static Compress with(Context context, File file) {
        return new Compress(context, file, null);
    }

    public static Compress with(Context context, Bitmap bitmap) {
        return new Compress(context, null, bitmap);
    }

    public Compress setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    /** Recycle the given bitmap once it has been compressed. */
    public Compress setAutoRecycle(boolean autoRecycle) {
        this.autoRecycle = autoRecycle;
        return this;
    }

    public Compress setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Compressor strategy(Compressor strategy) {
        strategy.setCompress(this);
        return strategy;
    }

    public File getSrcFile() {
        return srcFile;
    }

    public Bitmap getSrcBitmap() {
        return srcBitmap;
    }

    public int getQuality() {
        return quality;
    }

    public boolean isAutoRecycle() {
        return autoRecycle;
    }

    /** The target folder, or the app's cache folder when none was given. */
    public File getTargetDir() {
        return targetDir != null ? new File(targetDir) : context.getCacheDir();
    }
}

// Stand-in for me.shouheng.compress (Compressor, not served): decodes the image, scales it down
// (never up) to the max width and height by the scale mode, and gives it as a JPEG file at the
// quality in the target folder (get, asFlowable) or as a bitmap in the given config, re-encoded at
// the quality when that is below 100 (asBitmap).
// Scale modes: 0 the image fits inside max width x height, 1 it covers them (its smaller side
// fits), 2 its width becomes max width, 3 its height becomes max height.
package me.shouheng.compress.strategy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.Flowable;
import me.shouheng.compress.Compress;

public class Compressor {
    public static final int SCALE_LARGER = 0;
    public static final int SCALE_SMALLER = 1;
    public static final int SCALE_WIDTH = 2;
    public static final int SCALE_HEIGHT = 3;

    private Compress compress;
    private Bitmap.Config config = Bitmap.Config.ARGB_8888;
    private float maxWidth;
    private float maxHeight;
    private int scaleMode = SCALE_LARGER;

    public void setCompress(Compress compress) {
        this.compress = compress;
    }

    public Compressor setConfig(Bitmap.Config config) {
        this.config = config;
        return this;
    }

    public Compressor setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public Compressor setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public Compressor setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
        return this;
    }

    /** The compressed file, or null when the image could not be read or written. */
    public File get() {
        try {
            return toFile();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public Flowable<File> asFlowable() {
        return Flowable.fromCallable(this::toFile);
    }

    public BitmapBuilder asBitmap() {
        return new BitmapBuilder();
    }

    public class BitmapBuilder {
        /** The compressed bitmap, or null when the image could not be read. */
        public Bitmap get() {
            Bitmap bitmap = scaled();
            if (bitmap == null || compress.getQuality() >= 100) return bitmap;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, compress.getQuality(), bytes);
            bitmap.recycle();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = config;
            return BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size(), options);
        }
    }

    private File toFile() throws IOException {
        Bitmap bitmap = scaled();
        if (bitmap == null) throw new IOException("cannot read the image " + compress.getSrcFile());
        File dir = compress.getTargetDir();
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File target = new File(dir, System.currentTimeMillis() + "_" + System.nanoTime() % 1000000 + ".jpg");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        boolean encoded = bitmap.compress(Bitmap.CompressFormat.JPEG, compress.getQuality(), bytes);
        bitmap.recycle();
        if (!encoded) throw new IOException("cannot encode " + target);
        try (FileOutputStream out = new FileOutputStream(target)) {
            bytes.writeTo(out);
        }
        return target;
    }

    /** The source scaled down to its target size, in config, as a new bitmap (null if unreadable). */
    private Bitmap scaled() {
        Bitmap source = compress.getSrcBitmap();
        int width;
        int height;
        if (source != null) {
            width = source.getWidth();
            height = source.getHeight();
        } else {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(compress.getSrcFile().getPath(), bounds);
            width = bounds.outWidth;
            height = bounds.outHeight;
        }
        if (width <= 0 || height <= 0) return null;
        float ratio = ratio(width, height);
        int targetWidth = Math.max(1, Math.round(width * ratio));
        int targetHeight = Math.max(1, Math.round(height * ratio));
        Bitmap decoded = source;
        if (source == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = config;
            options.inSampleSize = 1;
            while (width / (options.inSampleSize * 2) >= targetWidth && height / (options.inSampleSize * 2) >= targetHeight) {
                options.inSampleSize *= 2;
            }
            decoded = BitmapFactory.decodeFile(compress.getSrcFile().getPath(), options);
            if (decoded == null) return null;
        }
        Bitmap result = Bitmap.createScaledBitmap(decoded, targetWidth, targetHeight, true);
        if (result.getConfig() != config) {
            Bitmap converted = result.copy(config, false);
            if (result != decoded) result.recycle();
            result = converted;
        }
        if (result == decoded) result = decoded.copy(config, false);
        if (source == null || compress.isAutoRecycle()) decoded.recycle();
        return result;
    }

    private float ratio(int width, int height) {
        float byWidth = maxWidth > 0 ? maxWidth / width : 1f;
        float byHeight = maxHeight > 0 ? maxHeight / height : 1f;
        float ratio;
        switch (scaleMode) {
            case SCALE_SMALLER:
                ratio = Math.max(byWidth, byHeight);
                break;
            case SCALE_WIDTH:
                ratio = byWidth;
                break;
            case SCALE_HEIGHT:
                ratio = byHeight;
                break;
            default:
                ratio = Math.min(byWidth, byHeight);
        }
        return Math.min(1f, ratio);
    }
}

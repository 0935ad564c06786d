// Stand-in for TakePhoto (com.jph.takephoto, not served): takes a picture with the camera app
// (ACTION_IMAGE_CAPTURE, written to the given file through the FileProvider
// "<package>.fileprovider"), then, if compression is on, scales it so its longest side is at most
// maxPixel and lowers the JPEG quality until it is at most maxSize bytes, into "<name>_compress.jpg"
// beside it. The result goes to the TakeResultListener: success with the paths, a failure, or
// cancel.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_CAPTURE = 1003;
    private static final String KEY_OUTPUT = "takephoto_output";
    private static final String KEY_MAX_SIZE = "takephoto_max_size";
    private static final String KEY_MAX_PIXEL = "takephoto_max_pixel";

    private final Fragment fragment;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        Context context = fragment.requireContext();
        try {
            Uri target = "file".equals(outPutUri.getScheme())
                    ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(outPutUri.getPath()))
                    : outPutUri;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fragment.startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            listener.takeFail(null, "cannot open the camera: " + e.getMessage());
        }
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // The showCompressDialog argument is dropped in this stub, unlike TakePhoto, which shows a
        // progress dialog while it compresses when it is true.
        compressConfig = config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        outPutUri = savedInstanceState.getParcelable(KEY_OUTPUT);
        if (savedInstanceState.containsKey(KEY_MAX_SIZE)) {
            compressConfig = new CompressConfig.Builder()
                    .setMaxSize(savedInstanceState.getInt(KEY_MAX_SIZE))
                    .setMaxPixel(savedInstanceState.getInt(KEY_MAX_PIXEL))
                    .create();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUTPUT, outPutUri);
        if (compressConfig != null) {
            outState.putInt(KEY_MAX_SIZE, compressConfig.getMaxSize());
            outState.putInt(KEY_MAX_PIXEL, compressConfig.getMaxPixel());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        File original = outPutUri == null ? null : new File(outPutUri.getPath());
        if (original == null || original.length() == 0) {
            listener.takeFail(null, "the camera gave no picture");
            return;
        }
        if (compressConfig == null) {
            listener.takeSuccess(new TResult(new TImage(original.getPath(), null)));
            return;
        }
        try {
            // Compression runs on the calling thread in this stub, before the listener hears back,
            // unlike TakePhoto, which compresses on a worker thread.
            File compressed = compress(original, compressConfig);
            listener.takeSuccess(new TResult(new TImage(original.getPath(), compressed.getPath())));
        } catch (IOException e) {
            listener.takeFail(new TResult(new TImage(original.getPath(), null)), "compression failed: " + e.getMessage());
        }
    }

    private static File compress(File original, CompressConfig config) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(original.getPath(), bounds);
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longest / (options.inSampleSize * 2) >= config.getMaxPixel()) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(original.getPath(), options);
        if (bitmap == null) throw new IOException("not an image: " + original);
        float scale = Math.min(1f, config.getMaxPixel() / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (bytes.size() > config.getMaxSize() && quality > 0);
        bitmap.recycle();
        String name = original.getName();
        int dot = name.lastIndexOf('.');
        File compressed = new File(original.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + "_compress.jpg");
        try (FileOutputStream out = new FileOutputStream(compressed)) {
            bytes.writeTo(out);
        }
        return compressed;
    }
}

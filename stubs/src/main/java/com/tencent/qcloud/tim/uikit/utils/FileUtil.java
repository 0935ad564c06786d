// Stand-in for com.tencent.qcloud.tim.uikit.utils.FileUtil (TUIKit, not served): the kit's media
// folders and file deletion.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.File;

public class FileUtil {
    private static final String[] MEDIA_DIRS = {"image", "record", "video", "file"};

    /** Makes the kit's media folders under the app's files folder (after TUIKit.init). */
    public static void initPath() {
        Context context = TUIKit.getAppContext();
        if (context == null) return;
        File root = new File(context.getFilesDir(), "tuikit");
        for (String dir : MEDIA_DIRS) {
            File f = new File(root, dir);
            if (!f.isDirectory() && !f.mkdirs()) {
                android.util.Log.w("FileUtil", "cannot make " + f);
            }
        }
    }

    /** Deletes the file at {@code path}; true if it was there and is gone. */
    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) return false;
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}

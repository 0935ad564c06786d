package com.uu.common.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import com.uu.common.base.BaseApplication
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

object FileTools {

    /**
     * Only a regular file holding at least one byte counts, as in MediaTools: directories and
     * empty files do not.
     */
    fun isExists(file: File?): Boolean {
        return file != null && file.isFile && file.exists() && file.length() > 0
    }

    fun isExists(path: String?): Boolean {
        if (TextUtils.isEmpty(path)) return false
        return isExists(File(path!!))
    }

    /**
     * A file is deleted; a directory is emptied (its subdirectories removed whole) but kept, so a
     * cache or download folder can be written to again right away.
     */
    fun deleteDir(dir: File?) {
        if (dir == null || !dir.exists()) return
        if (dir.isFile) {
            dir.delete()
            return
        }
        dir.listFiles()?.forEach {
            if (it.isDirectory) it.deleteRecursively() else it.delete()
        }
    }

    /**
     * Total bytes of the files below dir, at any depth; 0 for null or a missing folder.
     */
    fun getDirSize(dir: File?): Long {
        if (dir == null || !dir.exists()) return 0L
        if (dir.isFile) return dir.length()
        return dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
    }

    /**
     * Opens the app's page in a market app; marketPkg picks the market, null or empty lets the
     * user choose. Nothing happens when no market is installed.
     */
    fun launchAppDetail(context: Context, appPkg: String, marketPkg: String?) {
        if (TextUtils.isEmpty(appPkg)) return
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPkg"))
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Draws the view as laid out on screen, at its current size.
     */
    fun createBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Saves the bitmap as a PNG in the shared Pictures folder so it shows in the gallery. False
     * for a null bitmap or when nothing could be written.
     */
    fun saveBitmap(context: Context, bitmap: Bitmap?): Boolean {
        if (bitmap == null) return false
        val name = "IMG_${System.currentTimeMillis()}.png"
        return saveToGallery(context, name, "image/png", Environment.DIRECTORY_PICTURES,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    /**
     * Copies a downloaded video into the shared Movies folder so it shows in the gallery.
     */
    fun saveVideo(file: File): Boolean {
        if (!isExists(file)) return false
        return saveToGallery(BaseApplication.context, file.name, "video/mp4", Environment.DIRECTORY_MOVIES,
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI) { out ->
            file.inputStream().use { it.copyTo(out) }
            true
        }
    }

    /**
     * From Android Q the file goes through MediaStore into dirType; before it is written to the
     * public folder directly and the media scanner is told about it.
     */
    private fun saveToGallery(context: Context, name: String, mimeType: String, dirType: String,
                              collection: Uri, write: (OutputStream) -> Boolean): Boolean {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, dirType)
                }
                val uri = context.contentResolver.insert(collection, values) ?: return false
                val saved = try {
                    context.contentResolver.openOutputStream(uri)?.use { write(it) } ?: false
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                if (!saved) context.contentResolver.delete(uri, null, null)
                saved
            } else {
                @Suppress("DEPRECATION")
                val dir = Environment.getExternalStoragePublicDirectory(dirType)
                if (!dir.exists()) dir.mkdirs()
                val target = File(dir, name)
                val written = FileOutputStream(target).use { write(it) }
                @Suppress("DEPRECATION")
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)))
                written
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}

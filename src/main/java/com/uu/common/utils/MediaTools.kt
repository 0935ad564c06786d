/*
 * A singleton of media and storage helpers. It builds folders and file paths under the app's
 * external files storage, reading BaseApplication.context on every call. It queries MediaStore for
 * local audio, images and videos and turns the rows into Video beans. It reads sizes and durations
 * with BitmapFactory and MediaMetadataRetriever, copies and saves files, and opens UCrop crop
 * screens. Images larger than IMAGE_MAX_SIZE are shrunk through the Compress library. The
 * asynchronous compress helpers call their success or fail callbacks on the main thread and return
 * a Disposable the caller can use to cancel.
 */
package com.uu.common.utils

import android.content.ContentValues
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log

import com.uu.common.base.BaseActivity
import com.uu.common.base.BaseApplication
import com.uu.common.base.BaseFragment
import com.uu.common.bean.main.Video
import com.uu.common.extension.logD
import com.uu.common.extension.logE
import com.yalantis.ucrop.UCrop

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import me.shouheng.compress.Compress
import me.shouheng.compress.strategy.Strategies

object MediaTools {

    /**
     * Pixel bound for each side of an image; for example, 1920x1080 is over it because 1920 >
     * 1080, so the compress helpers shrink it, while 1080x720 is passed through unchanged.
     */
    const val IMAGE_MAX_SIZE = 1080

    // 获取错误日志文件夹
    val errorLogDir: File
        get() {
            // getExternalFilesDirs returns one app-specific folder per storage volume, and first()
            // takes the primary one. Because this is a getter, every access checks the folder
            // again and recreates it if it was deleted. The other folder getters here follow the
            // same pattern.
            val cacheDir = BaseApplication.context.getExternalFilesDirs("error_log").first()
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            return cacheDir
        }

    // 获取Glide缓存文件夹
    val glideCacheDir: File
        get() {
            val cacheDir = BaseApplication.context.getExternalFilesDirs("glide_cache").first()
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            return cacheDir
        }

    // 获取安装包下载文件夹
    val apkDownloadFile: File
        get() {
            val cacheDir = BaseApplication.context.getExternalFilesDirs("apk").first()
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            return cacheDir
        }


    // 获取音乐缓存文件夹
    val musicCacheDir: File
        get() {
            val cacheDir = BaseApplication.context.getExternalFilesDirs("music_cache").first()
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            return cacheDir
        }

    // 获取裁切缓存文件夹
    val coverImageDir: File
        get() {
            val cacheDir = BaseApplication.context.getExternalFilesDirs("crop").first()
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            return cacheDir
        }
    // 获取头像
    val headImageFile: File
        get() {
            // Builds the path only; neither the file nor any folder is created here, apart from
            // the "crop" folder that the coverImageDir getter makes.
            return File(coverImageDir, "user_head.png")
        }

    // 获取头像
    val takeHeadImageFile: File
        get() {
            return File(coverImageDir, "user_head_take.png")
        }
    // 获取封面文件
    val coverImageFile: File
        get() {
            val cacheDir = coverImageDir
            // A null listing (for example, an unreadable folder) counts as zero entries, so the
            // first name becomes videoImage_1.png.
            val files = cacheDir.list() ?: emptyArray()
            // The number is the count of every entry in the shared "crop" folder plus one, head
            // and crop files included; for example, 3 entries give videoImage_4.png. Each access
            // therefore creates a new empty file, and two reads of this property give two
            // different files.
            val newFile = File(coverImageDir, "videoImage_${files.size.inc()}.png")
            if (newFile.exists()) {
                newFile.delete()
            }
            // The file is created empty so the counter moves on for the next caller; saveBitmap
            // then writes into it.
            newFile.createNewFile()
            return newFile
        }

    // 获取裁剪封面文件
    val cropCoverImageFile: File
        get() {
            val cacheDir = coverImageDir
            val files = cacheDir.list() ?: emptyArray()
            // Uses the same count-plus-one numbering but creates nothing, so repeated reads return
            // the same name until some file is added. For example, 4 entries give crop_5.png.
            return File(cacheDir, "crop_${files.size.inc()}.png")
        }
    // 获取裁剪头像图片文件
    val cropHeadImageFile: File
        get() {
            return File(coverImageDir, "crop_user_head.png")
        }
    // 判断是否是压缩文件
    fun isCompressFile(file: File?): Boolean {
        // A null file gives false. Otherwise the answer comes from a plain string prefix test of
        // file.path against the compress folder's absolute path. Reading compressImageDir also
        // creates that folder.
        return if (file == null) {
            false
        } else {
            compressImageDir.absolutePath.let { path ->
                return file.path.startsWith(path)
            }
        }
    }

    // 获取压缩图片文件
    fun getCompressImageFile(): File {
        val cacheDir = BaseApplication.context.getExternalFilesDirs("compress").first()
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        // Names come from the current time in milliseconds, so each call normally gets a new file.
        // Two calls in the same millisecond get the same name, and the second one deletes and
        // recreates the file empty.
        val newFile = File(cacheDir, "compress_${System.currentTimeMillis()}.png")
        if (newFile.exists()) {
            newFile.delete()
        }
        newFile.createNewFile()
        return newFile
    }

    // 获取压缩图片文件夹
    val compressImageDir: File
        get() {
            val cacheDir = BaseApplication.context.getExternalFilesDirs("compress").first()
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            return cacheDir
        }

    /**
     * Unlike the other helpers, an existing file with this name is returned as it is, content
     * kept. A file is created only when none exists.
     */
    fun createTempFile(fileName: String): File {
        val cacheDir = BaseApplication.context.getExternalFilesDirs("temp").first()
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        val newFile = File(cacheDir, fileName)
        if (newFile.exists()) {
            return newFile
        }
        newFile.createNewFile()
        return newFile
    }

    /**
     * 检测文件是否存在
     */
    private fun isExists(path: String?): Boolean {
        // A null or empty path gives false without touching the file system.
        if (TextUtils.isEmpty(path)) {
            return false
        }
        val file = File(path)
        // Only regular files with at least one byte pass. This drops zero-byte entries and folders
        // from the photo and video listings.
        return file.isFile && file.exists() && file.length() > 0
    }

    // 获取编辑视频文件路径
    fun getEditVideoFilePath(): String {
        val cacheDir = BaseApplication.context.getExternalFilesDirs("edit").first()
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        val files = cacheDir.list() ?: emptyArray()
        // Counts every entry in "edit", including temp files and videoEditFilePath outputs. For
        // example, a folder holding edit1.mp4 and temp2.mp4 yields edit3.mp4.
        val newFile = File(cacheDir, "edit${files.size.inc()}.mp4")
        if (newFile.exists()) {
            newFile.delete()
        }
        newFile.createNewFile()
        return newFile.absolutePath
    }

    // 获取编辑视频临时文件路径
    fun getTempEditVideoFilePath(): String {
        val cacheDir = BaseApplication.context.getExternalFilesDirs("edit").first()
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        val files = cacheDir.list() ?: emptyArray()
        // Shares the count with getEditVideoFilePath, so an edit file and a temp file created one
        // after the other get consecutive numbers.
        val newFile = File(cacheDir, "temp${files.size.inc()}.mp4")
        if (newFile.exists()) {
            newFile.delete()
        }
        newFile.createNewFile()
        return newFile.absolutePath
    }

    // 获取本地音频
    val musics: ArrayList<Video>
        get() {
            val videos = arrayListOf<Video>()
            var cursor: Cursor? = null
            try {
                // The cursor is read by position below, so indexes 0 to 4 depend on this exact
                // column order.
                val cursorArray = arrayOf(
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DATE_MODIFIED,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.DURATION
                )
                // Returns every audio row with no filter, sorted newest first. DATE_MODIFIED is in
                // seconds, which is why it is multiplied by 1000 below.
                cursor = BaseApplication.context.contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    cursorArray,
                    null,
                    null,
                    "${MediaStore.Audio.Media.DATE_MODIFIED} desc"
                )

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        val path = cursor.getString(0)
                        // Rows whose path fails FileTools.isExists are skipped before any column
                        // is read.
                        if (!FileTools.isExists(path)) {
                            continue
                        }
                        val ext = path.substring(path.lastIndexOf("."))
                        logE("extension -> $ext")
                        // Exact and case-sensitive: ".MP3" does not match, so only lowercase .mp3,
                        // .wav and .flac entries are kept.
                        if (ext.equals(".mp3") || ext.equals(".wav") || ext.equals(".flac")) {
                            val video = Video()
                            video.path = path
                            video.name = cursor.getString(1)
                            video.modifiedDate = cursor.getLong(2) * 1000
                            video.size = cursor.getLong(3)
                            video.duration = cursor.getLong(4)
                            // Audio entries get type 2; photos get 1 and videos get 3 in the
                            // sibling getters.
                            video.type = 2
                            videos.add(video)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
            return videos
        }

    // 获取本地图片
    val photos: ArrayList<Video>
        get() {
            val videos = arrayListOf<Video>()
            var cursor: Cursor? = null
            try {
                // Column order gives the indexes used below: 0 path, 1 width, 2 height, 3
                // modification time in seconds.
                val cursorArray = arrayListOf(
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.WIDTH,
                    MediaStore.Images.Media.HEIGHT,
                    MediaStore.Images.Media.DATE_MODIFIED
                ).toTypedArray()
                // Four placeholders joined by OR, one for each MIME type in selectionArgs; the two
                // lists must stay the same length and in step.
                val selection =
                    "${MediaStore.Images.Media.MIME_TYPE}= ? or ${MediaStore.Images.Media.MIME_TYPE}= ? or ${MediaStore.Images.Media.MIME_TYPE}= ? or ${MediaStore.Images.Media.MIME_TYPE}= ?"
                val selectionArgs = arrayOf(
                    "image/jpeg",
                    "image/png",
                    "image/webp",
                    "image/bmp"
                )
                cursor = BaseApplication.context.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    cursorArray,
                    selection,
                    selectionArgs,
                    "${MediaStore.Images.Media.DATE_MODIFIED} desc"
                )
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        val path = cursor.getString(0)
                        // Uses the private isExists, so missing or zero-byte image files are left
                        // out.
                        if (!isExists(path)) {
                            continue
                        }
                        val video = Video()
                        video.path = path
                        video.width = cursor.getInt(1)
                        video.height = cursor.getInt(2)
                        video.modifiedDate = cursor.getLong(3) * 1000
                        video.type = 1
                        videos.add(video)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }

            return videos
        }

    // 获取音频资源
    fun getMusic(path: String): Video? {
        val musicFiles = arrayListOf<Video>()
        // Runs a full audio query on every call, then keeps rows whose path equals the argument
        // exactly.
        musics.forEach {
            if (it.path == path) {
                musicFiles.add(it)
            }
        }
        if (musicFiles.isEmpty()) {
            return null
        }
        // Since musics is sorted newest first, this is the most recently modified matching row; no
        // match gives null.
        return musicFiles.first()
    }

    // 获取草稿箱文件夹
    fun getDraftBoxDir(id: Long): File {
        val cacheDir = BaseApplication.context.getExternalFilesDirs("draftBox").first()
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        // One subfolder per draft id, created when missing; for example, id 42 maps to
        // draftBox/42.
        val tempFile = File(cacheDir, "$id")
        if (!tempFile.exists()) {
            tempFile.mkdirs()
        }
        return tempFile
    }

    // 获取缓存地址
    val videoEditFilePath: String
        get() {
            val cacheDir = BaseApplication.context.getExternalFilesDirs("edit").first()
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            // Only a path string: the folder exists but the file is not created. The millisecond
            // name keeps successive paths apart.
            return "${cacheDir.absolutePath}/edit_${System.currentTimeMillis()}.mp4"
        }

    // 获取缓存地址
    val videoEditTempFilePath: String
        get() {
            val cacheDir = BaseApplication.context.getExternalFilesDirs("edit").first()
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            // A fixed name, so every caller gets the same path and a later writer replaces an
            // earlier one.
            return "${cacheDir.absolutePath}/temp.mp4"
        }

    // 获取下载文件夹
    fun getDownloadFile(): File {
        val cacheDir = BaseApplication.context.getExternalFilesDirs("download").first()
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    // 获取下载文件夹路径
    fun getDownloadPath(): String {
        val cacheDir = BaseApplication.context.getExternalFilesDirs("download").first()
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        // The same "download" folder as getDownloadFile, returned as a String path.
        return cacheDir.absolutePath
    }
    // 获取水印下载文件夹路径
    fun getDownloadWaterPath(): String {
        val cacheDir = BaseApplication.context.getExternalFilesDirs("water").first()
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir.absolutePath
    }

    fun deleteDownloadPath() {
        val cacheDir = BaseApplication.context.getExternalFilesDirs("download").first()
        if (cacheDir.exists()) {
            // java.io.File.delete removes a folder only when it is empty, and its result is not
            // checked here.
            cacheDir.delete()
        }
    }

    // 获取发布视频文件
    fun getPublishVideoPath(): File {
        val cacheDir = BaseApplication.context.getExternalFilesDirs("open").first()
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        // Creates an empty file named after the current time in milliseconds, ready for a writer
        // to fill.
        val pathFile = File(cacheDir, "open_${System.currentTimeMillis()}.mp4")
        if (!pathFile.exists()) {
            pathFile.createNewFile()
        }
        return pathFile
    }

    fun deleteOpenDir() {
        val cacheDir = BaseApplication.context.getExternalFilesDirs("open").first()
        if (cacheDir.exists()) {
            cacheDir.delete()
        }
    }

    // 获取本地视频
    val videos: ArrayList<Video>
        get() {
            val videos = arrayListOf<Video>()
            var cursor: Cursor? = null
            try {
                // Indexes below: 0 path, 1 width, 2 height, 3 duration. Sorting uses DATE_MODIFIED
                // even though that column is not selected.
                val cursorArray = arrayListOf(
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.WIDTH,
                    MediaStore.Video.Media.HEIGHT,
                    MediaStore.Video.Media.DURATION,
                ).toTypedArray()
                // Six OR-joined placeholders, matched one-to-one with the six strings in
                // selectionArgs.
                val selection =
                    "${MediaStore.Images.Media.MIME_TYPE}= ? or ${MediaStore.Images.Media.MIME_TYPE}= ? or ${MediaStore.Images.Media.MIME_TYPE}= ? or ${MediaStore.Images.Media.MIME_TYPE}= ? or ${MediaStore.Images.Media.MIME_TYPE}= ? or ${MediaStore.Images.Media.MIME_TYPE}= ?"
                val selectionArgs = arrayOf(
                    "video/3gpp",
                    "video/x-msvideo",
                    "video/mp4",
                    "video/webm",
                    "video/x-matroska",
                    "video/*"
                )
                cursor = BaseApplication.context.contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    cursorArray,
                    selection,
                    selectionArgs,
                    "${MediaStore.Video.VideoColumns.DATE_MODIFIED} desc"
                )
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        val path = cursor.getString(0)
                        if (!isExists(path)) {
                            continue
                        }
                        // A path with no dot, or whose only dot is the first character, fails
                        // formatPosition > 0 and is skipped in the else branch.
                        val formatPosition = path.lastIndexOf(".")
                        if (formatPosition > 0) {
                            val tempData = path.substring(formatPosition)
                            // Case-sensitive extension test; .vob, .rmvb and .wmv files are left
                            // out even when their MIME type matched.
                            if (tempData.equals(".vob") || tempData.equals(".rmvb") || tempData.equals(
                                    ".wmv"
                                )
                            ) {
                                continue
                            }
                        } else {
                            continue
                        }
                        val width = cursor.getInt(1)
                        val height = cursor.getInt(2)
                        // Duration is read as an Int and widened to Long for the bean.
                        val duration = cursor.getInt(3)
                        val video = Video()
                        video.path = path
                        video.width = width
                        video.height = height
                        video.duration = duration.toLong()
                        video.type = 3
                        videos.add(video)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }

            return videos
        }

    /**
     * The path is passed straight to MediaMetadataRetriever. Any failure opening it, or parsing
     * width or height, makes the function return null.
     */
    fun getVideo(path: String): Video? {
        return try {
            val video = Video()
            video.path = path
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(path)
            // Duration has its own try, so a bad duration value still lets width and height be
            // read, with duration left as the Video default.
            try {
                video.duration =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        ?.toLong() ?: 0
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // A missing metadata key gives 0 instead of failing.
            val width =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt()
                    ?: 0
            val height =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt()
                    ?: 0
            video.width = width
            video.height = height
            retriever.release()
            video
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getVideoSize(path: String): Pair<Int, Int> {
        // (1, 1) is returned only when an exception occurs. Missing keys instead give 0, so a file
        // without a width key yields (0, height).
        var size = Pair(1, 1)
        try {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(path)
            val width =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt()
                    ?: 0
            val height =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt()
                    ?: 0
            retriever.release()
            size = size.copy(width, height)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return size
    }

    // 曝光视频到系统
    fun exposureVideo(filePath: String, width: Int, height: Int, duration: Long) {
        // The insert runs inside RxUtils.doObservableAuto, and the block's final 1 is its result
        // value. The MIME type is always video/mp4 whatever the file is, and width, height and
        // duration are taken from the caller as given.
        RxUtils.doObservableAuto {
            val inputVideo = File(filePath)
            val time = System.currentTimeMillis()
            val values = ContentValues()
            values.put(MediaStore.Video.Media.TITLE, inputVideo.name) //标题
            values.put(MediaStore.Video.Media.DISPLAY_NAME, inputVideo.name) //名称
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4") //格式
            values.put(MediaStore.Video.Media.DATE_ADDED, time) //添加时间
            values.put(MediaStore.Video.Media.DATA, inputVideo.absolutePath) //路径
            values.put(MediaStore.Video.Media.SIZE, inputVideo.length()) //大小
            values.put(MediaStore.Video.Media.DURATION, duration)
            values.put(MediaStore.Video.Media.WIDTH, width)
            values.put(MediaStore.Video.Media.HEIGHT, height)
            BaseApplication.context.contentResolver.insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                values
            )
            1
        }
    }

    // 获取录制文件夹
    val cameraRecordDir: File
        get() {
            val cacheDir = BaseApplication.context.getExternalFilesDirs("record").first()
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            // Each access makes a new temp_<millis> subfolder under "record". Callers must keep
            // the value they received, because reading the property again points to a different
            // folder.
            val tempFile = File(cacheDir, "temp_${System.currentTimeMillis()}")
            if (!tempFile.exists()) {
                tempFile.mkdirs()
            }
            return tempFile
        }

    /**
     * Goes through cameraRecordDir, so every read creates and returns a new folder.
     */
    val cameraRecordDirPath: String
        get() {
            return cameraRecordDir.absolutePath
        }

    // 获取缓存地址
    val cameraRecordTempFilePath: String
        get() {
            // Each read builds on a new record folder. The inner "temp" folder in this path is not
            // created here.
            return "${cameraRecordDirPath}/temp/final.mp4"
        }

    // 获取缓存地址
    val cameraRecordFilePath: String
        get() {
            // As above, every read gives final.mp4 inside a newly created record folder, so read
            // it once and reuse the value.
            return "${cameraRecordDirPath}/final.mp4"
        }

    fun deleteCameraRecordDir() {
        val cacheDir = BaseApplication.context.getExternalFilesDirs("record").first()
        if (cacheDir.exists()) {
            // Removes the whole "record" folder, including every temp_ subfolder made by
            // cameraRecordDir.
            cacheDir.deleteRecursively()
        }
    }

    fun deleteCameraRecordDir(path: String) {
        val file = File(path)
        if (file.exists() && file.isDirectory) {
            // Uses File.delete, so a folder that still holds files stays in place; a path that is
            // not an existing folder is ignored.
            file.delete()
        }
    }

    fun deleteVideoEditDir() {
        val cacheDir = BaseApplication.context.getExternalFilesDirs("edit").first()
        if (cacheDir.exists() && cacheDir.isDirectory) {
            // Removes every edit and temp video, so the counter-based names in
            // getEditVideoFilePath start again at 1.
            cacheDir.deleteRecursively()
        }
    }

    fun deleteVideoMixDir() {
        val cacheDir = BaseApplication.context.getExternalFilesDirs("mix").first()
        if (cacheDir.exists() && cacheDir.isDirectory) {
            cacheDir.delete()
        }
    }

    // 获取缓存地址
    val mixVideoFilePath: String
        get() {
            val cacheDir = BaseApplication.context.getExternalFilesDirs("mix").first()
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            // Path only; the mix file itself is not created.
            return "${cacheDir.absolutePath}/mix_${System.currentTimeMillis()}.mp4"
        }

    /**
     * 以最省内存的方式读取本地图片的宽高
     */
    fun getImageSize(path: String): Pair<Int, Int> {
        val opts = BitmapFactory.Options()
        // Only the header is decoded and no pixels are allocated. If the file cannot be decoded,
        // BitmapFactory leaves outWidth and outHeight at -1, and the compress helpers then treat
        // the image as small.
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, opts)
        return Pair(opts.outWidth, opts.outHeight)
    }

    /**
     * 复制单个文件
     *
     * @param oldFileName 原文件路径
     * @param newFileName 复制后路径
     * @return 是否复制成功
     */
    fun copyFile(oldFileName: String, newFileName: String): Boolean {
        try {
            var size = 0
            val oldFile = File(oldFileName)
            // Each precondition (exists, is a regular file, readable) logs its own reason and
            // returns false before anything is opened.
            if (!oldFile.exists()) {
                Log.e(
                    "--Method--",
                    "copyFile:  oldFile not exist."
                )
                return false
            } else if (!oldFile.isFile) {
                Log.e("--Method--", "copyFile:  oldFile not file.")
                return false
            } else if (!oldFile.canRead()) {
                Log.e(
                    "--Method--",
                    "copyFile:  oldFile cannot read."
                )
                return false
            }
            var fileInputStream: FileInputStream? = null
            var fileOutputStream: FileOutputStream? = null
            val buffer = ByteArray(1024)
            fileInputStream = FileInputStream(oldFileName)
            // FileOutputStream creates or truncates the target, so an existing file is
            // overwritten. The parent folder must already exist, otherwise the exception path
            // returns false.
            fileOutputStream = FileOutputStream(newFileName)
            // Copies 1 KB at a time until read returns -1 at end of file.
            while (fileInputStream.read(buffer).also { size = it } != -1) {
                fileOutputStream.write(buffer, 0, size)
            }
            fileInputStream.close()
            fileOutputStream.flush()
            fileOutputStream.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun saveBitmap(bitmap: Bitmap): File {
        // Each call takes a new numbered videoImage file from coverImageFile, so every saved
        // bitmap gets its own file.
        val mFile = coverImageFile
        var fos: FileOutputStream? = null

        try {
            fos =
                FileOutputStream(
                    mFile
                )
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            fos?.close()
        }
        // The file is returned even when writing failed; in that case it may be empty.
        return mFile
    }

    fun cropImage(
        activity: BaseActivity,
        input: File,
        output: File,
        size: Pair<Int, Int>,
        isCircle: Boolean = false
    ) {
        val sourceUri = Uri.fromFile(input)
        val destinationUri = Uri.fromFile(output)
        val options = UCrop.Options()
        options.setShowCropFrame(false)
        options.setHideBottomControls(true)
        options.setShowCropFrame(false)
        options.setShowCropGrid(false)
        options.setToolbarWidgetColor(Color.parseColor("#ffffff"))
        options.setToolbarColor(Color.parseColor("#000000"))
        options.setStatusBarColor(Color.parseColor("#000000"))
        options.setCircleDimmedLayer(isCircle)
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        // The aspect ratio comes straight from size; for example, Pair(1, 1) locks a square and
        // Pair(16, 9) a wide crop. The output is written as JPEG even when the destination name
        // ends in .png.
        val ucrop = UCrop.of(
            sourceUri, destinationUri
        ).withAspectRatio(
            size.first.toFloat(), size.second.toFloat()
        ).withOptions(options)
        // UCrop starts for a result, so the cropped file is reported back to this activity's
        // onActivityResult under UCrop.REQUEST_CROP.
        ucrop.start(activity)
    }


    fun cropImage(
        fragment: BaseFragment,
        input: File,
        output: File,
        size: Pair<Int, Int>,
        isCircle: Boolean = false
    ) {
        val sourceUri = Uri.fromFile(input)
        val destinationUri = Uri.fromFile(output)
        val options = UCrop.Options()
        options.setShowCropFrame(false)
        options.setHideBottomControls(true)
        options.setShowCropFrame(false)
        options.setShowCropGrid(false)
        options.setToolbarWidgetColor(Color.parseColor("#ffffff"))
        options.setToolbarColor(Color.parseColor("#000000"))
        options.setStatusBarColor(Color.parseColor("#000000"))
        options.setCircleDimmedLayer(isCircle)
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        val ucrop = UCrop.of(
            sourceUri, destinationUri
        ).withAspectRatio(
            size.first.toFloat(), size.second.toFloat()
        ).withOptions(options)
        // This overload passes the fragment to UCrop, so the result goes to the fragment's
        // onActivityResult instead of the activity's.
        ucrop.start(fragment.requireContext(), fragment)
    }

    /**
     * Blocking: size must be the caller's known dimensions of input, because the file itself is
     * not measured. When both sides are at most 1080, the original file is returned with no copy;
     * for example, (1200, 800) is compressed and (1000, 1000) is not.
     */
    fun compressImage(
        input: String,
        output: String,
        size: Pair<Int, Int> = Pair(IMAGE_MAX_SIZE, IMAGE_MAX_SIZE)
    ): File? {
        var file: File? = null
        if (size.first <= IMAGE_MAX_SIZE && size.second <= IMAGE_MAX_SIZE) {
            file = File(input)
        } else {
            // get() runs the compression on the calling thread and writes into the output folder
            // at quality 80.
            file = Compress.with(BaseApplication.context, File(input))
                .setQuality(80)
                .setAutoRecycle(true)
                .setTargetDir(output)
                .strategy(Strategies.compressor())
                .setMaxHeight(IMAGE_MAX_SIZE.toFloat())
                .setMaxWidth(IMAGE_MAX_SIZE.toFloat())
                .setScaleMode(2)
                .get()
        }
        return file
    }

    /**
     * Same flow as the path-based compressImage, but at quality 100 and targeting the folder path
     * of headImageFile. When no compression is needed, success runs right away on the caller's
     * thread and null is returned.
     */
    fun compressImageHead(
        path: String,
        success: ((File) -> Unit),
        fail: (() -> Unit)
    ): Disposable? {
        // Creates a folder at headImageFile's path when absent, so that setTargetDir below has an
        // existing folder.
        if(!headImageFile.exists()){
            headImageFile.mkdirs()
        }
        val imageSize = getImageSize(path)
        var subscribe: Disposable? = null
        // The check uses the decoded header size; for example, 1500x900 is compressed because 1500
        // > 1080.
        if (imageSize.first > IMAGE_MAX_SIZE || imageSize.second > IMAGE_MAX_SIZE) {
            subscribe =
                Compress.with(BaseApplication.context, File(path))
                    .setQuality(100)
                    .setAutoRecycle(true)
                    .setTargetDir(headImageFile.absolutePath)
                    .strategy(Strategies.compressor())
                    .setMaxHeight(IMAGE_MAX_SIZE.toFloat())
                    .setMaxWidth(IMAGE_MAX_SIZE.toFloat())
                    .setScaleMode(2)
                    .asFlowable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it != null) {
                            logD("MediaTools compressImageHead 压缩成功！")
                            success.invoke(it)
                        } else {
                            fail.invoke()
                            logD("MediaTools compressImageHead 压缩失败1！")
                        }
                    }, {
                        logD("MediaTools compressImageHead 压缩失败2！")
                        it?.printStackTrace()
                        fail.invoke()
                    })
        } else {
            success.invoke(File(path))
        }
        // Non-null only when compression started; disposing it drops the pending callback.
        return subscribe
    }

    fun compressImage(
        path: String,
        success: ((File) -> Unit),
        fail: (() -> Unit)
    ): Disposable? {
        val imageSize = getImageSize(path)
        var subscribe: Disposable? = null
        // A header that cannot be read gives -1x-1, which is not larger than the bound, so success
        // receives the original path as a File.
        if (imageSize.first > IMAGE_MAX_SIZE || imageSize.second > IMAGE_MAX_SIZE) {
            subscribe =
                Compress.with(BaseApplication.context, File(path))
                    .setQuality(80)
                    .setAutoRecycle(true)
                    .setTargetDir(compressImageDir.absolutePath)
                    .strategy(Strategies.compressor())
                    .setMaxHeight(IMAGE_MAX_SIZE.toFloat())
                    .setMaxWidth(IMAGE_MAX_SIZE.toFloat())
                    .setScaleMode(2)
                    .asFlowable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it != null) {
                            success.invoke(it)
                        } else {
                            fail.invoke()
                        }
                    }, {
                        it?.printStackTrace()
                        fail.invoke()
                    })
        } else {
            success.invoke(File(path))
        }
        return subscribe
    }

    fun compressImage(
        bitmap: Bitmap,
        success: ((File) -> Unit),
        fail: (() -> Unit),
        size: Pair<Int, Int> = Pair(IMAGE_MAX_SIZE, IMAGE_MAX_SIZE)
    ): Disposable? {
        var subscribe: Disposable? = null
        // The limit comes from size: width is checked against size.first and height against
        // size.second. With the default, a 2000x1000 bitmap is compressed.
        if (bitmap.width > size.first || bitmap.height > size.second) {
            subscribe =
                Compress.with(BaseApplication.context, bitmap)
                    .setQuality(80)
                    .setTargetDir(compressImageDir.absolutePath)
                    .strategy(Strategies.compressor())
                    .setMaxHeight(size.first.toFloat())
                    .setMaxWidth(size.second.toFloat())
                    .setScaleMode(2)
                    .asFlowable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it != null) {
                            success.invoke(it)
                        } else {
                            fail.invoke()
                        }
                    }, {
                        it?.printStackTrace()
                        fail.invoke()
                    })
        } else {
            // Small bitmaps are written synchronously to a new PNG cover file by saveBitmap, and
            // success is called before this function returns null.
            success.invoke(saveBitmap(bitmap))
        }
        return subscribe
    }

}

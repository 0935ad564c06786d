/*
 * Builds an RxJava emitter body that samples emitCount evenly spaced frames from a video. Each
 * frame is compressed to a small RGB_565 bitmap at quality 10. Frames are emitted in batches of
 * notifyInterval, then any leftover batch, then completion. Disposal is checked before each frame
 * and before each emission, so decoding stops early. The MediaMetadataRetriever is released in
 * finally, even when setDataSource or decoding throws.
 */
package com.uu.main.viewmodel

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.uu.common.base.BaseApplication
import com.uu.common.bean.main.Video
import com.uu.common.bean.main.VideoImageList
import com.uu.common.extension.getDimens
import com.uu.main.R
import io.reactivex.ObservableEmitter
import me.shouheng.compress.Compress
import me.shouheng.compress.strategy.Strategies

internal fun videoThumbnailEmitter(video: Video, emitCount: Int, notifyInterval: Int): (ObservableEmitter<ArrayList<VideoImageList>>) -> Unit {
    return {
        // 相邻两帧之间的时间间隔
        val gapValue = video.duration / emitCount
        val dimens = R.dimen.d_60.getDimens()
        val mmr = MediaMetadataRetriever()
        try {
        mmr.setDataSource(video.path)
        val imageWrapperList = ArrayList<VideoImageList>(emitCount)
        // 发射数量从 0 到 emitCount - 1
        for (pos in 0 until emitCount) {
            // 已注销则终止继续发射
            if (it.isDisposed) break
            val videoImageList = VideoImageList()

            // getFrameAtTime takes microseconds. With duration 10000 and emitCount 10, the gap is
            // 1000, so pos 3 asks for 3,000,000.
            val frameAtTime = mmr.getFrameAtTime(pos * gapValue * 1000)
            // Frames that fail to decode are skipped, so batches count only decoded frames and pos
            // values can have gaps.
            if (frameAtTime != null) {
                videoImageList.bitmap = Compress.with(BaseApplication.context, frameAtTime)
                        .setAutoRecycle(true)
                        .setQuality(10) // 压缩质量 10
                        .strategy(Strategies.compressor())
                        .setConfig(Bitmap.Config.RGB_565)
                        .setMaxHeight(dimens.toFloat())
                        .setMaxWidth(dimens.toFloat())
                        .setScaleMode(1)
                        .asBitmap()
                        .get()
                videoImageList.pos = pos
                // 列表准备容器
                imageWrapperList.add(videoImageList)
                // A notifyInterval of zero makes this modulo throw ArithmeticException.
                with(imageWrapperList.size) {
                    /**
                     *  一次性发射数量 又 通知间隔数量 说了算
                     * emitCount  notifyInterval  多次
                     * 10 1  10次
                     * 10 2  5次
                     * 10 5  2次
                     * 10 10  1次
                     */
                    if (this != 0 && this % notifyInterval == 0) {
                        // 如果没有注销就发射 过滤列表
                        if (!it.isDisposed) {
                            // The subList view is copied so the later clear cannot empty lists
                            // already emitted. With size 6 and interval 3, this sends items 3 to
                            // 5.
                            imageWrapperList.subList(this - notifyInterval, this).also { resultSub ->
                                it.onNext(ArrayList(resultSub.toList()))
                            }
                        }
                    }
                }
            }
        }
        /**
         * 关联 :
         * emitCount  notifyInterval
         * 10         3             最后剩余 1
         * 10         6             最后剩余 4
         * 10         7             最后剩余 3
         */
        val remainingCount = imageWrapperList.size % notifyInterval
        // 如果还没有注销就 继续发射
        if (remainingCount != 0 && !it.isDisposed)
            // Sends only the tail that no full batch covered, again copied into a new list.
            it.onNext(ArrayList(imageWrapperList.takeLast(remainingCount)))

        imageWrapperList.clear()
        if (!it.isDisposed) it.onComplete()
        } finally {
            mmr.release()
        }
    }
}

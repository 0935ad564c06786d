/*
 * Small view helpers: screen width and dp conversion from the application's display metrics,
 * reflective creation of record cell views from an id suffix, first-frame extraction from a video,
 * aspect-ratio fitting, and a filter that zeroes values for some cell types.
 */
package com.uu.main.record.utils

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.uu.common.base.BaseApplication
import com.uu.main.record.RecordC
import com.uu.main.record.base.BaseCellView
import com.uu.main.record.bean.CellBean

inline fun deviceWidth() = BaseApplication.context.resources.displayMetrics.widthPixels


inline fun dp2px(dpValue: Float): Int {
    val scale = BaseApplication.context.resources.displayMetrics.density
    // Adding 0.5 rounds to nearest, e.g. 10dp at density 2.75 gives 27.5+0.5, truncated to 28.
    return (dpValue * scale + 0.5f).toInt()
}
/**
 * get div视图
 */
fun fetchChooseCellView(context: Context, with:Int, height:Int, fId:String, @RecordC.CellViewType type:Int): BaseCellView {
    // fId is appended to the class name; the class must have a (Context, int, int, int)
    // constructor and extend BaseCellView, otherwise reflection or the cast throws.
    var cellViewCls = Class.forName("com.uu.main.record.cell.CellView$fId")
    val constructor = cellViewCls.getConstructor(Context::class.java, Int::class.java,Int::class.java,Int::class.java)
    return constructor.newInstance(context, with, height, type) as BaseCellView
}

/**
 * 第一帧图片
 */
fun fetchFirstFrame(videoPath:String):Bitmap? {
    val mediaFile = PLMediaFile(videoPath)
    val firstFrame = mediaFile.getVideoFrameByTime(0L, true)
    mediaFile.release()
    return firstFrame?.toBitmap()
}

fun fetchRecordCellView(context: Context, with:Int, height:Int, fId:String, type:Int = RecordC.TYPE_CELL_VIDEO): CellBean? {
    // An empty fId returns null before any reflection; otherwise the view is built the same way as
    // in fetchChooseCellView.
    if (TextUtils.isEmpty(fId)) return null
    var cellViewCls = Class.forName("com.uu.main.record.cell.CellView$fId")
    val constructor = cellViewCls.getConstructor(Context::class.java, Int::class.java,Int::class.java,Int::class.java)
    val cellView = constructor.newInstance(context, with, height, type) as BaseCellView
    return CellBean(cellView, cellView.fetchCellViewsRecord())
}
/**
 * 自动比率设置宽高
 */
fun fetchSizeRadio(withP:Int, heightP:Int, radio:Float):  Array<Int> {
    // Fits the largest box with width/height ratio radio inside the given size, e.g. 1920x1080
    // with 0.75 gives 810x1080, and 1080x1920 gives 1080x1440.
    if (withP / heightP.toFloat() > radio) {
        return arrayOf((heightP * radio).toInt(), heightP)
    } else {
        return arrayOf(withP, (withP / radio).toInt())
    }
}

/**
 * Without a distinct JVM name this extension would compile to the same static signature as the
 * function above.
 */
@JvmName("fetchSizeRadioOf")
fun Int.fetchSizeRadio(heightP: Int, radio: Float): Array<Int> = fetchSizeRadio(this, heightP, radio)

inline fun logD(str:Any) {
    Log.d("test", str.toString())
}

fun calculate(@RecordC.CellViewType type:Int, value:Int):Int {
    when(type) {
        // Video and preview cells yield 0; every other type keeps value.
        RecordC.TYPE_CELL_VIDEO, RecordC.TYPE_CELL_PREVIEW -> return 0
        else -> return value
    }
}

@JvmName("calculateOf")
fun Int.calculate(value: Int): Int = calculate(this, value)

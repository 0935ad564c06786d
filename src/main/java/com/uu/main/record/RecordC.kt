/*
 * Holds string keys for intent extras and the four integer cell view types.
 */
package com.uu.main.record

import androidx.annotation.IntDef

object RecordC {

    const val INTENT_DETAIL_FRAME_FID = "detail_frame_fid"

    const val INTENT_DETAIL_URL_LIST = "detail_url_list"

    const val INTENT_KEY_CHOOSE_CHANGE = "choose_change"

    const val VIDEO_FRAME_POS = "video_frame_pos"

    const val VIDEO_FRAME_FID = "video_frame_fid"

    /*首页视频流的适配器 头部*/
    const val TYPE_CELL_VIDEO = 0

    /*首页视频流的适配器 顶部*/
    const val TYPE_CELL_TOP = 1

    /*首页视频流的适配器 底部*/
    const val TYPE_CELL_BOTTOM = 2

    /*首页视频流的适配器 预览*/
    const val TYPE_CELL_PREVIEW = 3

    /**
     * Source-retained IntDef: lint limits Int values annotated with CellViewType to the four
     * constants above, and nothing of it is kept at runtime.
     */
    @IntDef(TYPE_CELL_VIDEO, TYPE_CELL_TOP, TYPE_CELL_BOTTOM, TYPE_CELL_PREVIEW)
    @Retention(AnnotationRetention.SOURCE)
    annotation class CellViewType
}

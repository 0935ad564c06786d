/*
 * Suspending handler for a refresh response: null data reaches onError with a null message,
 * otherwise onSuccess gets the list.
 */
package com.uu.main.detail

import com.uu.common.bean.WorkBean
import com.uu.common.bean.response.VideoDetailResponse

/**
 * 刷新图片详情
 * @property onSuccess Function2<Boolean, ArrayList<WorkBean>, Unit>
 * @property onError Function1<String, Unit>
 * @constructor
 */
internal class RealRefreshPicDetailHandler(
    private val onSuccess: (isLast: Boolean, ArrayList<WorkBean>) -> Unit,
    private val onError: (msg: String?) -> Unit
) : suspend (VideoDetailResponse) -> Unit {

    override suspend fun invoke(p1: VideoDetailResponse) {
        val data = p1.data
        if (null == data) {
            onError(null)
            return
        }
        // isLast is always true here, and no page number is stored on any model.
        onSuccess(true, data)
    }
}

/*
 * Suspending handler for a load-more response: null data reaches onError with a null message,
 * otherwise pagenum is saved on model and the list reaches onSuccess.
 */
package com.uu.main.detail

import com.uu.common.bean.WorkBean
import com.uu.common.bean.response.VideoDetailResponse

/**
 * 加载更多——不推荐
 * @property onSuccess Function2<Boolean, ArrayList<WorkBean>, Unit>
 * @property model NewVideoDetailBaseModel
 * @property onError Function1<String, Unit>
 * @constructor
 */
internal class LoadMoreUnRecommendHandler(
        private val onSuccess: (isLast: Boolean, ArrayList<WorkBean>) -> Unit,
        private val model: NewVideoDetailBaseModel,
        private val onError: (msg: String?) -> Unit
) : suspend (VideoDetailResponse) -> Unit {

    override suspend fun invoke(p1: VideoDetailResponse) {
        val data = p1.data
        if (null == data) {
            onError(null)
            return
        }
        //更新pageNum
        model.nextPageNum = p1.pagenum
        // Storing pagenum on model first lets a later request read it; isLast is true only when
        // pagenum was -1, so pagenum 3 gives false.
        onSuccess(model.nextPageNum == -1, data)
    }
}

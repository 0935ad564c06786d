/*
 * Routes a refresh response: missing data calls onError(null), and otherwise the list, even an
 * empty one, reaches onSuccess with an isEmpty flag.
 */
package com.uu.main.detail

import com.uu.common.bean.WorkBean
import com.uu.common.bean.response.VideoDetailResponse

internal inline fun onRefreshRecommendFlowResponse(
    response: VideoDetailResponse,
    onError: (String?) -> Unit,
    onSuccess: (Boolean, ArrayList<WorkBean>) -> Unit
) {
    val recommendDetailList = response.data
    if (recommendDetailList != null) {
        onSuccess(recommendDetailList.isEmpty(), recommendDetailList)
    } else {
        onError(null)
    }
}

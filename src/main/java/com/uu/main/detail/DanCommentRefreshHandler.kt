/*
 * Handles one comment API response. If the data is missing, it reports through onError. Otherwise
 * it stores the next-page parameters, lets the view model process the raw response and records its
 * version. It then converts the data with dataFinal off the main thread and passes the resulting
 * list to onResult on the view model's scope.
 */
package com.uu.main.detail

import androidx.lifecycle.viewModelScope
import com.uu.common.bean.CommentBean
import com.uu.common.bean.response.CommentResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 评论API
 * 加载数据后，转换为显示用的数据
 */
private class DanCommentRefreshHandler(
    private val model: DanCommentViewModel,
    private val currentPage: Long,
    private val position: Int,
    private val onResult: (isEvent: Boolean, data: ArrayList<CommentBean>) -> Unit,
    private val onError: (msg: String?) -> Unit,
) {
    /**
     * Returns as soon as the conversion is launched, so onResult runs later, after invoke has
     * already completed.
     */
    suspend operator fun invoke(response: CommentResponse) {
        val origin = response.data
        if (origin == null) {
            onError(null)
            return
        }
        //缓存下一页参数
        model.setNextPager(currentPage, response.pagenum)
        //处理原始数据
        model.handleData(response)
        //处理需要显示的数据
        val data = response.data
        // Checked again after handleData because the data is read from the response anew rather
        // than reusing origin.
        if (data == null) {
            onError(null)
            return
        }

        //更新模型数据版本号
        model.mVersion = response.version
        //处理需要显示的数据
        model.viewModelScope.launch {
            val transData = withContext(Dispatchers.Default) {
                dataFinal(data)
            }
            // isEvent is true only when position is -1, and the converted items are copied into a
            // new ArrayList.
            onResult(position == -1, ArrayList(transData))
        }
    }
}

/*
 * Checks a comment response, stores paging and version on the model, then launches a coroutine in
 * the model's viewModelScope to build and deliver the list. A response with null data goes to
 * onError with a null message.
 */
package com.uu.main.detail.comment

import androidx.lifecycle.viewModelScope
import com.uu.common.bean.CommentBean
import com.uu.common.bean.response.CommentResponse
import kotlinx.coroutines.launch

/**
 * 评论刷新响应处理器
 * 
 * 职责：处理网络响应的数据有效性判断
 */
internal class RefreshResponseHandler(
    private val onError: (msg: String?) -> Unit,
    private val model: CommentViewMsgModel,
    private val onResult: (isRefreshed: Boolean, ArrayList<CommentBean>, isHasMessageReply: Boolean) -> Unit
) {
    
    /**
     * 处理响应
     */
    fun handle(res: CommentResponse) {
        when {
            res.data == null -> {
                onError.invoke(null)
                return
            }
            else -> {
                // nextPage is set before the loader runs because the loader derives its first flag
                // from it.
                model.nextPage = res.pagenum
                model.handleData(res)
                // The ?: branch runs only if data became null after the first check, for example
                // during handleData.
                res.data?.let {
                    model.mVersion = res.version
                    
                    // 在协程作用域中调用 suspend 函数，在 Default 线程执行数据处理
                    model.viewModelScope.launch {
                        // Delivery is asynchronous, so handle returns before onResult is called.
                        RefreshMessageLoader(
                            onResult = onResult,
                            model = model,
                            list = it,
                            response = res
                        ).load()
                    }
                    
                } ?: onError.invoke(null)
            }
        }
    }
}

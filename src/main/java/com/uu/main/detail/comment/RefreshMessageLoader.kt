/*
 * Builds the final comment list on the Default dispatcher, then passes it to the result callback.
 */
package com.uu.main.detail.comment

import com.uu.common.bean.CommentBean
import com.uu.common.bean.response.CommentResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 评论刷新消息加载器
 * 
 * 职责：在 Default 线程执行数据处理
 */
internal class RefreshMessageLoader(
    private val onResult: (isRefreshed: Boolean, ArrayList<CommentBean>, isHasMessageReply: Boolean) -> Unit,
    private val model: CommentViewMsgModel,
    private val list: List<CommentBean>,
    private val response: CommentResponse
) {
    
    /**
     * 执行消息加载
     */
    suspend fun load() {
        // withContext suspends until buildFinalData finishes, then resumes on the caller's context
        // before onResult runs.
        val finalData = withContext(Dispatchers.Default) {
            model.buildFinalData(list, response)
        }
        // The first flag is true only when model.nextPage equals -1, and the list is copied into a
        // new ArrayList.
        onResult.invoke(
            model.nextPage == -1,
            ArrayList(finalData.list),
            finalData.hasMsgReply
        )
    }
}

/*
 * Fetches a paged list of WorkBean items, either starting over or loading the next page. fetchData
 * picks refresh or loadMore. Both call doGetIndex with the uid, the fixed value 2, nextPage and a
 * signature from sign. They then run handleData on Dispatchers.Default to adjust each item by type
 * before handing the list to success. nextPage is shared state: refresh resets it to 0, each reply
 * replaces it with the server's pagenum, and -1 marks the last page.
 */
package com.uu.main.viewmodel

import com.uu.common.api.HomeApi
import com.uu.common.bean.WorkBean
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.detail.comment.CommentViewModel
import com.uu.main.utils.WorkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class FocusOnViewModel : CommentViewModel() {

    companion object {
        const val TAG = "FocusOnViewModel"
    }

    /**
     * 0 requests the first page; -1 means no pages remain.
     */
    var nextPage = 0

    private fun checkMusicPic(workBean: WorkBean) {
        WorkUtils.checkVideoPic(workBean)
    }

    /**
     * Items are changed in place; types other than 1 to 4 are left untouched.
     */
    private fun handleData(workList: ArrayList<WorkBean>) {
        for (index in workList.indices) {
            val workBean = workList[index]
            when (workBean.type) {
                1 -> WorkUtils.handlePicFocus(workBean)
                2 -> checkMusicPic(workBean)
                3, 4 -> {
                    WorkUtils.handleVideo(workBean)
                    WorkUtils.checkVideoPic(workBean)
                }
            }
        }
    }

    private fun loadMore(
            success: (pageEnd: Boolean, isFlush: Boolean, followEmpty: Boolean, dataList: ArrayList<WorkBean>) -> Unit,
            fail: (errorMsg: String?) -> Unit,
            tokenError: () -> Unit
    ) {
        // Returns without calling any callback, so after the last page the caller gets no reply.
        if (nextPage == -1) {
            return
        }
        val uid = LoginUtils.uid.toString()
        doContentHttp({
            RetrofitUtils.getInstance().getContentApi(HomeApi::class.java).doGetIndex(
                    uid,
                    2,
                    nextPage,
                    sign(nextPage)
            )
        }, { bean ->
            val data = bean.data
            if (null == data) {
                fail(null)
                return@doContentHttp
            }

            val dataList = data as ArrayList<WorkBean>

            //处理一些数据
            withContext(Dispatchers.Default) {
                handleData(dataList)
            }
            // Set before success so that pageEnd reflects this reply; for example, a pagenum of -1
            // gives pageEnd true.
            nextPage = bean.pagenum

            success(nextPage == -1, bean.is_flush, bean.follow_null, dataList)
        }, fail, tokenError)
    }

    private fun refresh(
            success: (pageEnd: Boolean, newsEmpty: Boolean, followEmpty: Boolean, dataList: ArrayList<WorkBean>) -> Unit,
            fail: (errorMsg: String?) -> Unit,
            tokenError: () -> Unit
    ) {
        doContentHttp({
            // Reset inside the request block, so both the request and sign(0) use page 0.
            nextPage = 0
            RetrofitUtils.getInstance().getContentApi(HomeApi::class.java).doGetIndex(
                    LoginUtils.uid.toString(),
                    2,
                    nextPage,
                    sign(0)
            )
        }, { bean ->
            if (null == bean.data) {
                fail(null)
                return@doContentHttp
            }
            val data = bean.data
            nextPage = bean.pagenum
            val workList = data as ArrayList<WorkBean>

            val dataList =
                    withContext(Dispatchers.Default) {
                        handleData(workList)
                        workList
                    }

            //如果全关注为空、添加个空布局
            if (bean.follow_null) {
                // When follow_null is set, a placeholder with work_id -1000 goes first in the
                // list, typed 5 when logged in and 6 otherwise.
                val emptyItem = WorkBean()
                emptyItem.work_id = -1000
                if (LoginUtils.login()) {
                    emptyItem.type = 5
                } else {
                    emptyItem.type = 6
                }
                dataList.add(0, emptyItem)
            }
            // The second argument is always false here, while loadMore passes is_flush in that
            // slot.
            success(nextPage == -1, false, bean.follow_null, dataList)
        }, fail, tokenError)
    }

    private fun sign(pageNo: Int): String {
        // Signs the same uid, 2 and page that go into the request, plus the content token, so
        // these must stay in step with the doGetIndex arguments.
        val signFactor = arrayOf<Any?>(LoginUtils.uid, 2, pageNo, LoginUtils.getContentToken())
        return Tools.signSecond(*signFactor)
    }

    fun fetchData(
            isFirst: Boolean,
            success: (pageEnd: Boolean, newsEmpty: Boolean, followEmpty: Boolean, dataList: ArrayList<WorkBean>) -> Unit,
            fail: (errorMsg: String?) -> Unit,
            tokenError: () -> Unit
    ) {
        // true starts again from page 0; false appends the page held in nextPage.
        if (isFirst) {
            refresh(success, fail, tokenError)
        } else {
            loadMore(success, fail, tokenError)
        }
    }
}

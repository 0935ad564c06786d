/*
 * Loads the users someone follows, one page per call, for the comment @ list. It fills in each
 * entry's avatar and name from the userinfo part of the reply. The next page, category and version
 * from each reply are kept for the following call; a next page of -1 means the list has ended.
 */
package com.uu.main.viewmodel

import com.uu.common.api.HomeApi
import com.uu.common.base.BaseViewModel
import com.uu.common.bean.RelateFansBean
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools

/**
 * The people a user follows, paged, for the @ list of the comment input.
 */
class HomeAddCommentModel : BaseViewModel() {

    /**
     * The next page to request; -1 once the server reports no more pages.
     */
    private var nextPage = 0L
    private var cate = 1
    /**
     * Sent back to the server as received from the last reply; it starts as null.
     */
    private var version: String? = null

    fun fetchData(
        uid: Long,
        refresh: Boolean,
        success: (ArrayList<RelateFansBean>, Boolean) -> Unit,
        netErr: (String?) -> Unit,
        tokenErr: () -> Unit
    ) {
        // A refresh starts again from page 0 of category 1. Without a refresh, an ended list
        // answers with an empty page marked as last, and no request is made.
        if (refresh) {
            nextPage = 0L
            cate = 1
        } else if (nextPage == -1L) {
            success(arrayListOf(), true)
            return
        }
        // Copied before the request so that the call sends and signs the same page and category.
        val page = nextPage
        val pageCate = cate
        doContentHttp({
            RetrofitUtils.getInstance().getContentApi(HomeApi::class.java).doGetFollowList(
                uid.toString(), LoginUtils.uid.toString(), page, pageCate, version,
                Tools.signSecond(uid.toString(), LoginUtils.uid, page, pageCate, LoginUtils.contentToken)
            )
        }, { response ->
            val data = response.data
            if (data == null) {
                netErr(null)
            } else {
                // Users are matched by uid. Entries with no matching user keep their own avatar
                // and name.
                val users = response.userinfo?.associateBy { it.uid }
                data.forEach { bean ->
                    users?.get(bean.uid)?.let {
                        bean.author_head_url = it.author_head_url
                        bean.author_name = it.author_name
                    }
                }
                version = response.version
                cate = response.cate
                nextPage = response.pagenum
                // The flag tells the caller this was the last page; for example, a reply with
                // pagenum -1 reports true.
                success(data, nextPage == -1L)
            }
        }, netErr, tokenErr)
    }
}

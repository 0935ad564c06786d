/*
 * Loads pages of works for a user through the content API and passes each page to caller
 * callbacks. fetchData picks refresh or loadMore, and both share nextPage and mVersion, which
 * carry the page cursor and the server's version value from one response into the next request.
 * Before a page is delivered, author fields are filled in from the response's user list. For the
 * viewer's own page, the items are also cached locally off the main thread.
 */
package com.uu.main.viewmodel

import android.util.ArrayMap
import androidx.lifecycle.viewModelScope
import com.uu.common.api.HomeApi
import com.uu.common.base.BaseViewModel
import com.uu.common.bean.LikeBean
import com.uu.common.bean.SimpleUserInfo
import com.uu.common.bean.WorkCommonBean
import com.uu.common.bean.response.MyCollectResponse
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.track.TrackUtils
import com.uu.main.utils.LocalDataUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CollectViewModel : BaseViewModel() {
    /**
     * Page to request next. It starts at 0, refresh resets it, and it becomes -1 once the server
     * returns pagenum -1.
     */
    private var nextPage: Int = 0
    /**
     * Holds the version from the last successful response and is sent unchanged with the following
     * request.
     */
    private var mVersion: String? = null

    /**
     * Copies the author name, head url and sub-author fields from userinfo onto each work whose
     * author_id matches a uid. Works with no match keep their own fields, and with duplicate uids
     * the later user entry wins.
     */
    private fun handleDataPre(bean: MyCollectResponse) {
        val userInfo = bean.userinfo
        val produce = bean.produce

        val dataMap = ArrayMap<Long, SimpleUserInfo>()

        userInfo?.forEach {
            dataMap.put(it.uid, it)
        }

        produce?.forEach { work ->
            val info = dataMap[work.author_id] ?: return@forEach
            work.author_head_url = info.author_head_url
            work.author_name = info.author_name
            work.sub_author_name = info.sub_author_name
            work.sub_author_id = info.sub_author_id
            work.sub_author_head_url = info.sub_author_head_url
        }
    }

    private fun loadMore(myPage: Boolean, userId: Long, success: (hasMore: Boolean, item: ArrayList<WorkCommonBean>) -> Unit, fail: () -> Unit, tokenError: () -> Unit) {
        // At -1 no request is made and none of the three callbacks fires, so callers get no reply
        // at all.
        if (nextPage == -1) {
            return
        }
        doContentHttp({
            RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
                    .doGetCollect(userId.toString(), LoginUtils.getUid().toString(), nextPage, sign(userId, nextPage), mVersion)
        }, { result ->
            if (result.produce == null) {
                fail()
                return@doContentHttp
            }
            mVersion = result.version
            handleDataPre(result)
            // The null case returned above, so produce is non-null here.
            val produce = result.produce!!
            nextPage = result.pagenum
            success(nextPage == -1, produce)
            // Caching runs on the IO dispatcher after success has already been called, so delivery
            // does not wait for it.
            viewModelScope.launch(Dispatchers.IO) {
                if (myPage) {
                    // Appends this page to the "my_like" store, whereas refresh replaces the
                    // stored list.
                    LocalDataUtils.addLocalDataMsgNew("my_like", produce, WorkCommonBean::class.java)
                }
            }

        }, {
            fail()
        }, {
            tokenError()
        })
    }

    private fun refresh(myPage: Boolean, userId: Long, success: (hasMore: Boolean, item: ArrayList<WorkCommonBean>) -> Unit, fail: () -> Unit, tokenError: () -> Unit) {
        // The reset lets a refresh proceed even after paging reached -1. The request below passes
        // 0 itself, but the previous mVersion is still sent.
        nextPage = 0
        doContentHttp({
            RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
                    .doGetCollect(userId.toString(), LoginUtils.getUid().toString(), 0, sign(userId, 0), mVersion)
        }, { result ->
            if (result.produce == null) {
                fail()
                return@doContentHttp
            }
            mVersion = result.version
            handleDataPre(result)
            val produce = result.produce!!
            nextPage = result.pagenum
            success(nextPage == -1, produce)
            viewModelScope.launch(Dispatchers.IO) {
                if (myPage) {
                    LocalDataUtils.saveLocalDataList("my_like", produce)
                }
            }
        }, {
            fail()
        }, {
            tokenError()
        })
    }

    /**
     * When isFirst is true, paging restarts from page 0. Otherwise it continues from nextPage.
     */
    fun fetchData(me: Boolean, userId: Long, isFirst: Boolean, success: (hasMore: Boolean, item: ArrayList<WorkCommonBean>) -> Unit, fail: () -> Unit, tokenError: () -> Unit) {
        if (isFirst) {
            refresh(me, userId, success, fail, tokenError)
        } else {
            loadMore(me, userId, success, fail, tokenError)
        }
    }

    fun uploadRecommendLike(likeBean: LikeBean, likeT: Boolean) {
        // likeT picks a like or unlike tracking event. Nothing is sent to the content API here.
        if (likeT) {
            TrackUtils.like(likeBean.traceId, likeBean.traceInfo, likeBean.work_id, "101", "tj01")
        } else {
            TrackUtils.unlike(likeBean.traceId, likeBean.traceInfo, likeBean.work_id, "101", "tj01")
        }
    }

    /**
     * Signs the target user id, current uid, page and content token, using the same page number
     * the request carries.
     */
    private fun sign(aid: Long, page: Int): String = Tools.signSecond(aid.toString(), LoginUtils.getUid(), page, LoginUtils.getContentToken())
}

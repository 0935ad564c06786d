/*
 * Loads the logged-in account's blocked-user list page by page and passes each page to callbacks.
 * fetchData routes to refresh, which restarts at page 1 and records the page count, or to
 * loadMore, which fetches the next page. Both share currentPage and maxPage. Every returned entry
 * is marked black on Dispatchers.Default before success gets the list and a last-page flag. Call
 * fetchData with isFirst true before paging, because loadMore depends on maxPage.
 */
package com.uu.main.setting

import androidx.lifecycle.MutableLiveData
import com.uu.common.api.UserApi
import com.uu.common.base.BaseViewModel
import com.uu.common.bean.BlackBean
import com.uu.common.bean.request.BlackBeanWrap
import com.uu.common.bean.request.BlackListRequest
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BlackNumViewModel : BaseViewModel() {
    val liveData: MutableLiveData<BlackBeanWrap> by lazy { MutableLiveData<BlackBeanWrap>() }
    /**
     * Total page count from the latest refresh; while it is 0, loadMore sends no request and
     * invokes no callback.
     */
    var maxPage = 0
    /**
     * Next page to request; it advances only after a successful page, so a failed or token-error
     * response repeats the same page on the next call.
     */
    var currentPage = 1


    private fun loadMore(
        success: (ArrayList<BlackBean>, Boolean) -> Unit,
        fail: (msg: String?) -> Unit,
        tokenError: () -> Unit
    ) {
        // Pages are 1-based, so the last page (currentPage == maxPage) still has to be loaded
        if (currentPage <= maxPage) {
            val request = BlackListRequest().apply {
                page = currentPage
                uid = LoginUtils.getUid()
                sign = Tools.sign(LoginUtils.getUid(), currentPage, platform, channel)
            }

            doUserHttp({
                RetrofitUtils.getInstance().getUserApi(UserApi::class.java)
                    .blackPageList(request)
            }, {
                val data = it.data
                // A missing list is reported as a failure with a null message and leaves
                // currentPage unchanged.
                if (null == data) {
                    fail(null)
                    return@doUserHttp
                }
                val dataFinal = withContext(Dispatchers.Default) {
                    data.forEach { blackBean ->
                        blackBean.`set_black`(true)
                    }
                    data
                }
                // With maxPage 3, loading page 3 passes true and currentPage becomes 4, so later
                // loadMore calls do nothing until refresh runs.
                success(dataFinal, currentPage >= maxPage)
                currentPage++

            }, { msg ->
                fail(msg)
            }, {
                tokenError()
            })
        }
    }

     private fun refresh(
        success: (ArrayList<BlackBean>, Boolean) -> Unit,
        fail: (msg: String?) -> Unit,
        tokenError: () -> Unit
     ) {
        currentPage = 1
        val request = BlackListRequest().apply {
            page = currentPage
            uid = LoginUtils.getUid()
            sign = Tools.sign(LoginUtils.getUid(), currentPage, platform, channel)
        }
        doUserHttp({
            RetrofitUtils.getInstance().getUserApi(UserApi::class.java)
                .blackPageList(request)
        }, { data ->
            val list = data.data
            if (null == list) {
                fail(null)
                return@doUserHttp
            }
            // Set only here, so loadMore pages against the count from the most recent refresh.
            maxPage = data.totalPages
            val dataFinal = withContext(Dispatchers.Default) {
                list.forEach { blackBean ->
                    blackBean.`set_black`(true)
                }
                list
            }
            success(dataFinal, currentPage >= maxPage)
            currentPage++


        }, { msg ->
            fail(msg)
        }, {
            tokenError()
        })
    }


    fun fetchData(
        isFirst: Boolean,
        success: (ArrayList<BlackBean>, Boolean) -> Unit,
        fail: (msg: String?) -> Unit,
        tokenError: () -> Unit
    ) {
        if (isFirst) refresh(success, fail, tokenError)
        else
            loadMore(success, fail, tokenError)
    }


}

/*
 * Loads the user's band list page by page and saves the order the user arranges the bands in.
 * fetchData either restarts at page 1 or continues from the page number the previous response
 * returned, and the server sends -1 for that number once there are no further pages. saveSort
 * turns the list into a string of bids and compares it with bidSortPre, sending it only when it
 * differs. Results reach the caller through callbacks, apart from the two LiveData fields.
 */
package com.uu.main.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.uu.common.api.HomeApi
import com.uu.common.api.UserApi
import com.uu.common.base.BaseViewModel
import com.uu.common.bean.BandInfo
import com.uu.common.bean.request.BandSortRequest
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyBandModel : BaseViewModel() {

    // -1 means there are no more pages to load
    private var pagenum = 1

    /**
     * The request is signed over uid, the JSON of the bids, platform and channel. Code 0 stores
     * the order as the new baseline before calling success, so saving the same order straight away
     * triggers tip instead. Code -10002 goes to failRefresh, any other code or transport error
     * goes to fail, and a token problem goes to tokenError.
     */
    private fun commitSort(orderedBids:ArrayList<Long>, success: () -> Unit, fail: (String) -> Unit, failRefresh: (String) -> Unit, tokenError: () -> Unit) {
        val data = BandSortRequest().apply {
            uid = LoginUtils.uid
            bids =orderedBids
            sign = Tools.sign(uid, Gson().toJson(bids), platform, channel)
        }
        doUserHttp({
            RetrofitUtils.getInstance().getUserApi(UserApi::class.java).bandSort(data)
        }, {
            when (it.code) {
                0 -> {
                    bidSortPre.value = orderedBids.toString()
                    success()
                }
                -10002 -> {
                    failRefresh(it.msg)
                }
                else -> {
                    fail(it.msg)
                }
            }
        }, {
            fail(it.orEmpty())
        }, {
            tokenError()
        })
    }

    private fun loadMore(aid: Long, success: (next: Boolean, dataList: ArrayList<BandInfo>) -> Unit, fail: (msg: String?) -> Unit, refreshToken: () -> Unit) {
        // Once the last page is reached, this does nothing and calls no callback, so the caller
        // gets no answer.
        if (pagenum != -1) {
            doContentHttp({
                RetrofitUtils.getInstance().getContentApi(HomeApi::class.java).doGetBandList(aid.toString(), LoginUtils.uid.toString(), pagenum, sign(aid, pagenum))
            }, {
                if (it.data == null) {
                    fail(null)
                } else {
                    pagenum = it.pagenum
                    // The flag handed to success is true exactly when the response's pagenum is
                    // -1.
                    success(pagenum==-1, it.data!!)
                }
            }, {
                fail(it)
            }, {
                refreshToken()
            })
        }
    }

    private fun refresh(aid: Long, success: (next: Boolean, dataList: ArrayList<BandInfo>) -> Unit, fail: (msg: String?) -> Unit, refreshToken: () -> Unit) {
        // The reset discards earlier loadMore progress, so the list restarts from page 1.
        pagenum = 1
        doContentHttp({
            RetrofitUtils.getInstance().getContentApi(HomeApi::class.java).doGetBandList(aid.toString(), LoginUtils.uid.toString(), pagenum, sign(aid, pagenum))
        }, {
            if (it.data == null) {
                fail(null)
            } else {
                pagenum = it.pagenum
                // Only a refresh updates hasCreateBand; loadMore leaves it unchanged.
                hasCreateBand.value = it.has_create_band
                success(pagenum==-1, it.data!!)
            }
        }, {
            fail(it)
        }, {
            refreshToken()
        })
    }

    /**
     * The signature covers the page number, so it must be built with the same pagenum as the
     * request it goes with.
     */
    internal fun sign(aid: Long, pn: Int): String = Tools.signSecond(aid.toString(), LoginUtils.uid, pn, LoginUtils.contentToken)


    fun fetchData(isRefresh: Boolean, bid: Long, success: (next: Boolean, dataList: ArrayList<BandInfo>) -> Unit, fail: (msg: String?) -> Unit, refreshToken: () -> Unit) {
        if (isRefresh) {
            refresh(bid, success, fail, refreshToken)
        } else {
            loadMore(bid, success, fail, refreshToken)
        }
    }

    fun fetchSortNew(dataList: List<BandInfo>) {
        viewModelScope.launch(Dispatchers.Main) {
            val orderedBids = withContext(Dispatchers.Default) {
                val orderedBids = arrayListOf<Long>()
                dataList.forEach {
                    orderedBids.add(it.bid)
                }
                orderedBids
            }
            // This sets the baseline without calling the server; for example, bids 3, 1, 2 become
            // the string "[3, 1, 2]".
            bidSortPre.postValue(orderedBids.toString())

        }
    }

    fun saveSort(dataList: List<BandInfo>, success: () -> Unit, fail: (String) -> Unit, failRefresh: (String) -> Unit, tokenError: () -> Unit, tip: () -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            val orderedBids = withContext(Dispatchers.Default) {
                val orderedBids = arrayListOf<Long>()
                dataList.forEach {
                    orderedBids.add(it.bid)
                }
                orderedBids
            }
            // The same bids in the same order produce the same string. While bidSortPre is still
            // null, any order is sent.
            if (orderedBids.toString() == bidSortPre.value) {
                tip()
            } else {
                commitSort( orderedBids, success, fail, failRefresh, tokenError)
            }
        }
    }


    /**
     * Holds the string form of the last known order, written by fetchSortNew and by a successful
     * commitSort.
     */
    val bidSortPre by lazy {
        MutableLiveData<String>()
    }

    val hasCreateBand by lazy {
        MutableLiveData<Boolean>()
    }
}

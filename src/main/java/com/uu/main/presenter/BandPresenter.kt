/*
 * Fetches one page of a band's members, or searches them by keyword, and passes the result to
 * caller callbacks. doHttpMembers is the public entry: it cancels this presenter's pending
 * requests, then picks listing or search. Both paths sign a request with the logged-in user's id
 * and content token and run it through the base class's token-refreshing executor. A response
 * without data is reported as a failure with an empty message.
 */
package com.uu.main.presenter

import android.text.TextUtils
import com.uu.common.bean.main.BandMembersModel
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.api.BandApi
import java.net.URLEncoder

class BandPresenter : BasePresenter() {

    private fun doHttpGetMembers(
        page: Int,
        bandId: Long,
        version: String?,
        success: (BandMembersModel) -> Unit,
        fail: (String?) -> Unit,
        refresh: () -> Unit
    ) {
        // With nobody logged in, uid falls back to 0 and the token to the fixed default, so the
        // request is still signed and sent.
        val loginModel = LoginUtils.getLoginModel()
        val uid = loginModel?.id ?: 0
        val token = loginModel?.contentToken ?: "YOUR_DEFAULT_CONTENT_TOKEN"
        val sign = Tools.signSecond(bandId, uid, page, token)
        excHttpRequestWithRefresh(
            RetrofitUtils.getInstance()
                .getContentApi(BandApi::class.java)
                .getBandUsersObservable(bandId, uid, page, version, sign),
            {
                // A reply whose data is null is reported through fail with an empty message, so
                // success only ever sees a model with data.
                if (it.data == null) {
                    fail("")
                } else {
                    success(it)
                }
            },
            { fail(it.message) },
            { refresh() }
        )
    }

    private fun searchFans(
        page: Int,
        bandId: Long,
        keyWord: String,
        success: (BandMembersModel) -> Unit,
        fail: (String?) -> Unit,
        refresh: () -> Unit
    ) {
        val loginModel = LoginUtils.getLoginModel()
        val uid = loginModel?.id ?: 0
        val token = loginModel?.contentToken ?: "YOUR_DEFAULT_CONTENT_TOKEN"
        // The encoded form, not the raw keyword, goes into both the signature and the request.
        val keyword = URLEncoder.encode(keyWord, "utf-8")
        // Unlike the list request, this signature covers the keyword where the list request signs
        // the page number.
        val sign = Tools.signSecond(bandId, uid, keyword, token)
        excHttpRequestWithRefresh(
            RetrofitUtils.getInstance()
                .getContentApi(BandApi::class.java)
                .searchBandUsersObservable(bandId, uid, page, keyword, sign),
            {
                if (it.data == null) {
                    fail("")
                } else {
                    success(it)
                }
            },
            { fail(it.message) },
            { refresh() }
        )
    }

    fun doHttpMembers(
        page: Int,
        bandId: Long,
        version: String?,
        keyWord: String?,
        success: (BandMembersModel) -> Unit,
        fail: (String?) -> Unit,
        refresh: () -> Unit
    ) {
        // Disposing the shared container drops any earlier list or search still in flight, so its
        // callbacks cannot fire after this newer query. addDisposable then builds a fresh
        // container for the new request.
        clearDisposables()
        // TextUtils.isEmpty is true for null and for "", so both list members. A keyword of " " is
        // not empty and runs a search.
        if (TextUtils.isEmpty(keyWord)) {
            doHttpGetMembers(page, bandId, version, success, fail, refresh)
        } else {
            searchFans(page, bandId, keyWord!!, success, fail, refresh)
        }
    }
}

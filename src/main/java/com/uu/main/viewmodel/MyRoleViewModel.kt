/*
 * Fetches the role list from the content API, marks the roles the caller already holds as
 * selected, and puts the caller's custom text on the id-0 role before returning the list and a
 * label through callbacks. It also keeps a single lazily created MyRoleBean in LiveData.
 * Separately, it sends an edited role list to the server as JSON under the "role" key through
 * modifyUserInfo.
 */
package com.uu.main.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.uu.common.api.HomeApi
import com.uu.common.base.BaseViewModel
import com.uu.common.bean.BandRole
import com.uu.common.bean.BandRoleNet
import com.uu.common.bean.MyRoleBean
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyRoleViewModel: BaseViewModel() {

    private val bandLiveData by lazy {
        MutableLiveData<MyRoleBean>()
    }

    fun fetchRoleList(roleList: ArrayList<BandRole>?, success: (ArrayList<BandRole>, String) -> Unit,
                      fail: (String) -> Unit, refreshToken: () -> Unit) {
        doUserHttp({
            val signSecond = Tools.signSecond(LoginUtils.getContentToken())
            RetrofitUtils.getInstance()
                .getContentApi(HomeApi::class.java)
                .getRoles(signSecond)
        }, {
            if (it.data == null) {

                fail("NullPointerException")

            } else {

                // A role with id 0 is the user-defined "other" role
                var others: String? = null
                // Holds the ids of the caller's current roles. A null roleList leaves this empty,
                // so no role gets marked as selected.
                val arr = ArrayList<Long>()
                if (roleList != null) {
                    for (bandRole in roleList) {
                        arr.add(bandRole.id)
                        if (bandRole.id == 0L) {
                            others = bandRole.name
                        }
                    }
                }
                // Takes the server's name for the id-0 role, which becomes the label for the
                // custom-role entry. If the server sends no id-0 role, it stays null.
                var otherLabel: String? = null
                for (role in it.data!!) {
                    if (arr.contains(role.id)) {
                        role.isSelected = true
                    }
                    if (role.id == 0L) {
                        otherLabel = role.name
                    }
                    // The caller's custom name replaces the server name only when it is non-empty,
                    // and only after the server name has been kept as the label.
                    if (role.id == 0L && !TextUtils.isEmpty(others)) {
                        role.name = others!!
                    }
                }

                // Fallback label used when the server gives no name for role 0.
                if (TextUtils.isEmpty(otherLabel)) {
                    otherLabel = "其他（只支持中英文，最多20个字符）"
                }
                success(it.data!!, otherLabel!!)
            }
        }, {
            fail(it.orEmpty())
        }, {
            refreshToken()
        })
    }

    /**
     * On the first call this creates and stores an empty MyRoleBean, so every later call returns
     * that same instance. LiveData's value setter must run on the main thread.
     */
    fun getBandInfo() = if (bandLiveData.value == null) {
        bandLiveData.value = MyRoleBean()
        bandLiveData.value!!
    } else {
        bandLiveData.value!!
    }

    fun modify(filterData: List<BandRole>, success: () -> Unit, fail: (String?) -> Unit, tokenError: () -> Unit) {
        viewModelScope.launch {
            // Builds the BandRoleNet list on the IO dispatcher and keeps only each role's id and
            // name.
            val value = withContext(Dispatchers.IO) {
                val arr = ArrayList<BandRoleNet>()
                for (bandRole in filterData) {
                    arr.add(BandRoleNet(bandRole.id, bandRole.name))
                }
                arr
            }
            val json = Gson().toJson(value)
            modifyUserInfo("role", json, success, fail, tokenError)
        }
    }

}

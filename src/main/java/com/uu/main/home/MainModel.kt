package com.uu.main.home

import android.os.Build
import android.text.TextUtils
import com.google.gson.Gson
import com.uu.common.api.HomeApi
import com.uu.common.base.BaseApplication
import com.uu.common.base.BaseViewModel
import com.uu.common.extension.fetchChannelCode
import com.uu.common.extension.getVersionCode
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.SPUtil
import com.uu.common.utils.Tools
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainModel : BaseViewModel() {

    private fun sign(version: String): String {
        return Tools.signSecond(
            *arrayOf(
                LoginUtils.uid,
                version,
                LoginUtils.contentToken
            )
        )
    }

    private fun sign(): String {
        return Tools.signSecond(
            *arrayOf(
                LoginUtils.uid,
                LoginUtils.contentToken
            )
        )
    }

    fun checkUpdate(
        success: (statusCode: Int, updateLog: String?, displayUpdateLog: String?, updateUrl: String?) -> Unit,
        focusRed: (isVisible: Boolean) -> Unit,
        fail: () -> Unit
    ) {
        val version = "2." + fetchChannelCode() + "." + getVersionCode(BaseApplication.context)

        val brand = Build.BRAND ?: "unknown"
        val model = Build.MODEL ?: "unknown"
        val brandModel = brand + "$$" + model
        val call = RetrofitUtils.instance.getContentApi(HomeApi::class.java)
            .doLogin(
                LoginUtils.uid.toString(),
                version,
                brandModel,
                sign(version)
            )
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                fail.invoke()
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (!response.isSuccessful) {
                    fail.invoke()
                    return
                }
                val body = response.body() ?: run {
                    fail.invoke()
                    return
                }
                val obj = try {
                    JSONObject(body.string())
                } catch (e: Exception) {
                    fail.invoke()
                    return
                }
                val statusCode = obj.optInt("code", -1)
                if (!(statusCode == 0 || statusCode == 38 || statusCode == 39)) {
                    fail.invoke()
                    return
                }
                val version = obj.optInt("case_version", 0)
                val hasSpot = obj.optBoolean("has_spot")
                checkFastReply(version)
                checkHotPoint(hasSpot, focusRed)
                when {
                    statusCode == 0 -> {
                        success.invoke(statusCode, null, null, null)
                    }
                    statusCode == 38 || statusCode == 39 -> {
                        val updateObj =
                            obj.optJSONObject("update") ?: run {
                                fail.invoke()
                                return
                            }
                        val updateLog = updateObj.optString("log_shot") // 提醒的内容
                        val displayUpdateLog = updateObj.optString("log") // 更新日志
                        val updateUrl = updateObj.optString("file") // 包地址
                        if (TextUtils.isEmpty(updateUrl)) {
                            fail.invoke()
                            return
                        }
                        success.invoke(statusCode, updateLog, displayUpdateLog, updateUrl)
                    }
                    else -> {
                        fail.invoke()
                    }
                }
            }
        })
    }

    // 检查快捷回复
    private fun checkFastReply(netVersion: Int) {
        if (SPUtil.INSTANCE.fastReplyVersion == netVersion) return
        doContentHttp(
            exc = {
                val uid = LoginUtils.uid
                val sign = sign()
                val api = RetrofitUtils.instance.getContentApi(HomeApi::class.java)
                api.doGetFastReply(
                    uid.toString(),
                    sign
                )
            },
            success = { rs ->
                if (!rs.data.isNullOrEmpty()) {
                    SPUtil.INSTANCE.fastReplyVersion = netVersion
                    SPUtil.INSTANCE.fastReplyContent = Gson().toJson(rs.data)
                }
            },
            fail = {
            }
        )
    }

    // 检查是否有热点
    private fun checkHotPoint(
        hasSpot: Boolean,
        focusRed: (isVisible: Boolean) -> Unit
    ) {
        SPUtil.INSTANCE.focusRedPoint = hasSpot
        focusRed.invoke(hasSpot)
    }
}

/*
 * Reads cached data first for requests that carry a cache policy, and goes to the network when
 * there is no cached 200 or the cached copy is older than the request's max-age.
 */
package com.uu.common.retrofit.interceptor

import android.text.TextUtils
import java.util.Date
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class NetworkInterceptor : Interceptor {

    private fun getForceCacheRequest(request: Request): Request =
        request.newBuilder().removeHeader("Pragma")
            .cacheControl(CacheControl.FORCE_CACHE).build()

    override fun intercept(chain: Interceptor.Chain): Response {
        val cacheControl: CacheControl = chain.request().cacheControl
        if (TextUtils.isEmpty(cacheControl.toString())) {
            //没有设置缓存策略，直接返回请求
            return chain.proceed(chain.request())
        }
        //如果设置了缓存策略，则先读取缓存数据，缓存过期或读取失败时再发起网络请求
        var response: Response = chain.proceed(this.getForceCacheRequest(chain.request()))
        if (response.code == 200) {
            val date = Date()
            // Compares the age in milliseconds with max-age: with max-age 60, a copy received 90 s
            // ago is refetched; an unset max-age is -1, so every cached copy is refetched.
            if (date.time - response.receivedResponseAtMillis >= (cacheControl
                    .maxAgeSeconds) * 1000
            ) {
                // Closing releases the cached body before the network call.
                response.close()
                response = chain.proceed(chain.request())
            }
        } else {
            response = chain.proceed(chain.request())
        }
        return response
    }
}

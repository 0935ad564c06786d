/*
 * Repeats a request until it gets a 2xx response or the retry budget is spent, so one call reaches
 * the chain at most maxRetry + 1 times.
 */
package com.uu.common.retrofit.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 请求失败时重试，最多重试 maxRetry 次
 *
 */
class RetryInterceptor(retry: Int) : Interceptor {
    private var maxRetry = 3

    init {
        // A zero or negative retry count keeps the default of 3.
        if (retry > 0) {
            maxRetry = retry
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        var retryNum = 0
        var response: Response = chain.proceed(request)
        while (!response.isSuccessful && retryNum < this.maxRetry) {
            retryNum++
            response.close()
            response = chain.proceed(request)
        }
        return response
    }
}

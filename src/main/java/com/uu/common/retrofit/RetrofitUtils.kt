package com.uu.common.retrofit

import androidx.core.content.ContextCompat
import com.uu.common.base.BaseApplication
import com.uu.common.extension.getMetaValue
import com.uu.common.retrofit.interceptor.NetworkInterceptor
import com.uu.common.retrofit.interceptor.RetryInterceptor
import com.uu.common.utils.LoginUtils
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The two backend instances. Content reads (GET) are signed by their callers with the content
 * token, so they go out as built. User writes (POST) carry the user token in the "token" header;
 * a missing or stale one is answered with code -10001, which the callers turn into a logout.
 * The base URLs come from the manifest meta-data UU_CONTENT_HOST and UU_USER_HOST; a system
 * property of the same name overrides each one.
 */
class RetrofitUtils private constructor() {

    private val contentRetrofit: Retrofit = build(host(CONTENT_HOST), contentClient())

    private val userRetrofit: Retrofit = build(host(USER_HOST), userClient())

    fun <T> getContentApi(service: Class<T>): T = contentRetrofit.create(service)

    fun <T> getUserApi(service: Class<T>): T = userRetrofit.create(service)

    private fun build(baseUrl: String, client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        // Callbacks run on the main thread, as Retrofit delivers them on a device.
        .callbackExecutor(ContextCompat.getMainExecutor(BaseApplication.context))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /**
     * Requests marked with a Cache-Control max-age are answered from this cache while fresh
     * (NetworkInterceptor); failed HTTP answers are tried again by RetryInterceptor.
     */
    private fun contentClient(): OkHttpClient = baseClient()
        .cache(Cache(File(BaseApplication.context.cacheDir, "http"), CACHE_SIZE))
        .addInterceptor(NetworkInterceptor())
        .addInterceptor(RetryInterceptor(RETRY))
        .build()

    private fun userClient(): OkHttpClient = baseClient()
        .addInterceptor(Interceptor { chain ->
            val token = LoginUtils.token
            val request = chain.request()
            // Logged out there is no token; login and code requests go without the header.
            if (token.isNullOrEmpty()) {
                chain.proceed(request)
            } else {
                chain.proceed(request.newBuilder().header(HEADER_TOKEN, token).build())
            }
        })
        .addInterceptor(RetryInterceptor(RETRY))
        .build()

    private fun baseClient(): OkHttpClient.Builder = OkHttpClient.Builder()
        .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT, TimeUnit.SECONDS)
        .writeTimeout(TIMEOUT, TimeUnit.SECONDS)

    companion object {
        const val CONTENT_HOST = "UU_CONTENT_HOST"
        const val USER_HOST = "UU_USER_HOST"
        const val HEADER_TOKEN = "token"
        private const val TIMEOUT = 15L
        private const val RETRY = 1
        private const val CACHE_SIZE = 10L * 1024 * 1024

        /**
         * Built on first use, so the Application (its cache dir and manifest) must exist by then.
         */
        @get:JvmName("instance")
        val instance: RetrofitUtils by lazy { RetrofitUtils() }

        @JvmStatic
        fun getInstance(): RetrofitUtils = instance

        /**
         * The base URL under [key]: the system property first, then the manifest meta-data. Always
         * ends with "/", so relative paths resolve under it.
         */
        @JvmStatic
        fun host(key: String): String {
            val value = System.getProperty(key) ?: getMetaValue(BaseApplication.context, key)
            return if (value.endsWith("/")) value else "$value/"
        }
    }
}

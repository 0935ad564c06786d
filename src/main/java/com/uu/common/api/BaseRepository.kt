package com.uu.common.api

import com.uu.common.extension.logE
import java.io.IOException

open class BaseRepository {

    /**
     * Exceptions from call become Result.Error holding an IOException with the original as its
     * cause.
     */
    suspend fun <T : Any> safeApiCall(call: suspend () -> Result<T>): Result<T> {
        return try {
            call()
        } catch (e: Exception) {
            logE("okhttps,exception=$e")
            Result.Error(IOException("exception", e))
        }
    }
}

package com.uu.common.api

import com.uu.common.extension.logE
import java.io.IOException
import java.util.concurrent.CancellationException

open class BaseRepository {

    /**
     * Exceptions from call, other than a CancellationException, which is rethrown, become
     * Result.Error holding an IOException with the original as its cause.
     */
    suspend fun <T : Any> safeApiCall(call: suspend () -> Result<T>): Result<T> {
        return try {
            call()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logE("okhttps,exception=$e")
            Result.Error(IOException("exception", e))
        }
    }
}

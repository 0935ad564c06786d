package com.uu.main.repository

import com.uu.common.utils.LogCat
import java.io.IOException
import java.util.concurrent.CancellationException

open class BaseRepository {

    /**
     * Any Exception thrown by call, other than a CancellationException, which is rethrown, becomes
     * Result.Error wrapping an IOException with the original as cause. Results that call returns
     * pass through unchanged.
     */
    suspend fun <T> safeApiCall(call: suspend () -> Result<T>): Result<T> {
        return try {
            call.invoke()
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            LogCat.e("okhttps,exception=$exception")
            Result.Error(IOException("exception", exception))
        }
    }
}

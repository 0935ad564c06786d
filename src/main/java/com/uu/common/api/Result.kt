/*
 * Holds either a success value or an Exception. Because Error is a Result of Nothing, covariance
 * lets it stand for any Result of T.
 */
package com.uu.common.api

sealed class Result<out T : Any> {
    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}

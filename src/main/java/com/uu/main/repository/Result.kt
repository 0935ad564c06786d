package com.uu.main.repository

// Outcome of a call: either the data or the exception that occurred.
sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>()
    /**
     * Typed Result<Nothing>, so through out variance one Error instance fits any Result<T>.
     */
    data class Error(val exception: Exception) : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}

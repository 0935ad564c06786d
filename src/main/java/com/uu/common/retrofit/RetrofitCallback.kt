package com.uu.common.retrofit

/**
 * Result of a request handed back to a screen. onSuccess and onFailed are the screen's own;
 * onError receives the server's message and, unless overridden, reports it through onFailed as a
 * NullPointerException carrying that message. onFinish runs after either and does nothing unless
 * overridden.
 */
abstract class RetrofitCallback<T> {

    abstract fun onSuccess(t: T)

    abstract fun onFailed(ex: Throwable?)

    open fun onError(msg: String?) {
        onFailed(NullPointerException(msg))
    }

    open fun onFinish() {
    }
}

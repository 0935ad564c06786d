/*
 * Lets a caller hear whether a refresh succeeded or failed.
 */
package com.uu.common.base

interface IRefreshCallback {

    fun onRefreshSuccess()
    fun onRefreshFailed()
}

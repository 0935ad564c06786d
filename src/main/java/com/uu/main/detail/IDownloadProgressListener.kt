/*
 * Declares a single no-argument callback, onDownloadSuccess, for implementers.
 */
package com.uu.main.detail

/**
 * 下载进度监听
 */
interface IDownloadProgressListener {
    fun onDownloadSuccess()
}

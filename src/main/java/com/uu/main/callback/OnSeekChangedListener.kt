package com.uu.main.callback

interface OnSeekChangedListener {
    /**
     * 进度改变
     * @param seekTo 改变后的进度
     */
    fun onSeekChanged(seekTo: Float)
}

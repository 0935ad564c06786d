/*
 * Factory object that creates a new, empty Boolean MutableLiveData on each invocation.
 */
package com.uu.main.detail

import androidx.lifecycle.MutableLiveData

/**
 *  键盘隐藏数据
 */
internal object KeyBordDismissFactory : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }

}

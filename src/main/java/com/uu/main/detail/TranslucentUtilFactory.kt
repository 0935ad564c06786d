/*
 * Factory object that returns a new, empty MutableLiveData for an ActivityTranslucentUtil on each
 * invocation, with no value set.
 */
package com.uu.main.detail

import androidx.lifecycle.MutableLiveData
import com.billy.android.swipe.internal.ActivityTranslucentUtil

/**
 * ActivityTranslucentUtil 数据
 */
internal object TranslucentUtilFactory :
    () -> MutableLiveData<ActivityTranslucentUtil> {

    override fun invoke(): MutableLiveData<ActivityTranslucentUtil> {
        return MutableLiveData()
    }
}

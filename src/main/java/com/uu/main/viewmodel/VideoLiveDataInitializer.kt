/*
 * Creates a new, empty MutableLiveData for publish info each time it is invoked.
 */
package com.uu.main.viewmodel

import androidx.lifecycle.MutableLiveData

private object VideoLiveDataInitializer :
    () -> MutableLiveData<PublishViewModel.Info> {
    override fun invoke(): MutableLiveData<PublishViewModel.Info> {
        return MutableLiveData()
    }
}

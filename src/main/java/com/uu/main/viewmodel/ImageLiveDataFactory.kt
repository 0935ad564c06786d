/*
 * Supplies a fresh, empty MutableLiveData of PublishViewModel.Info on each invocation.
 */
package com.uu.main.viewmodel

import androidx.lifecycle.MutableLiveData

internal object ImageLiveDataFactory : () -> MutableLiveData<PublishViewModel.Info> {
    override fun invoke(): MutableLiveData<PublishViewModel.Info> = MutableLiveData()
}

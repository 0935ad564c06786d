/*
 * Supplies a fresh, empty MutableLiveData holding CreateBandModel on every invocation.
 */
package com.uu.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.uu.common.bean.main.CreateBandModel

internal object BandLiveDataFactory : () -> MutableLiveData<CreateBandModel> {
    override fun invoke(): MutableLiveData<CreateBandModel> = MutableLiveData()
}

/*
 * Supplies a fresh, empty MutableLiveData for band detail responses on every invocation.
 */
package com.uu.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.uu.common.bean.main.BandResponse

internal object BandDetailLiveDataFactory : () -> MutableLiveData<BandResponse> {
    override fun invoke(): MutableLiveData<BandResponse> = MutableLiveData()
}

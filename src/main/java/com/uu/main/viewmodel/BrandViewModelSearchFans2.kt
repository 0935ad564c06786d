/*
 * Sends the model to onSuccess when its data is non-null; otherwise calls onFailed with a
 * NullPointerException.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.BandMembersModel
import com.uu.common.retrofit.RetrofitCallback

internal class BrandViewModelSearchFans2(private val callback: RetrofitCallback): (BandMembersModel) -> Unit {
    override fun invoke(t: BandMembersModel) {
        if (t.data == null) {
            callback.onFailed(NullPointerException())
        } else {
            callback.onSuccess(t)
        }
    }
}

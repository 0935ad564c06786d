/*
 * A singleton factory function whose each call returns a new, empty MutableLiveData holding fan
 * lists keyed by integer.
 */
package com.uu.main.viewmodel

import android.util.SparseArray

import androidx.lifecycle.MutableLiveData

import com.uu.common.bean.main.FansItemModel

import java.util.ArrayList

object FansLiveDataFactory : () -> MutableLiveData<SparseArray<ArrayList<FansItemModel>>> {
    /**
     * No initial value is set, so observers see nothing until a list array is posted.
     */
    override fun invoke(): MutableLiveData<SparseArray<ArrayList<FansItemModel>>> {
        return MutableLiveData()
    }

}

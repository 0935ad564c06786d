/*
 * Acts as a factory function that returns a new, empty MutableLiveData holding SparseArray lists
 * of Produce on each call.
 */
package com.uu.main.viewmodel

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import com.uu.common.bean.main.Produce
import java.util.ArrayList

internal object InstrumentLiveDataFactory : () -> MutableLiveData<SparseArray<ArrayList<Produce>>> {
    override fun invoke(): MutableLiveData<SparseArray<ArrayList<Produce>>> = MutableLiveData()
}

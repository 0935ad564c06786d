/*
 * Supplies a fresh MutableLiveData for a sparse array of optional tag lists when invoked as a
 * no-argument factory.
 */
package com.uu.main.viewmodel

import android.util.SparseArray

import androidx.lifecycle.MutableLiveData

import com.uu.common.bean.main.Tags

import java.util.ArrayList

private object TagsLiveDataInitializer :
    () -> MutableLiveData<SparseArray<ArrayList<Tags>?>> {
    override fun invoke():MutableLiveData<SparseArray<ArrayList<Tags>?>> {
        // Each call returns a new instance with no value set.
        return MutableLiveData()
    }
}

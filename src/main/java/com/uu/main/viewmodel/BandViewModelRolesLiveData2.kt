/*
 * Factory object that yields an empty MutableLiveData for a role list.
 */
package com.uu.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.uu.common.bean.main.RoleItemModel

private object BandViewModelRolesLiveData2 : () -> MutableLiveData<ArrayList<RoleItemModel>> {
    override fun invoke(): MutableLiveData<ArrayList<RoleItemModel>> {
        // Each call makes a new instance, so callers must keep the one they use.
        return MutableLiveData()
    }
}

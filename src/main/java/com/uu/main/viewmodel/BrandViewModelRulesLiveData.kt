package com.uu.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.uu.common.bean.main.RoleItemModel
import java.util.ArrayList

// Initializer that creates the LiveData holding the role list.
internal object BrandViewModelRulesLiveData : () -> MutableLiveData<ArrayList<RoleItemModel>> {
    /**
     * Each call returns a new MutableLiveData with no value set.
     */
    override fun invoke(): MutableLiveData<ArrayList<RoleItemModel>> {
        return MutableLiveData()
    }
}

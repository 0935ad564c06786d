/*
 * Adds a lazily created UserInfo LiveData to the head-picture base view model.
 */
package com.uu.main.setting

import androidx.lifecycle.MutableLiveData
import com.uu.common.bean.UserInfo
import com.uu.main.me.BaseHeadPicViewModel

class EditPersonViewModel : BaseHeadPicViewModel() {

    val liveData by lazy { MutableLiveData<UserInfo>() }

}

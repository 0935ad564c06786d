/*
 * Sends a signed app-update request carrying the installed version code and publishes the outcome
 * as an AppUpdateWrap through one of two LiveData streams. Both methods build the request and call
 * HomeRepository on the IO dispatcher, then inspect the Result on the main thread. Every path ends
 * by posting a wrap, so an error result, a nonzero server code or a missing payload all arrive as
 * a wrap whose success stays false. checkUpdate posts only to appUpdateData and checkUpdateClick
 * posts only to appUpdateDataClick, so observers of one stream never see results requested through
 * the other.
 */
package com.uu.main.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.uu.common.api.HomeRepository
import com.uu.common.api.Result
import com.uu.common.base.BaseApplication
import com.uu.common.base.BaseViewModel
import com.uu.common.bean.request.AppUpdateRequest
import com.uu.common.bean.request.AppUpdateResponse
import com.uu.common.extension.checkTokenUser
import com.uu.common.extension.getVersionCode
import com.uu.common.utils.Tools
import com.uu.main.bean.live.AppUpdateWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AboutUsViewModel: BaseViewModel() {

    /**
     * Receives one wrap per checkUpdate call; entity is set and success is true only when the
     * server returned code 0 with non-null data.
     */
    val appUpdateData: MutableLiveData<AppUpdateWrap> by lazy { MutableLiveData<AppUpdateWrap>() }

    /**
     * Same contract as appUpdateData, but fed only by checkUpdateClick.
     */
    val appUpdateDataClick: MutableLiveData<AppUpdateWrap> by lazy { MutableLiveData<AppUpdateWrap>() }

    fun checkUpdate(){
        viewModelScope.launch(Dispatchers.Main) {
            // Request building and the network call run on IO; the coroutine resumes on Main
            // holding the Result.
            val response = withContext(Dispatchers.IO){
                val request = AppUpdateRequest()
                request.version = getVersionCode(BaseApplication.context)
                // The sign is computed over version, platform and channel, so version must be
                // assigned before this line.
                request.sign = Tools.sign(request.version, request.platform, request.channel)
                HomeRepository.instance.appUpdate(request)
            }

            // Starts as the failure value that the early returns post unchanged.
            val wrap = AppUpdateWrap()

            if (response is Result.Error){
                appUpdateData.postValue(wrap)
                return@launch
            }

            // Any Result that is not Error is treated as Success here.
            val result = (response as Result.Success<AppUpdateResponse>).data
            if (result.code != 0){
                // A nonzero code is handed to checkTokenUser before the failure wrap is posted.
                checkTokenUser(result.code)
                appUpdateData.postValue(wrap)
                return@launch
            }

            val data = result.data
            if(data == null){
                appUpdateData.postValue(wrap)
                return@launch
            }

            wrap.apply {
                entity = data
                success = true
            }

            appUpdateData.postValue(wrap)
        }
    }


    fun checkUpdateClick(){
        // Mirrors checkUpdate step for step; only the target LiveData differs.
        viewModelScope.launch(Dispatchers.Main) {
            val response = withContext(Dispatchers.IO){
                val request = AppUpdateRequest()
                request.version = getVersionCode(BaseApplication.context)
                request.sign = Tools.sign(request.version, request.platform, request.channel)
                HomeRepository.instance.appUpdate(request)
            }

            val wrap = AppUpdateWrap()
            if (response is Result.Error){
                appUpdateDataClick.postValue(wrap)
                return@launch
            }

            val result = (response as Result.Success<AppUpdateResponse>).data
            if (result.code != 0){
                checkTokenUser(result.code)
                appUpdateDataClick.postValue(wrap)
                return@launch
            }

            val data = result.data
            if(data == null){
                appUpdateDataClick.postValue(wrap)
                return@launch
            }

            wrap.apply {
                entity = data
                success = true
            }

            appUpdateDataClick.postValue(wrap)
        }
    }

}

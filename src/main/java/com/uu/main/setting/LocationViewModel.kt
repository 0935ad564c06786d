/*
 * Loads the province and city list off the main thread through parseCity and returns it in one of
 * two ways. fetchCityList posts it to liveData for observers, while getCityList reports it to a
 * RetrofitCallback.
 */
package com.uu.main.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.uu.common.base.BaseViewModel
import com.uu.common.bean.Province
import com.uu.common.extension.parseCity
import com.uu.common.retrofit.RetrofitCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationViewModel : BaseViewModel(){

    val liveData: MutableLiveData<List<Province>?> by lazy { MutableLiveData() }

    fun fetchCityList(){
        viewModelScope.launch(Dispatchers.IO) {
            val list = withContext(Dispatchers.IO){
                parseCity()
            }
            // A null or empty parse result is posted as null, so observers check for a single
            // failure value rather than an empty list.
            if(list.isNullOrEmpty()){
                liveData.postValue(null)
            }else{
                liveData.postValue(list)
            }
        }
    }

    fun getCityList(callback: RetrofitCallback<List<Province>>){

        viewModelScope.launch(Dispatchers.IO) {
            val list = withContext(Dispatchers.IO){
                parseCity()
            }
            // Skips the callback once viewModelScope is cancelled, so a cleared view model does
            // not report to its caller. An empty result is reported as a NullPointerException
            // failure.
            if(!isActive) return@launch
            if(list.isNullOrEmpty()){
                callback.onFailed(NullPointerException())
            }else{
                callback.onSuccess(list)
            }
        }
    }

}

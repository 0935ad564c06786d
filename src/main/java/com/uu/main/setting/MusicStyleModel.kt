/*
 * Keeps a music style catalogue for a selection screen. fetchMusicList loads the styles, marks the
 * sub-styles the user already chose through handList and handleSelect, and publishes the list in
 * musicStyleData with the selected count in selectNumData. The selected flags on that published
 * list are the shared state. saveBand, savePerson, checkLastSelectData and createBand each read
 * those flags back, keep only styles with at least one selected sub-style, and then either send
 * them as the "genre" field or pass them to a callback. fetchMusicList must have filled
 * musicStyleData first, or those methods work on an empty list.
 */
package com.uu.main.setting

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.uu.common.api.HomeApi
import com.uu.common.base.BaseViewModel
import com.uu.common.bean.MusicStyleBean
import com.uu.common.bean.UserMusicStyle
import com.uu.common.bean.UserMusicStyleSon
import com.uu.common.bean.main.CreateBandRequest
import com.uu.common.extension.channelValue
import com.uu.common.extension.handleGenre
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.api.BandApi
import com.uu.main.utils.BandUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MusicStyleModel : BaseViewModel() {

    companion object {
        /**
         * A single space, placed between the local and English names when building totalName.
         */
        const val EMPTY: String = " "
    }

    /**
     * Holds the list returned by handList; the selected flags on its son entries are what the save
     * and check methods read.
     */
    val musicStyleData by lazy {
        MutableLiveData<ArrayList<MusicStyleBean>>()
    }
    /**
     * Total number of selected sub-styles, set by handleSelect.
     */
    val selectNumData by lazy {
        MutableLiveData<Int>()
    }

    val preStyleStr by lazy {
        MutableLiveData<String>()
    }

    /**
     * Fills display fields on dataList in place and returns that same list. A sub-style is flagged
     * selected when its id appears under the matching parent id in selectList. Flags that are
     * already true on input stay true.
     */
    internal fun handList(
        dataList: ArrayList<MusicStyleBean>,
        selectList: List<UserMusicStyle>?
    ): ArrayList<MusicStyleBean> {
        val map = handleSelect(selectList)
        dataList.forEach {
            // With name "A" and name_en "B" this gives "A B"; with a null name only name_en is
            // used.
            it.totalName = if (it.name == null) it.name_en else it.name + EMPTY + it.name_en
            // Null when the user chose nothing under this parent, so none of its sub-styles get
            // flagged here.
            val selSonList = map[it.id]
            val sonList = it.son
            val selTitle = StringBuilder()
            sonList?.forEach { son ->
                son.totalName =
                    if (son.name == null) son.name_en else son.name + EMPTY + son.name_en
                selSonList?.forEach { selSon ->
                    if (son.id == selSon.id) {
                        son.selected = true
                    }
                }
                if (son.selected) {
                    selTitle.append(son.name).append("/")
                }
            }
            // Selected sons "X" and "Y" build "X/Y/", and the trailing slash is cut to give "X/Y";
            // with none selected the result is an empty string.
            val selTitleStr = selTitle.toString()
            it.selectNameStr = if (selTitleStr.endsWith("/")) {
                selTitleStr.substringBeforeLast("/")
            } else {
                selTitleStr
            }
        }
        return dataList
    }

    // Maps each selected style id to its selected sub-styles and posts the total sub-style count
    private fun handleSelect(selectList: List<UserMusicStyle>?): ArrayMap<Int, List<UserMusicStyleSon>> {
        val map = ArrayMap<Int, List<UserMusicStyleSon>>()
        var total = 0
        selectList?.forEach {
            map[it.id] = it.son
            // A null or empty son list adds 0; two styles with 2 and 3 sons give a total of 5.
            total += it.son?.takeIf { son ->
                son.isNotEmpty()
            }?.size ?: 0
        }
        // postValue is used because this runs on Dispatchers.Default when called from
        // fetchMusicList.
        selectNumData.postValue(total)
        return map
    }

    fun fetchMusicList(
        selectList: List<UserMusicStyle>?,
        success: (ArrayList<MusicStyleBean>) -> Unit,
        fail: (String?) -> Unit,
        refreshToken: () -> Unit
    ) {
        doUserHttp({
            // The styles request is signed with the content token rather than the user's uid.
            val param = Tools.signSecond(LoginUtils.getContentToken())
            val api = RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
            api.doGetStyles(param)
        }, {
            val dataList = it.data
            // A response without data is reported as a failure with a null message.
            if (dataList == null) {
                fail(null)
            } else {
                // Marking runs off the main thread. The result is then stored through value rather
                // than postValue, which LiveData only allows on the main thread.
                val result = withContext(Dispatchers.Default) {
                    handList(dataList, selectList)
                }
                musicStyleData.value = result
                success(result)
            }
        }, {
            fail(it)
        }, {
            refreshToken()
        })
    }

    /**
     * Callers must have set bid, field and value; uid, channel, platform and sign are filled in
     * here.
     */
    internal fun modifyBand(
        request: CreateBandRequest,
        list: ArrayList<UserMusicStyle>,
        success: () -> Unit,
        fail: (String?) -> Unit,
        refreshToken: () -> Unit
    ) {
        doUserHttp({
            request.uid = LoginUtils.getUid()
            request.channel = channelValue
            request.platform = "mobile-android"
            // The sign covers these six fields in this order, so it must be computed after uid,
            // channel and platform are set above. Changing any of them afterwards would leave the
            // sign stale.
            request.sign = Tools.sign(
                request.uid,
                request.bid,
                request.field,
                request.value,
                request.platform,
                request.channel
            )
            val userApi = RetrofitUtils.getInstance().getUserApi(BandApi::class.java)
            userApi.modifyBand(request)
        }, {
            // Only after the server accepts the change is the local band record updated with the
            // same field, value and style list.
            BandUtils.modifyBandDb(request.bid, request.field, request.value, list)
            success()
        }, {
            fail(it)
        }, {
            refreshToken()
        })
    }

    fun saveBand(
        bid: Long,
        success: () -> Unit,
        fail: (String?) -> Unit,
        refreshToken: () -> Unit
    ) {
        // Launched on Main so modifyBand and the callbacks start there; only the list building
        // moves to Dispatchers.Default.
        viewModelScope.launch(Dispatchers.Main) {
            val list = withContext(Dispatchers.Default) {
                val list = ArrayList<UserMusicStyle>()
                musicStyleData.value?.forEach {
                    val sonList = ArrayList<UserMusicStyleSon>()
                    it.son?.forEach { son ->
                        if (son.selected) {
                            val sonBean = UserMusicStyleSon()
                            sonBean.id = son.id
                            sonBean.name = son.name
                            // The English name is blanked in the saved copy, so only the id and
                            // local name carry over.
                            sonBean.name_en = ""
                            sonList.add(sonBean)
                        }
                    }
                    // Parents with no selected sub-style are left out, so an empty selection is
                    // saved as the JSON array "[]".
                    if (sonList.isNotEmpty()) {
                        val bean = UserMusicStyle()
                        bean.son = sonList
                        bean.id = it.id
                        bean.name = it.name
                        bean.name_en = ""
                        list.add(bean)
                    }
                }
                list
            }
            val request = CreateBandRequest()
            request.bid = bid
            request.field = "genre"
            // The selection is sent as a JSON string under the "genre" field.
            request.value = Gson().toJson(list)
            modifyBand(request, list, success, fail, refreshToken)
        }
    }

    /**
     * Builds the same selection list as saveBand but saves it to the user's profile through
     * modifyUserInfo instead of to a band.
     */
    fun savePerson(
        success: () -> Unit,
        fail: (String?) -> Unit,
        refreshToken: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            val list = withContext(Dispatchers.Default) {
                val list = ArrayList<UserMusicStyle>()
                musicStyleData.value?.forEach {
                    val sonList = ArrayList<UserMusicStyleSon>()
                    it.son?.forEach { son ->
                        if (son.selected) {
                            val sonBean = UserMusicStyleSon()
                            sonBean.id = son.id
                            sonBean.name = son.name
                            sonBean.name_en = ""
                            sonList.add(sonBean)
                        }
                    }
                    if (sonList.isNotEmpty()) {
                        val bean = UserMusicStyle()
                        bean.son = sonList
                        bean.id = it.id
                        bean.name = it.name
                        bean.name_en = ""
                        list.add(bean)
                    }
                }
                list
            }
            val data = Gson().toJson(list)
            modifyUserInfo("genre", data, success, fail, refreshToken, list)
        }
    }

    fun initPreStyleStr(selectList: ArrayList<UserMusicStyle>?) {
        // Formats the previously saved selection with handleGenre for display.
        preStyleStr.value = selectList.handleGenre()
    }

    /**
     * Builds the current selection like saveBand, but with parent names blanked too, and passes
     * the handleGenre text to success; a null result becomes an empty string.
     */
    fun checkLastSelectData(success: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            val list = withContext(Dispatchers.Default) {
                val list = ArrayList<UserMusicStyle>()
                musicStyleData.value?.forEach {
                    val sonList = ArrayList<UserMusicStyleSon>()
                    it.son?.forEach { son ->
                        if (son.selected) {
                            val sonBean = UserMusicStyleSon()
                            sonBean.id = son.id
                            sonBean.name = son.name
                            sonBean.name_en = ""
                            sonList.add(sonBean)
                        }
                    }
                    if (sonList.isNotEmpty()) {
                        val bean = UserMusicStyle()
                        bean.son = sonList
                        bean.id = it.id
                        bean.name = ""
                        bean.name_en = ""
                        list.add(bean)
                    }
                }
                list
            }
            success(list.handleGenre().orEmpty())
        }
    }

    /**
     * Works like checkLastSelectData but also passes the built list to success along with its
     * text.
     */
    fun createBand(success: (String, ArrayList<UserMusicStyle>) -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            val list = withContext(Dispatchers.Default) {
                val list = ArrayList<UserMusicStyle>()
                musicStyleData.value?.forEach {
                    val sonList = ArrayList<UserMusicStyleSon>()
                    it.son?.forEach { son ->
                        if (son.selected) {
                            val sonBean = UserMusicStyleSon()
                            sonBean.id = son.id
                            sonBean.name = son.name
                            sonBean.name_en = ""
                            sonList.add(sonBean)
                        }
                    }
                    if (sonList.isNotEmpty()) {
                        val bean = UserMusicStyle()
                        bean.son = sonList
                        bean.id = it.id
                        bean.name = ""
                        bean.name_en = ""
                        list.add(bean)
                    }
                }
                list
            }
            success(list.handleGenre().orEmpty(), list)
        }
    }
}

/*
 * Supplies the band square screen with its filter options and search results. getSearchTags builds
 * the top tag row and a SparseArray of option lists, keyed 0 for provinces, 1 for genres, 2 for
 * roles and 3 for gender (members only). Provinces come from a bundled asset read by
 * parseLocationJson, and genres and roles come from a signed content API call. searchBand and
 * searchMember fill a BandSquareSearchRequest, URL-encode genre and role, sign the fields in a
 * fixed order and pass the request to doUserHttp. The launched coroutines check isActive before
 * each callback, so a cancelled scope gets no result.
 */
package com.uu.main.viewmodel

import android.util.SparseArray
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.uu.common.base.BaseApplication
import com.uu.common.bean.BandSquareLocation
import com.uu.common.bean.BandSquareModel
import com.uu.common.bean.BandSquareSearchModel
import com.uu.common.bean.BandSquareSearchRequest
import com.uu.common.bean.BandSquareTopSearchBean
import com.uu.common.bean.LocationItem
import com.uu.common.bean.SearchBandModel
import com.uu.common.bean.main.BaseScopeViewModel
import com.uu.common.extension.getChannelValue
import com.uu.common.extension.getStrings
import com.uu.common.retrofit.RetrofitCallback
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.R
import com.uu.main.api.BandApi
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *  @description：BandSquareViewModel
 */
class BandSquareViewModel : BaseScopeViewModel() {

    /**
     * Values for the type parameter of getSearchTags; only TYPE_MEMBER is ever compared, so any
     * other value takes the band path.
     */
    companion object {

        const val TYPE_BAND = 0

        const val TYPE_MEMBER = 1
    }

    /**
     * 顶部tag
     */
    private fun getSearchTagList(type: Int): ArrayList<BandSquareTopSearchBean> {
        // Tags are added in a fixed order: city, style, then either a role tag and a centered
        // gender tag (members, four tags) or a recruit tag (bands, three tags). These positions
        // match the keys 0 to 3 that getSearchTags uses in resultMap.
        val searchList = ArrayList<BandSquareTopSearchBean>()

        searchList.add(BandSquareTopSearchBean().apply {
            content = getStrings(R.string.city)
        })

        searchList.add(BandSquareTopSearchBean().apply {
            content = getStrings(R.string.band_square_style)
        })

        if (type == TYPE_MEMBER) {
            searchList.add(BandSquareTopSearchBean().apply {
                content = "演奏身份"
            })
            searchList.add(BandSquareTopSearchBean().apply {
                content = getStrings(R.string.sex)
                isCenter = true
            })
        } else {
            searchList.add(BandSquareTopSearchBean().apply {
                content = getStrings(R.string.band_square_recruit)
            })
        }
        return searchList
    }

    /**
     * 解析全部的地址
     */
    private suspend fun parseLocationJson(): ArrayList<BandSquareLocation> = withContext(
        Dispatchers.IO
    ) {
        // Any failure, such as a missing asset or malformed JSON, is caught below and turns into
        // an empty list rather than an exception.
        try {
            //先获取assets工程下的文件，然后将这个文件里的所有内容全部到BufferedReader对象中
            val inputStreamReader =
                InputStreamReader(BaseApplication.context.assets.open("city_code_utf8_all.txt") , "UTF-8")
            val bf = BufferedReader(inputStreamReader)
            var line: String?
            val builder = StringBuilder()
            // The also block stores each line before the null test; lines are joined without
            // separators, which JSON tolerates.
            while (bf.readLine().also { line = it } != null) {
                builder.append(line)
            }
            bf.close()
            inputStreamReader.close()
            return@withContext Gson().fromJson<ArrayList<BandSquareLocation>>(
                builder.toString(),
                object : TypeToken<List<BandSquareLocation?>?>() {}.type
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext ArrayList()
        }
    }

    /**
     * The asset is re-read and parsed on every call, and nothing is cached. An empty result is
     * reported as onFailed with a NullPointerException rather than as an empty success.
     */
    fun getLocationList(callback: RetrofitCallback<ArrayList<BandSquareLocation>>) {
        viewModelScope.launch {
            try {
                val result = parseLocationJson()
                // parseLocationJson suspends, so the scope may have been cancelled in the
                // meantime; the callback is skipped in that case.
                if (!isActive) {
                    return@launch
                }
                if (result.isNullOrEmpty()) {
                    callback.onFailed(NullPointerException())
                } else {
                    callback.onSuccess(result)
                }
            } catch (e: Exception) {
                if (!isActive) {
                    return@launch
                }
                callback.onFailed(e)
            }
        }
    }


    /**
     * 获取搜索标签
     */
    fun getSearchTags(
        type: Int,
        success: (tags: ArrayList<BandSquareTopSearchBean>, resultMap: SparseArray<ArrayList<BandSquareModel>>) -> Unit,
        fail: () -> Unit
    ) {
        viewModelScope.launch {
            try {
                val tagList = withContext(Dispatchers.IO) {
                    getSearchTagList(type)
                }

                //最终搜索结果列表
                val resultMap = SparseArray<ArrayList<BandSquareModel>>()
                //省份列表，默认选中第一个省和它的第一个城市
                val provinceModels = ArrayList<BandSquareModel>()
                // The locations are parsed afresh here as well, independently of getLocationList.
                val locations = parseLocationJson()
                val firstLocation = locations?.firstOrNull()
                val firstProvinceLocation = firstLocation?.province
                // The defaults are set by mutating the parsed objects before they are wrapped. For
                // example, if the first entry is province A with cities [X, Y], then A and X start
                // selected and all others stay unselected.
                firstProvinceLocation?.isSelected = true
                val firstCityLocation = locations?.firstOrNull()?.cityList?.firstOrNull()
                firstCityLocation?.isSelected = true
                // Entries without a province are dropped; each remaining province becomes a type-0
                // BandSquareModel that carries its own city list.
                locations?.forEach {
                    it.province?.let { provicne ->
                        val list = it.cityList
                        provinceModels.add(
                            BandSquareModel(
                                0,
                                provicne,
                                list
                            )
                        )
                    }
                }
                val searchModel = BandSquareSearchModel()
                searchModel.data = ArrayList()
                searchModel.data?.add(provinceModels)
                resultMap.append(0, provinceModels)


                // Checked before the network request so a cancelled scope does not send it.
                if (!isActive) {
                    return@launch
                }
                //需要登录
                val model = withContext(Dispatchers.IO) {
                    // The request is signed from the content token and runs on the IO dispatcher.
                    val sign = Tools.signSecond(LoginUtils.getContentToken())
                    RetrofitUtils.getInstance().getContentApi(BandApi::class.java)
                        .getBandSquareSearchTag(sign)
                }
                // A missing response, or an empty genre or role list, fails the whole call even
                // though the provinces have already loaded.
                if (model == null || model.genre.isNullOrEmpty() || model.role.isNullOrEmpty()) {
                    if (!isActive) {
                        return@launch
                    }
                    fail()
                    return@launch
                }
                //风格
                val styles = ArrayList<BandSquareModel>()
                // Each genre becomes a type-1 entry whose code is the genre id; only index 0 is
                // preselected.
                model.genre?.forEachIndexed { index, genreModel ->
                    val location = LocationItem()
                    if (index == 0) {
                        location.isSelected = true
                    }
                    location.code = genreModel.id
                    location.name = genreModel.name
                    location.name_en = genreModel.name_en
                    location.count = genreModel.count
                    styles.add(BandSquareModel(1, location, null))
                }
                resultMap.append(1, styles)


                //角色
                val roles = ArrayList<BandSquareModel>()
                // Roles become type-2 entries, and the id is converted with toInt() to fit the
                // code field; the first role is preselected.
                model.role?.forEachIndexed { index, roleItemModel ->
                    val roleLocation = LocationItem()
                    if (index == 0) {
                        roleLocation.isSelected = true
                    }
                    roleLocation.code = roleItemModel.id.toInt()
                    roleLocation.name = roleItemModel.name
                    roles.add(BandSquareModel(2, roleLocation, null))
                }

                resultMap.append(2, roles)

                // Gender options exist only for members, under key 3. Code 0 is preselected and
                // listed first, then code 2, then code 1, so list order differs from code order.
                if (type == TYPE_MEMBER) {
                    val sexList = ArrayList<BandSquareModel>()

                    LocationItem().run {
                        code = 0
                        isSelected = true
                        name = "不限"
                        sexList.add(
                            BandSquareModel(
                                3,
                                this,
                                null
                            )
                        )
                    }
                    LocationItem().run {
                        code = 2
                        name = "女"
                        sexList.add(
                            BandSquareModel(
                                3,
                                this,
                                null
                            )
                        )
                    }
                    LocationItem().run {
                        code = 1
                        name = "男"
                        sexList.add(
                            BandSquareModel(
                                3,
                                this,
                                null
                            )
                        )
                    }
                    resultMap.append(3, sexList)
                }

                if (!isActive) {
                    return@launch
                }
                // Success needs at least one province; an empty or unreadable asset ends in fail()
                // even when genres and roles arrived.
                if (provinceModels.isEmpty()) {
                    fail()
                } else {
                    success(tagList, resultMap)
                }
            } catch (e: Exception) {
                if (!isActive) {
                    return@launch
                }
                e.printStackTrace()
                fail()
            }
        }
    }


    /**
     * 搜索乐团
     *
     * @param cityCode    城市代码
     * @param genre       风格
     * @param role        角色
     * @param page        页数
     * @param callback
     */
    fun searchBand(
        cityCode: Int,
        genre: String?,
        role: String?,
        page: Int,
        callback: RetrofitCallback<SearchBandModel>
    ) {
        // For bands, the role argument goes into the recruit field, and a null genre or role is
        // sent as an empty string.
        val mData = BandSquareSearchRequest()
        mData.city = cityCode
        mData.genre = if (genre != null) URLEncoder.encode(genre, "utf-8") else ""
        mData.recruit = if (role != null) URLEncoder.encode(role, "utf-8") else ""
        mData.page = page
        mData.uid = LoginUtils.getUid()
        mData.channel = getChannelValue()
        mData.platform = "mobile-android"
        // The signature covers the already-encoded values in exactly this order: city, genre,
        // recruit, uid, page, platform, channel. Reordering the arguments or moving the encoding
        // step changes the result.
        mData.sign = Tools.sign(
            mData.city,
            mData.genre,
            mData.recruit,
            mData.uid,
            mData.page,
            mData.platform,
            mData.channel
        )
        // A response whose data is null is reported as failure; a failure message is wrapped in a
        // NullPointerException before it reaches the callback.
        doUserHttp(exc = {
            RetrofitUtils.getInstance().getUserApi(BandApi::class.java)
                .getSearchBand(mData)
        }, success = {
            if (it.data == null) callback.onFailed(NullPointerException()) else callback.onSuccess(
                it
            )
        }, fail = {
            callback.onFailed(NullPointerException(it))
        })
    }

    /**
     * 搜索多个人的
     *
     * @param cityCode    城市代码
     * @param genre       风格
     * @param role        角色
     * @param sex         性别
     * @param page        页数
     * @param callback
     */
    fun searchMember(
        cityCode: Int,
        genre: String?,
        role: String?,
        sex: Int,
        page: Int,
        callback: RetrofitCallback<SearchBandModel>
    ) {
        // Unlike searchBand, the role goes into the role field and gender is added; sex is passed
        // through unchanged.
        val mData = BandSquareSearchRequest()
        mData.city = cityCode
        mData.genre = if (genre != null) URLEncoder.encode(genre, "utf-8") else ""
        mData.role = if (role != null) URLEncoder.encode(role, "utf-8") else ""
        mData.gender = sex
        mData.page = page
        mData.uid = LoginUtils.getUid()
        mData.channel = getChannelValue()
        mData.platform = "mobile-android"
        // The gender field is signed between role and uid; the other fields keep the same relative
        // order as in searchBand.
        mData.sign = Tools.sign(
            mData.city,
            mData.genre,
            mData.role,
            mData.gender,
            mData.uid,
            mData.page,
            mData.platform,
            mData.channel
        )
        // Null data and failures reach the callback exactly as they do in searchBand.
        doUserHttp(exc = {
            RetrofitUtils.getInstance().getUserApi(BandApi::class.java)
                .getSearchMember(mData)
        }, success = {
            if (it.data == null) callback.onFailed(NullPointerException()) else callback.onSuccess(
                it
            )
        }, fail = {
            callback.onFailed(NullPointerException(it))
        })
    }

}

/*
 * Lets the user pick a city, either from the device's detected location or from a province list
 * loaded through LocationViewModel. bindEvent runs checkLocation, and once permissions and the
 * location service are on, startCheckLocation leads to initLocation, which runs one AMap location
 * request and stores the city in currentCity. Tapping location_ll saves currentCity through
 * modifyCity, or retries detection when no city is known yet. initView2 observes the province
 * list, and initUi builds the adapter. Picking a province either opens its city list or returns
 * the name, depending on the "action" argument, and onDestroy releases the AMap client.
 */
package com.uu.main.ui.location

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.uu.common.base.BaseApplication
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.Province
import com.uu.common.extension.getStrings
import com.uu.common.extension.isLocationEnabled
import com.uu.common.utils.PermissionTools
import com.uu.main.R
import com.uu.main.setting.LocationViewModel
import com.uu.main.setting.ProvinceAdapter

class LocationFragment : BaseFragment() {

    /**
     * Created lazily on first use and supplies liveData, fetchCityList and modifyUserInfo.
     */
    private val model: LocationViewModel by lazy {
        getViewModel(
            LocationViewModel::class.java
        )
    }
    private var mAdapter: ProvinceAdapter? = null
    /**
     * Built once by initLocation and reused on later calls, and cleared in onDestroy.
     */
    var mLocationClient: AMapLocationClient? = null
    var mLocationOption: AMapLocationClientOption? = null
    /**
     * Read from the arguments in initUi: 0 means finish the activity with a result, any other
     * value navigates back with the city.
     */
    private var action = 0
    /**
     * Set only inside the successful location callback; a non-empty value makes a tap on
     * location_ll save this city instead of locating again.
     */
    private var currentCity: String? = null

    companion object {
        /**
         * Request code for the system location settings screen, matched in onActivityResult.
         */
        const val OPEN_LOCATION_CODE = 100
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_location
    }

    /**
     * Only reads the current grant state and never requests anything; requesting happens in
     * startCheckLocation.
     */
    private fun checkLocation() {
        val fine = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val coarse = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val change = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CHANGE_WIFI_STATE
        ) == PackageManager.PERMISSION_GRANTED
        val extra = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
        ) == PackageManager.PERMISSION_GRANTED

        // All four must be granted; for example, fine and coarse granted but CHANGE_WIFI_STATE
        // denied still shows the permission prompt and skips locating.
        if (!fine || !coarse || !change || !extra) {
            // 没开定位权限,提醒开启
            view?.findViewById<TextView>(R.id.city_tv)?.text = getStrings(R.string.open_location_permission)
        } else {
            // 开启定位，判断是否开启定位功能
            if (isLocationEnabled(BaseApplication.context)) {
                // 开始检测定位
                startCheckLocation()
            } else {
                view?.findViewById<TextView>(R.id.city_tv)?.text = getStrings(R.string.open_location_service)
            }
        }
    }

    /**
     * 检测定位
     */
    private fun initLocation() {
        // 获取权限成功，开始检测定位
        view?.findViewById<TextView>(R.id.city_tv)?.text = getStrings(R.string.fetch_locationing)
        // 配置检测器
        if (mLocationClient == null) {
            // Uses the application context rather than the fragment's.
            mLocationClient = AMapLocationClient(BaseApplication.context)
            //设置定位回调监听
            mLocationClient?.setLocationListener { amapLocation ->
                if (null != amapLocation) {
                    // An errorCode of 0 means AMap found a location. Anything else shows the
                    // failure text and logs the code and info.
                    if (amapLocation.errorCode == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        view?.findViewById<TextView>(R.id.city_tv)?.post {
                            view?.findViewById<TextView>(R.id.city_tv)?.text = amapLocation.city

                            currentCity = amapLocation.city
                        }
                        Log.e(
                            "AmapError",
                            "setLocationListener $amapLocation"
                        )
                    } else {
                        //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                        view?.findViewById<TextView>(R.id.city_tv)?.post {
                            view?.findViewById<TextView>(R.id.city_tv)?.text = getStrings(R.string.can_fetch_location)
                        }
                        Log.e(
                            "AmapError", "location Error, ErrCode:"
                                    + amapLocation.errorCode + ", errInfo:"
                                    + amapLocation.errorInfo
                        )
                    }
                }
                else {
                    view?.findViewById<TextView>(R.id.city_tv)?.post {
                        view?.findViewById<TextView>(R.id.city_tv)?.text = getStrings(R.string.can_fetch_location)
                    }
                }
            }
            // Kept in a field so the else branch below can reapply the same options to the
            // existing client.
            mLocationOption = AMapLocationClientOption()
            //设置定位模式为AMapLocationClientOption.AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption?.locationPurpose =
                AMapLocationClientOption.AMapLocationPurpose.SignIn
            mLocationOption?.locationMode =
                AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            //设置单次定位
            mLocationOption?.isOnceLocation = true
            // Needs the address so that amapLocation.city is filled in; httpTimeOut 20000 is 20
            // seconds.
            mLocationOption?.isNeedAddress = true
            mLocationOption?.isOnceLocationLatest = true
            mLocationOption?.httpTimeOut = 20000
            mLocationClient?.setLocationOption(mLocationOption)
            // Stops first so that each call starts a fresh single request on the client.
            mLocationClient?.stopLocation()
            //启动定位
            mLocationClient?.startLocation()
        } else {
            mLocationClient?.setLocationOption(mLocationOption)
            mLocationClient?.stopLocation()
            //启动定位
            mLocationClient?.startLocation()
        }
    }

    /**
     * Shows a loading dialog and sends the "city" field to the server. The three callbacks handle
     * success, an error with a message, and a token refresh, and each returns early if the
     * fragment is no longer active.
     */
    internal fun modifyCity(province: String) {
        showLoadingDialog()
        model.modifyUserInfo("city", province, {
            if (fragmentNotActive()){
                return@modifyUserInfo
            }
            dismissLoadingDialog()
            val intent = Intent()
            intent.putExtra("city", province)
            // Result code 101 with a "city" extra, the same shape initUi returns for a province
            // pick.
            requireActivity().setResult(101, intent)
            requireActivity().finish()
        }, { msg->
            if (fragmentNotActive()){
                return@modifyUserInfo
            }
            dismissLoadingDialog()
            // A retry re-enters modifyCity with the same name, so the loading dialog shows again.
            showNetErrorDialog(msg) { modifyCity(province) }
        }, {
            if (fragmentNotActive()){
                return@modifyUserInfo
            }
            dismissLoadingDialog()
            showRefreshTokenDialog { modifyCity(province) }
        })
    }

    /**
     * Requests the four permissions. If they are granted and the service is on, it locates. If the
     * service is off, a dialog offers the settings screen. If they are denied, the prompt text is
     * shown.
     */
    private fun startCheckLocation() {
        PermissionTools.checkPermissionFragment(this,{ result ->
            if (result) {
                // 获取权限成功，开始检测定位
                if (isLocationEnabled(BaseApplication.context)) {
                    initLocation()
                } else {
                    showErrorDialog(getStrings(R.string.open_location_service),
                        getStrings(R.string.cancel), object : OnNoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View?) {
                                getErrorDialog()?.dismiss()
                            }
                        },
                        getStrings(R.string.confirm), object : OnNoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View?) {
                                //跳转到定位服务设置页面
                                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                // The settings screen returns to onActivityResult, which checks
                                // the service state again rather than the result code.
                                startActivityForResult(intent, OPEN_LOCATION_CODE)

                                getErrorDialog()?.dismiss()
                            }
                        })
                }
            } else {
                view?.findViewById<TextView>(R.id.city_tv)?.post {
                    view?.findViewById<TextView>(R.id.city_tv)?.text = getStrings(R.string.open_location_permission)
                }
            }
        }, arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS))
    }

    override fun bindEvent() {
        super.bindEvent()
        // Runs each time events are bound, so the city label reflects the current permission and
        // service state.
        checkLocation()

        view?.findViewById<LinearLayout>(R.id.location_ll)?.setOnClickListener(object :
            OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // TextUtils.isEmpty is true for both null and "", so currentCity!! is reached only
                // with a non-empty value.
                if (!TextUtils.isEmpty(currentCity)) {
                    modifyCity(currentCity!!)
                } else {
                    startCheckLocation()
                }
            }
        })
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        // Registers an observer only when none is active, so running initView2 again does not add
        // another while one is live.
        if (!model.liveData.hasActiveObservers()) {
            model.liveData.observe(this, { list: List<Province>? ->
                if (list == null || list.isEmpty()) {
                    // A null or empty list is ignored, leaving the RecyclerView without an
                    // adapter.
                    return@observe
                }
                initUi(list)
            })
        }
        // Runs on every initView2, even when the observer is already registered.
        model.fetchCityList()
    }

    private fun initUi(provinceList: List<Province>) {
        // Read here, so action stays 0 until a non-empty list has arrived.
        action = arguments?.getInt("action", 0) ?:0

        view?.findViewById<RecyclerView>(R.id.province_rv)?.layoutManager = LinearLayoutManager(requireContext())
        // The cast requires the LiveData to deliver an ArrayList; any other List type throws
        // ClassCastException here.
        mAdapter = ProvinceAdapter(provinceList as ArrayList<Province>)
        view?.findViewById<RecyclerView>(R.id.province_rv)?.adapter = mAdapter
        mAdapter?.listener = object : ProvinceAdapter.IClickListener {
            override fun onClick(goCity: Boolean, province: String, cityList: List<String>) {
                // goCity true opens the city screen with cityList under "key_city_list". Otherwise
                // the province name itself is used as the city.
                if (goCity) {
                    val bundle = bundleOf("key_city_list" to cityList)
                    findNavController().navigate(R.id.action_province_to_city, bundle)
                } else {
                    if (action == 0){
                        val intent = Intent()
                        intent.putExtra("city", province)
                        requireActivity().setResult(101, intent)
                        requireActivity().finish()
                    }else{
                        val bundle = Bundle()
                        bundle.putString("city", province)

                        findNavController().navigate(R.id.action_back_to_band, bundle)
                    }

                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the settings request is handled here; any other request code passes through
        // unchanged.
        if (requestCode == OPEN_LOCATION_CODE) {
            // 开启定位，判断是否开启定位功能
            if (isLocationEnabled(BaseApplication.context)) {
                // 开始检测定位
                startCheckLocation()
            } else {
                // Posted to the view, matching the other label updates, and skipped if the view is
                // already gone.
                view?.findViewById<TextView>(R.id.city_tv)?.post {
                    view?.findViewById<TextView>(R.id.city_tv)?.text = getStrings(R.string.open_location_service)
                }
            }
        }
    }

    override fun onDestroy() {
        // Stops and destroys the AMap client and clears the field, so a later initLocation would
        // build a new one.
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
        mLocationClient = null
        super.onDestroy()
    }
}

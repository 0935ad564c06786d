/*
 * Lets the user pick a city either from the device location or from a province list fetched
 * through LocationViewModel, and hands the choice back to the caller as a "city" extra with result
 * code 101. init starts the list request and then checks location permissions. When all four are
 * already granted and location services are on, a one-shot AMap fix fills city_tv and currentCity.
 * Tapping the location row saves the located city through modifyUserInfo before returning it, or
 * starts the permission and location flow if no city is known yet. Picks from the list skip that
 * save and are returned directly, or through CityListActivity and onActivityResult.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.uu.common.base.BaseActivity
import com.uu.common.base.BaseApplication
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.Province
import com.uu.common.extension.getStrings
import com.uu.common.extension.isLocationEnabled
import com.uu.common.retrofit.RetrofitCallback
import com.uu.common.utils.PermissionTools
import com.uu.main.R
import com.uu.main.setting.LocationViewModel
import com.uu.main.setting.ProvinceAdapter
import com.uu.main.widget.CommonTitle

class LocationActivity : BaseActivity() {
    /**
     * Created by the first initLocation call and reused afterwards; onDestroy stops and releases
     * it.
     */
    var mLocationClient: AMapLocationClient? = null
    /**
     * Built together with the client and reused by later initLocation calls.
     */
    var mLocationOption: AMapLocationClientOption? = null

    private val model by lazy { getViewModel(LocationViewModel::class.java) }

    private var mAdapter: ProvinceAdapter? = null
    /**
     * Set only from a successful fix. While it is null or empty, a tap on the location row asks
     * for location instead of saving.
     */
    private var currentCity: String? = null

    /**
     * Only inspects the four permissions and never requests them; the request happens in
     * startCheckLocation. If any one is missing, or location services are off, a hint is shown in
     * city_tv instead of locating.
     */
    private fun checkLocation() {
        val permissionState =
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
        val permissionCoarseState =
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
        val permissionStateWifi =
            ContextCompat.checkSelfPermission(this, Manifest.permission.CHANGE_WIFI_STATE) ==
                PackageManager.PERMISSION_GRANTED
        val permissionStateExtra = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
        ) ==
            PackageManager.PERMISSION_GRANTED
        if (permissionState && permissionCoarseState && permissionStateWifi && permissionStateExtra) {
            if (isLocationEnabled(BaseApplication.context)) {
                // startCheckLocation goes through PermissionTools before locating, so this path
                // and the tap path share one entry.
                startCheckLocation()
            } else {
                findViewById<TextView>(R.id.city_tv).text = getStrings(R.string.open_location_service)
            }
        } else {
            findViewById<TextView>(R.id.city_tv).text = getStrings(R.string.open_location_permission)
        }
    }

    private fun initLocation() {
        findViewById<TextView>(R.id.city_tv).text = getStrings(R.string.fetch_locationing)
        // The client and its listener are set up only the first time; later calls reuse the stored
        // option and just restart.
        if (null == mLocationClient) {
            mLocationClient = AMapLocationClient(BaseApplication.context)
            mLocationClient!!.setLocationListener { location ->
                if (null != location) {
                    //errCode等于0代表定位成功，其他的为定位失败
                    if (location.errorCode == 0) {
                        // The text update is posted to city_tv, and currentCity is set in the same
                        // runnable, so it changes only when that runnable runs.
                        findViewById<TextView>(R.id.city_tv).post {
                            findViewById<TextView>(R.id.city_tv).text = location.city
                            currentCity = location.city
                        }
                        Log.e("AmapError", "setLocationListener $location")
                    } else {
                        // Any non-zero errorCode shows the generic failure text; the code and
                        // message go only to the log.
                        findViewById<TextView>(R.id.city_tv).post {
                            findViewById<TextView>(R.id.city_tv).text = getStrings(R.string.can_fetch_location)
                        }
                        Log.e(
                            "AmapError",
                            "location Error, ErrCode:" + location.errorCode
                                    + ", errInfo:" + location.errorInfo
                        )
                    }
                } else {
                    // A null location is handled the same way as a failed fix.
                    findViewById<TextView>(R.id.city_tv).post {
                        findViewById<TextView>(R.id.city_tv).text = getStrings(R.string.can_fetch_location)
                    }
                }
            }
            //初始化AMapLocationClientOption对象
            mLocationOption = AMapLocationClientOption()
            //设置定位场景
            mLocationOption!!.locationPurpose = AMapLocationClientOption.AMapLocationPurpose.SignIn

            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            //获取一次定位结果
            mLocationOption!!.isOnceLocation = true

            //获取最近精度最高的一次定位结果
            mLocationOption!!.isOnceLocationLatest = true
            //设置返回地址信息
            mLocationOption!!.isNeedAddress = true
            //设置联网超时时间
            mLocationOption!!.httpTimeOut = 20000
            mLocationClient!!.setLocationOption(mLocationOption)
            // Stopping first restarts any request still running with the current option.
            mLocationClient!!.stopLocation()
            mLocationClient!!.startLocation()
        } else {
            mLocationClient!!.setLocationOption(mLocationOption)
            mLocationClient!!.stopLocation()
            mLocationClient!!.startLocation()
        }
    }

    /**
     * Called only after getCityList succeeds.
     */
    private fun initUi(provinceList: List<Province>) {
        findViewById<RecyclerView>(R.id.province_rv).layoutManager = LinearLayoutManager(this)
        mAdapter = ProvinceAdapter(provinceList as ArrayList<Province>)
        findViewById<RecyclerView>(R.id.province_rv).adapter = mAdapter
        mAdapter?.listener = object : ProvinceAdapter.IClickListener {
            override fun onClick(goCity: Boolean, province: String, cityList: List<String>) {
                // goCity comes from the adapter. True opens CityListActivity with that province's
                // cities under request code 101; false returns the province name itself as the
                // city.
                if (goCity) {
                    startActivityForResult(
                        Intent(
                            this@LocationActivity,
                            CityListActivity::class.java
                        ).apply {
                            putStringArrayListExtra("key_city_list", cityList as ArrayList<String>)
                        }, 101
                    )
                } else {
                    with(Intent()) {
                        putExtra("city", province)
                        setResult(101, this)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Saves the city through modifyUserInfo while a loading dialog is shown, and each of the three
     * callbacks returns early when isInvalid() is true. Success returns the city with code 101.
     * The failure callback and the third callback show dialogs whose retry action calls modifyCity
     * again with the same city, so a retry repeats the whole request.
     */
    fun modifyCity(city: String) {
        showLoadingDialog()
        model.modifyUserInfo("city", city, {
            if (isInvalid()) {
                return@modifyUserInfo
            }
            dismissLoadingDialog()
            with(Intent()) {
                putExtra("city", city)
                setResult(101, this)
                finish()
            }
        }, { s: String? ->
            if (isInvalid()) {
                return@modifyUserInfo
            }
            dismissLoadingDialog()
            showNetErrorDialog(s) { modifyCity(city) }
        }, {
            if (isInvalid()) {
                return@modifyUserInfo
            }
            dismissLoadingDialog()
            showRefreshTokenDialog { modifyCity(city) }
        })
    }

    override fun bindEvent() {
        super.bindEvent()
        findViewById<CommonTitle>(R.id.common_title).setCallback {
            if (it) {
                finish()
            }
        }
        findViewById<LinearLayout>(R.id.location_ll).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // With a located city the tap saves it; otherwise it requests permissions and
                // locates again.
                if (!TextUtils.isEmpty(currentCity)) {
                    modifyCity(currentCity!!)
                } else {
                    startCheckLocation()
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_set_location
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // The list request and the location check run independently, and each updates only its own
        // view.
        model.getCityList(object : RetrofitCallback<List<Province>>() {
            // A failed request does nothing, which leaves province_rv without an adapter.
            override fun onFailed(ex: Throwable?) {
            }

            override fun onSuccess(t: List<Province>) {
                initUi(t)
            }
        })
        checkLocation()
    }

    private fun startCheckLocation() {
        // Requests the four location permissions. allow is unwrapped with !!, so the callback must
        // pass a non-null value.
        PermissionTools.checkPermission(this, { allow: Boolean? ->
            if (allow!!) {
                if (isLocationEnabled(BaseApplication.context)) {
                    initLocation()
                } else {
                    // With permission granted but location services off, this dialog offers the
                    // system location settings, opened with request code 100.
                    showErrorDialog(
                        getStrings(R.string.open_location_service),
                        getStrings(R.string.cancel),
                        object : OnNoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View?) {
                                hideErrorDialog()
                            }
                        }, getStrings(R.string.confirm), object : OnNoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View?) {
                                hideErrorDialog()
                                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                startActivityForResult(intent, 100)
                            }
                        }
                    )
                }
            } else {
                // A refusal leaves a hint in city_tv asking for the permission.
                findViewById<TextView>(R.id.city_tv).post {
                    findViewById<TextView>(R.id.city_tv).text = getStrings(R.string.open_location_permission)
                }
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
    }

    /**
     * Stops and destroys the client and drops the reference before the activity goes away.
     */
    override fun onDestroy() {
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
        mLocationClient = null
        super.onDestroy()
    }

    /**
     * Handles results from both CityListActivity (101) and the settings screen (100) without
     * checking the codes. Only a non-empty "city" extra is forwarded to this activity's caller
     * with code 101, so a city picked from a province's list is passed up one more level.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val city: String? = data?.getStringExtra("city")
        if (!TextUtils.isEmpty(city)) {
            with(Intent()) {
                putExtra("city", city)
                setResult(101, this)
                finish()
            }
        }
    }
}

/*
 * Lets the user set the profile city, either by picking from a province list loaded through
 * LocationViewModel or by using the device position from the AMap location client. initView2
 * observes the view model's list and asks it to fetch; each non-empty emission rebuilds the
 * adapter, whose clicks either open the city screen or save the province directly. bindEvent wires
 * back handling and the location row, then runs checkLocation. Granted permissions plus an enabled
 * location service lead through startCheckLocation to initLocation, whose listener fills
 * currentCity. Saving goes through modifyCity, whose success path finishes PersonLocationActivity
 * or navigates to the edit screen.
 */
package com.uu.main.setting

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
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
import com.uu.common.utils.AlertTools
import com.uu.common.utils.PermissionTools
import com.uu.main.R
import com.uu.main.widget.CommonTitle

class SetLocationFragment : BaseFragment() {

    /**
     * Resolved on first access through BaseFragment.getViewModel, so the first use is in
     * initView2.
     */
    private val model: LocationViewModel by lazy {
        getViewModel(LocationViewModel::class.java)
    }
    /**
     * Replaced on every non-empty list emission, and its click listener is set right after it is
     * created in initUi.
     */
    private var mAdapter: ProvinceAdapter? = null
    /**
     * Set only by a successful location callback. While it is null or empty, tapping the location
     * row starts a location check instead of saving.
     */
    private var currentCity: String? = null
    /**
     * Created lazily by initLocation and set back to null in onDestroyView, so the next view
     * builds a new client and listener.
     */
    var mLocationClient: AMapLocationClient? = null
    var mLocationOption: AMapLocationClientOption? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_set_location
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        // The observer is registered only when none is active, so running initView2 again does not
        // add a second one. fetchCityList is still called every time.
        if(!model.liveData.hasActiveObservers()){
            model.liveData.observe(this){list->
                if(list==null||list.isEmpty()) return@observe
                initUi(list)
            }
        }
        model.fetchCityList()

    }
    private fun initUi(provinceList: List<Province>) {
        requireView().findViewById<RecyclerView>(R.id.province_rv).layoutManager = LinearLayoutManager(requireContext())
        mAdapter = ProvinceAdapter(provinceList as java.util.ArrayList<Province>)
        requireView().findViewById<RecyclerView>(R.id.province_rv).adapter = mAdapter
        mAdapter?.listener = object : ProvinceAdapter.IClickListener {
            // When goCity is true, the city list is passed under key_city_list to the city screen;
            // otherwise the province name itself is saved as the city.
            override fun onClick(goCity: Boolean, province: String, cityList: List<String>) {
                if (goCity) {
                    val bundle = bundleOf("key_city_list" to cityList)
                    findNavController().navigate(R.id.action_province_to_city, bundle)
                } else {
                    modifyCity(province)
                }
            }
        }
    }

    private fun back(){
        // When the host is PersonLocationActivity the activity is finished; under any other host
        // the navigation back stack is popped.
        when(requireActivity()){
            is PersonLocationActivity->{
                requireActivity().finish()
            }
            else->{
                findNavController().navigateUp()
            }
        }
    }
    override fun bindEvent() {
        super.bindEvent()
        // System back goes through the same host-dependent path as the title's back button.
        backPressDispatcher(true){
            back()
        }
        requireView().findViewById<CommonTitle>(R.id.common_title).setCallback {
            // The title callback passes a Boolean, and only true triggers back.
            if(it) back()
        }
        // Sets the initial status text, or starts locating right away when every permission is
        // granted and the service is on.
        checkLocation()
        requireView().findViewById<LinearLayout>(R.id.location_ll).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if(!TextUtils.isEmpty(currentCity)){
                    modifyCity(currentCity!!)
                }else{
                    // This compares against the exact literal that checkLocation and
                    // startCheckLocation write after a refusal, so a tap on a row showing it does
                    // nothing. The literals must stay identical.
                    if(requireView().findViewById<TextView>(R.id.city_tv).text =="已拒绝开启定位权限") return
                    startCheckLocation()
                }
            }
        })
    }

    private fun checkLocation() {
        val permissionCheck =  ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        val permissionCheck2 = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        val permissionCheck3 = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CHANGE_WIFI_STATE);
        val permissionCheck4 = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);

        // All four permissions must be granted for the automatic start; if any one is missing, the
        // else branch runs.
        if (permissionCheck == PackageManager.PERMISSION_GRANTED && permissionCheck2 == PackageManager.PERMISSION_GRANTED
            && permissionCheck3 == PackageManager.PERMISSION_GRANTED && permissionCheck4 == PackageManager.PERMISSION_GRANTED) {
            if(BaseApplication.context.isLocationEnabled()){
                startCheckLocation()
            }else{
                requireView().findViewById<TextView>(R.id.city_tv).text = getStrings(R.string.open_location_service)
            }
        } else {
            // Only ACCESS_FINE_LOCATION is tested for refusal. The result chooses between the
            // hard-coded literal and the open-permission string.
            val isRefuse = PermissionTools.isRefusePermission(requireActivity(), arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
            if(isRefuse){
                requireView().findViewById<TextView>(R.id.city_tv).text = "已拒绝开启定位权限"
            }else{
                requireView().findViewById<TextView>(R.id.city_tv).text = getStrings(R.string.open_location_permission)
            }
        }
    }

    private fun startCheckLocation() {
        // The callback receives whether permission was granted. The same four permissions that
        // checkLocation tests are passed here.
        PermissionTools.checkPermissionFragment(this, { yes ->
            if(yes){
                if(BaseApplication.context.isLocationEnabled()){
                    initLocation()
                }else{
                    // The location service is off. Confirm opens the system location settings, and
                    // onActivityResult checks again on return under OPEN_LOCATION_CODE.
                    showErrorDialog(getStrings(R.string.open_location_service), getStrings(R.string.cancel), object : OnNoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            getErrorDialog()?.dismiss()
                        }
                    }, getStrings(R.string.confirm), object : OnNoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            val intent = Intent(ACTION_LOCATION_SOURCE_SETTINGS)
                            startActivityForResult(intent, OPEN_LOCATION_CODE)
                            getErrorDialog()?.dismiss()
                        }
                    })
                }
            }else{
                // Posted to the view's queue, so the text is set from the UI thread.
                requireView().findViewById<TextView>(R.id.city_tv).post {
                    requireView().findViewById<TextView>(R.id.city_tv).text = "已拒绝开启定位权限"
                }
            }
        }
            , arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.CHANGE_WIFI_STATE,Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS))
    }

    private fun initLocation() {
        // Shown until the listener posts either a city or the failure string.
        requireView().findViewById<TextView>(R.id.city_tv).text = getStrings(R.string.fetch_locationing)
        // The client and option are built once per view and reused. Later calls restart with the
        // stored option.
        if (mLocationClient == null) {
            mLocationClient = AMapLocationClient(BaseApplication.context)
            mLocationClient?.setLocationListener { location ->
                val cityTv = view?.findViewById<TextView>(R.id.city_tv) ?: return@setLocationListener
                if (null != location) {
                    //解析定位结果
                    if (location.errorCode == 0) {
                        // An errorCode of 0 means success. The label and currentCity are updated
                        // in the same posted block, so a later tap saves the city that is shown.
                        cityTv.post {
                            cityTv.text = location.city
                            currentCity = location.city
                        }
                        Log.e("AmapError", "setLocationListener $location")
                    } else {
                        //定位失败
                        cityTv.post {
                            cityTv.text = getStrings(R.string.can_fetch_location)
                        }

                        Log.e("AmapError", "location Error, ErrCode:"
                                + location.errorCode + ", errInfo:"
                                + location.errorInfo)
                    }
                } else {
                    //定位失败
                    cityTv.post {
                        cityTv.text = getStrings(R.string.can_fetch_location)
                    }

                }
            }
            mLocationOption = AMapLocationClientOption()
            mLocationOption?.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn)
            mLocationOption?.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            // One-shot mode means each startLocation delivers a single result, which is why later
            // calls restart the client.
            mLocationOption?.setOnceLocation(true)
            mLocationOption?.setOnceLocationLatest(true)
            mLocationOption?.setNeedAddress(true)
            // The timeout is in milliseconds, so 20000 is 20 seconds.
            mLocationOption?.setHttpTimeOut(20000)
            mLocationClient?.setLocationOption(mLocationOption)
            mLocationClient?.stopLocation()
            // It is stopped first so that each call begins a fresh request.
            mLocationClient?.startLocation()

        }else{
            //重新开始定位
            mLocationClient?.setLocationOption(mLocationOption)
            mLocationClient?.stopLocation()
            mLocationClient?.startLocation()
        }

    }

    /**
     * Shows the loading dialog and saves the value under the field name city. The three callbacks
     * handle success, network error and token refresh, in that order. Each returns early if the
     * fragment is no longer active. Both failure paths offer a retry that calls modifyCity again
     * with the same city, which shows a fresh loading dialog.
     */
    fun modifyCity(city:String) {
        showLoadingDialog()
        model.modifyUserInfo("city",city,{
            if(fragmentNotActive()) return@modifyUserInfo
            dismissLoadingDialog()
            AlertTools.alert(getStrings(R.string.save_success))
            // The edit screen reads the chosen city under key_field_city.
            val bundle = bundleOf("key_field_city" to city)
            modifySuccessBack(bundle)
        },{
            if(fragmentNotActive()) return@modifyUserInfo
            dismissLoadingDialog()
            showNetErrorDialog(it){
                modifyCity(city)
            }
        },{
            if(fragmentNotActive()) return@modifyUserInfo
            dismissLoadingDialog()
            showRefreshTokenDialog {
                modifyCity(city)
            }
        })
    }

    private fun modifySuccessBack(bundle: Bundle) {
        // Uses the same host split as back, but outside PersonLocationActivity it navigates
        // forward to the edit screen with the bundle instead of popping.
        when(requireActivity()){
            is PersonLocationActivity->{
                requireActivity().finish()
            }
            else->{
                findNavController().navigate(R.id.action_province_to_edit,bundle)
            }
        }
    }

    override fun onDestroyView() {
        // The client is stopped and destroyed before the view goes away, so no later callback
        // reaches this view through it.
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
        mLocationClient = null
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This code is used only by the settings screen opened from the error dialog. If the
        // service is now on, the permission check runs again.
        if (requestCode == OPEN_LOCATION_CODE) {
            if (BaseApplication.context.isLocationEnabled()) {
                startCheckLocation()
            } else {
                requireView().findViewById<TextView>(R.id.city_tv).post {
                    requireView().findViewById<TextView>(R.id.city_tv).text = getStrings(R.string.open_location_service)
                }
            }
        }
    }

    companion object{
        /**
         * Request code shared by the startActivityForResult call and the check in
         * onActivityResult.
         */
        const val OPEN_LOCATION_CODE = 100
    }
}

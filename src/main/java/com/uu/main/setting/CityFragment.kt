/*
 * Shows a city list passed in through the arguments and saves the tapped city to the user profile
 * through LocationViewModel. initView2 reads the list and builds the adapter only when the list is
 * non-empty. A tap calls modifyCity, which shows a loading dialog and passes success,
 * network-error and token-refresh callbacks. On success it either finishes PersonLocationActivity
 * or navigates back to the edit screen with the chosen city, and both failure dialogs retry with
 * the same city.
 */
package com.uu.main.setting

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uu.common.base.BaseFragment
import com.uu.common.extension.getStrings
import com.uu.common.utils.AlertTools
import com.uu.main.R
import com.uu.main.widget.CommonTitle

class CityFragment : BaseFragment() {

    private var cityList: List<String>? = null
    private var mAdapter: CityAdapter? = null
    private val model by lazy { getViewModel(LocationViewModel::class.java) }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_location_city
    }

    private fun initAdapter() {
        requireView().findViewById<RecyclerView>(R.id.city_rv).layoutManager =
            LinearLayoutManager(requireContext())
        // The cast holds because cityList is only set from getStringArrayList, which yields an
        // ArrayList.
        mAdapter = CityAdapter(cityList as ArrayList<String>)
        requireView().findViewById<RecyclerView>(R.id.city_rv).adapter = mAdapter
        mAdapter?.listener = object : CityAdapter.IClickListener {
            override fun onClick(city: String) {
                modifyCity(city)
            }
        }
    }

    fun modifyCity(city: String) {
        showLoadingDialog()
        model.modifyUserInfo("city", city, {
            // Each callback checks fragmentNotActive first, so a late reply does not touch the
            // dialogs or navigation of an inactive fragment.
            if (fragmentNotActive()) {
                return@modifyUserInfo
            }
            dismissLoadingDialog()
            AlertTools.alert(getStrings(R.string.save_success))
            val bundle = bundleOf("key_field_city" to city)
            modifySuccessBack(bundle)
        }, {
            if (fragmentNotActive()) {
                return@modifyUserInfo
            }
            dismissLoadingDialog()
            showNetErrorDialog(it) {
                modifyCity(city)
            }
        }, {
            if (fragmentNotActive()) {
                return@modifyUserInfo
            }
            dismissLoadingDialog()
            showRefreshTokenDialog {
                modifyCity(city)
            }
        })
    }

    private fun modifySuccessBack(bundle: Bundle) {
        // When opened directly from PersonLocationActivity the screen just closes; inside the edit
        // flow it returns the city in the bundle under key_field_city.
        if (requireActivity() is PersonLocationActivity) {
            requireActivity().finish()
        } else {
            findNavController().navigate(R.id.action_city_to_edit, bundle)
        }
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        arguments?.let {
            cityList = it.getStringArrayList("key_city_list")
        }
        // With no cities no adapter is attached, so the list stays blank and taps cannot trigger a
        // save.
        if (cityList.isNullOrEmpty()) {
            return
        }
        initAdapter()
    }

    override fun bindEvent() {
        super.bindEvent()
        backPressDispatcher(true) {
            findNavController().navigateUp()
        }
        requireView().findViewById<CommonTitle>(R.id.common_title).setCallback { isLeft ->
            if (isLeft) {
                findNavController().navigateUp()
            }
        }
    }

}

/*
 * Lists the city names passed in the fragment arguments under "key_city_list" and returns the
 * tapped one to the host activity. initView2 reads the list and builds the adapter only when it is
 * non-empty. A tap puts the name in a "city" extra, sets result code 101 on the activity and
 * finishes it. Back presses and the title callback only navigate up and return no city.
 */
package com.uu.main.ui.location

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uu.common.base.BaseFragment
import com.uu.main.R
import com.uu.main.setting.CityAdapter
import com.uu.main.widget.CommonTitle

class CityFragment : BaseFragment() {
    private var cityList: List<String>? = null

    private fun initAdapter() {
        view!!.findViewById<RecyclerView>(R.id.city_rv).layoutManager =
            LinearLayoutManager(requireContext())
        // Bundle.getStringArrayList yields an ArrayList, so this cast holds for the list read in
        // initView2.
        mAdapter = CityAdapter(cityList as ArrayList<String>)
        view!!.findViewById<RecyclerView>(R.id.city_rv).adapter = mAdapter
        mAdapter?.listener = object : CityAdapter.IClickListener {
            override fun onClick(city: String) {
                with(Intent()) {
                    putExtra("city", city)
                    requireActivity().setResult(101, this)
                    requireActivity().finish()
                }
            }
        }
    }

    private var mAdapter: CityAdapter? = null

    override fun bindEvent() {
        super.bindEvent()
        backPressDispatcher(true) {
            findNavController()
                .navigateUp()
        }
        view!!.findViewById<CommonTitle>(R.id.common_title).setCallback {
            if (it) {
                findNavController()
                    .navigateUp()
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_location_city
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        arguments?.let {
            cityList = it.getStringArrayList("key_city_list")
        }
        // A missing or empty list leaves city_rv without an adapter, so nothing can be tapped.
        if (cityList.isNullOrEmpty()) {
            return
        }
        initAdapter()
    }
}

/*
 * Activity version of the city list: it reads city names from the "key_city_list" intent extra and
 * lists them. On a tap it returns the name in a "city" extra with result code 101 and finishes.
 * The title callback finishes without setting a result, so the caller gets no city data.
 */
package com.uu.main.ui.location

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uu.common.base.BaseActivity
import com.uu.main.R
import com.uu.main.setting.CityAdapter
import com.uu.main.widget.CommonTitle

class CityListActivity : BaseActivity() {
    private var cityList: List<String>? = null

    private fun initAdapter() {
        findViewById<RecyclerView>(R.id.city_rv).layoutManager = LinearLayoutManager(this)
        mAdapter = CityAdapter(cityList as ArrayList<String>)
        findViewById<RecyclerView>(R.id.city_rv).adapter = mAdapter
        mAdapter?.listener = object : CityAdapter.IClickListener {
            override fun onClick(city: String) {
                with(Intent()) {
                    putExtra("city", city)
                    // LocationActivity ignores the codes and reads only the "city" extra from this
                    // result.
                    setResult(101, this)
                    finish()
                }
            }
        }
    }

    private var mAdapter: CityAdapter? = null

    override fun bindEvent() {
        findViewById<CommonTitle>(R.id.common_title).setCallback {
            if (it) {
                finish()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_location_city
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        cityList = intent?.getStringArrayListExtra("key_city_list")
        // Without names, no adapter is attached and the screen stays empty.
        if (cityList.isNullOrEmpty()) {
            return
        }
        initAdapter()
    }
}

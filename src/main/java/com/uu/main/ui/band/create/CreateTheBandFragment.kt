/*
 * Collects a new band's name, description and city and sends them as one create request. All
 * values live in the activity-scoped BandViewModel's bandInfo. The name and description screens
 * write into it, and the location picker result sets the city. showRows rebuilds the three list
 * rows from it whenever the fragment resumes or a city comes back. createBand checks login and the
 * name, then builds a CreateBandRequest. On success it clears the draft, posts the change on
 * EventBus, opens the new band and closes the activity.
 */
package com.uu.main.ui.band.create

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.BandManagerModel
import com.uu.common.bean.event.BandChangeEvent
import com.uu.common.bean.main.BandResponse
import com.uu.common.bean.main.CreateBandRequest
import com.uu.common.utils.AlertTools
import com.uu.common.utils.LoginUtils
import com.uu.main.BandDetailActivity
import com.uu.main.R
import com.uu.main.adapter.BandManagerAdapter
import com.uu.main.databinding.FragmentManagerBandBinding
import com.uu.main.ui.activitys.LocationListActivity
import com.uu.main.viewmodel.BandViewModel
import org.greenrobot.eventbus.EventBus
import java.net.URLEncoder

/**
 * Creating a band (start of the create_brand flow, also the first tab of CreateBandBaseFragment):
 * the name, description and city are filled on their own screens into the shared BandViewModel,
 * then sent at once. The city comes from the location picker (LocationListActivity), which returns
 * a province without cities or a city as result 101 with the "city" extra.
 */
class CreateTheBandFragment : BaseFragment() {

    private var _binding: FragmentManagerBandBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; access outside that span throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the name and description screens read and edit the same bandInfo.
     */
    private val viewModel by lazy { getViewModel(requireActivity().viewModelStore, BandViewModel::class.java) }

    private val rows = arrayListOf<BandManagerModel>()

    private val adapter by lazy { BandManagerAdapter(rows) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentManagerBandBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        binding.tvTitle.text = getString(R.string.createBand)
        binding.header.setBackListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Back closes the whole activity, not only this screen.
                requireActivity().finish()
            }
        })
        binding.edit.onEditClickListener = object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                createBand()
            }
        }
        binding.bandRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.bandRecycler.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            when (position) {
                0 -> findNavController().navigate(R.id.action_to_band_name)
                1 -> findNavController().navigate(R.id.action_to_band_des)
                // Request code 100 is the one onActivityResult checks.
                2 -> startActivityForResult(Intent(requireContext(), LocationListActivity::class.java), 100)
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val info = viewModel.bandInfo
        // Guarantees a draft object, so the field screens and onActivityResult have somewhere to
        // write; an existing draft is kept.
        if (info.bandInfo == null) info.bandInfo = BandResponse()
        showRows()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val city = data?.getStringExtra("city")
        // Only a picked city, meaning result 101 with a non-null "city" extra, is applied;
        // cancelling leaves the old city.
        if (requestCode == 100 && resultCode == 101 && city != null) {
            viewModel.bandInfo.bandInfo?.city = city
            showRows()
        }
    }

    override fun onResume() {
        super.onResume()
        // Picks up the name or description edited on the other screens when navigating back here.
        showRows()
    }

    private fun row(type: Int, title: String, content: String?) = BandManagerModel().apply {
        this.type = type
        this.title = title
        this.content = content
    }

    private fun showRows() {
        // Without a view there is nothing to show, and the next onResume redraws the rows.
        if (_binding == null) return
        val band = viewModel.bandInfo.bandInfo
        rows.clear()
        rows.add(row(1, getString(R.string.band_name), band?.name))
        rows.add(row(3, getString(R.string.band_des), band?.profile))
        // The third row is the city, and its click opens the location picker.
        rows.add(row(1, "所在城市", band?.city))
        adapter.notifyDataSetChanged()
    }

    private fun createBand() {
        if (!LoginUtils.checkLogin()) return
        val band = viewModel.bandInfo.bandInfo
        if (TextUtils.isEmpty(band?.name)) {
            AlertTools.alert("请填写乐队名称!")
            return
        }
        val request = CreateBandRequest()
        request.name = band?.name
        // The description is URL-encoded as UTF-8, so "a b" becomes "a+b"; a missing description
        // is sent as "".
        request.profile = band?.profile?.let { URLEncoder.encode(it, "utf-8") } ?: ""
        request.city = band?.city
        // Genre is passed through from the draft; no row on this screen edits it.
        request.genre = band?.genre
        showLoadingDialog()
        viewModel.createTheBand(request, { bandId ->
            if (fragmentNotActive()) return@createTheBand
            dismissLoadingDialog()
            // Clears the shared draft, so it no longer holds the band just created.
            viewModel.bandInfo.bandInfo = null
            EventBus.getDefault().post(BandChangeEvent())
            BandDetailActivity.goBandDetail(bandId)
            requireActivity().finish()
        }, {
            if (fragmentNotActive()) return@createTheBand
            dismissLoadingDialog()
            // Falls back to the generic retry text when no message comes back.
            AlertTools.alert(it ?: getString(R.string.net_error_retry))
        }, {
            if (fragmentNotActive()) return@createTheBand
            dismissLoadingDialog()
            // The retry runs the whole createBand again, so login and the name are checked anew.
            showRefreshTokenDialog { createBand() }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding, so the destroyed view is no longer referenced.
        _binding = null
    }
}

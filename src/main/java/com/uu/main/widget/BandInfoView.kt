/*
 * A profile section summarising a user's bands. setData copies the given list and then takes one
 * of three paths. A non-empty list shows the horizontal card strip, titled for the viewer's own
 * profile or someone else's. An empty list shows a create prompt on the viewer's own profile and
 * hides the section on anyone else's. The strip shows at most three bands, plus an add tile on the
 * viewer's own profile when hasCreateBand is false. The adapter is created on the first non-empty
 * call; later calls reuse it and pass the refreshed list through setList.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.BandInfo
import com.uu.common.extension.getStrings
import com.uu.main.R

class BandInfoView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    interface IBandHandleListener {
        fun onCreateClick()
        fun toJoinClick()
        fun onClickBand(bid: Long)
    }

    private var mHasCreateBand = false
    private val mDataList: ArrayList<BandInfo> by lazy {
        arrayListOf<BandInfo>()
    }
    private var mAdapter: BandInfoAdapter? = null
    private var mListener: IBandHandleListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_brand_info_view, this, true)
    }

    /**
     * Visibility is reset first because an earlier empty call for another user may have hidden the
     * whole section.
     */
    fun setData(aid: Long, fromMe: Boolean, bandList: List<BandInfo>?, hasCreateBand: Boolean) {
        mHasCreateBand = hasCreateBand
        visibility = View.VISIBLE
        mDataList.clear()
        bandList?.let {
            mDataList.addAll(it )
        }
        if(mDataList.isNotEmpty()){
            if(fromMe){
                findViewById<TextView>(R.id.my_bank_tv).text = getStrings(R.string.my_band)
            }else{
                findViewById<TextView>(R.id.my_bank_tv).text = getStrings(R.string.ta_band)
            }
            // The count is taken before trimming and before the add tile: two or more real bands
            // show the "more" link.
            findViewById<TextView>(R.id.moreBandTv).visibility =  if (mDataList.size < 2) View.GONE else View.VISIBLE
            // The link opens the band list screen with this user's id and hasCreateBand. The
            // listener is replaced on each setData call.
            findViewById<TextView>(R.id.moreBandTv).setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    ARouter.getInstance().build("/activity/my_band_list")
                        .withLong("key_user_id", aid)
                        .withBoolean("isCreateBand", hasCreateBand)
                        .navigation()
                }
            })
            initBandList(fromMe,hasCreateBand)
        }else{
            if(fromMe){
                // On the viewer's own empty profile, the list is hidden and create_ll is shown; it
                // routes taps to onCreateClick.
                findViewById<HorizontalView>(R.id.bank_info_cl).visibility = View.GONE
                findViewById<LinearLayout>(R.id.create_ll).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.create_ll).setOnClickListener(object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        mListener?.onCreateClick()
                    }
                })
            }else{
                visibility = View.GONE
            }
        }


    }


    /**
     * Keeps the first three bands in order, working in place on mDataList. For example, five bands
     * become the first three, while a list of three or fewer is left unchanged.
     */
    private fun filterFirstThree() {
        if (mDataList.size > 3) {
            val newList = arrayListOf<BandInfo>()
            repeat(3) {
                newList.add(mDataList.removeAt(0))
            }
            mDataList.clear()
            mDataList.addAll(newList)
        }
    }

    fun setListener(listener: IBandHandleListener) {
        mListener = listener
    }

    private fun initBandList(fromMe: Boolean, hasCreateBand: Boolean) {
        val onlyOne = handleBandList(fromMe, hasCreateBand)
        findViewById<HorizontalView>(R.id.bank_info_cl).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.create_ll).visibility = View.GONE
        // Whether an adapter exists is read from the RecyclerView itself, so initAdapter, and with
        // it the decoration and layout manager setup, runs once.
        if (findViewById<HorizontalRV>(R.id.recyclerView).adapter == null) {
            initAdapter(onlyOne)
        } else {
            mAdapter?.onlyOne = onlyOne
            mAdapter?.setList(mDataList)
        }
    }

    private fun handleBandList(fromMe: Boolean, hasCreateBand: Boolean): Boolean {
        filterFirstThree()
        // The placeholder is appended after trimming, so the viewer's own list can reach four
        // entries: three bands plus the add tile.
        if (!hasCreateBand && fromMe) mDataList.add(BandInfo().apply {
            addBand = true
        })
        // Counted after the add tile is appended. One band on the viewer's own profile without a
        // created band gives two items, so onlyOne is false; a single band on someone else's
        // profile gives true.
        return (mDataList.size == 1)
    }

    private fun initAdapter(onlyOne: Boolean) {
        findViewById<HorizontalRV>(R.id.recyclerView).addItemDecoration(BandItemDecoration())
        findViewById<HorizontalRV>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        // The adapter's callbacks go to mListener, which is read at click time, so setListener may
        // also be called after the adapter exists.
        mAdapter = BandInfoAdapter(onlyOne, mDataList, object : BandInfoAdapter.IBandAdapterListener {
            override fun onCreateBand() {
                mListener?.onCreateClick()
            }

            override fun onClickBand(bid: Long) {
                mListener?.onClickBand(bid)
            }
        })
        findViewById<HorizontalRV>(R.id.recyclerView).adapter = mAdapter
    }
}

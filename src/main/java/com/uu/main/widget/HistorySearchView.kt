/*
 * Shows saved HistorySearch entries as wrapping tags and lets the user clear them. setData builds
 * a non-scrolling flexbox list, forwards tag taps to onFlowTagClick and wires the clear button to
 * a confirmation dialog. Confirming deletes all history rows through the Room DAO, refreshes the
 * list and hides the whole view. The dialog is created once, reused for later clears, and
 * dismissed when the view leaves the window.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.db.HistorySearch
import com.uu.common.db.RoomDatabaseUtils
import com.uu.common.dialog.CommonDialogFragment
import com.uu.common.dialog.DialogUtils
import com.uu.common.extension.getStrings
import com.uu.common.utils.ActivityUtils
import com.uu.main.R
import com.uu.main.adapter.HistoryAdapter

class HistorySearchView : ConstraintLayout {
    constructor(context: Context,attrs: AttributeSet) : super(context,attrs)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_history_search,this,true)
    }

    private var dialog:CommonDialogFragment? = null
    var onFlowTagClick: OnFlowTagClickListener? = null


    private fun showDialog(){
        // The dialog needs a hosting AppCompatActivity for its fragment manager; without one the
        // clear button does nothing.
        val act = ActivityUtils.findAppCompatActivity(context)?: return
        // The first call builds the dialog through DialogUtils; later calls re-show the stored
        // instance under the tag "dialog".
        if(dialog == null){
            dialog = DialogUtils.showCommonDialog(act.supportFragmentManager,context.getString(R.string.dialog_delete_history),
                getStrings(R.string.cancel), object : OnNoDoubleClickListener(){
                    override fun onNoDoubleClick(v: View?) {
                        dialog?.dismiss()
                    }
                },
                getStrings(R.string.confirm),object : OnNoDoubleClickListener(){
                    override fun onNoDoubleClick(v: View?) {
                        dialog?.dismiss()
                        //清除历史
                        RoomDatabaseUtils.instance.historyDao().deleteAll()
                        findViewById<RecyclerView>(R.id.flowLayout).adapter?.notifyDataSetChanged()
                        this@HistorySearchView.visibility = View.GONE
                    }
                },
                false,
                2
            )
        } else {
            dialog?.show(act.supportFragmentManager,"dialog")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dialog?.dismiss()
    }

    fun setData(histories:List<HistorySearch>){
        // An empty list leaves the view and any earlier adapter untouched, and the clear button is
        // not wired.
        if(histories.isEmpty()){
            return
        }
        // The cast requires callers to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        val adapter = HistoryAdapter(histories as ArrayList<HistorySearch>)
        val flexBoxLayoutManager = object : FlexboxLayoutManager(context){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        flexBoxLayoutManager.flexDirection = FlexDirection.ROW
        flexBoxLayoutManager.flexWrap = (FlexWrap.WRAP)
        findViewById<RecyclerView>(R.id.flowLayout).layoutManager = flexBoxLayoutManager
        findViewById<RecyclerView>(R.id.flowLayout).adapter = adapter
        // The position indexes the same histories list that was handed to the adapter.
        adapter.setOnItemClickListener { _, _, position ->
            onFlowTagClick?.onFlowTagClick(histories[position])
        }
        findViewById<View>(R.id.btnClear).setOnClickListener { showDialog() }

    }


    /**
     * The owner implements this and assigns it to onFlowTagClick to receive the tapped entry; with
     * no listener set, tag taps are ignored.
     */
    interface OnFlowTagClickListener {
        fun onFlowTagClick(tag: HistorySearch)
    }

}

/*
 * Shows a row of 44dp cells in a RecyclerView, one per BottomCellBean. Each position is its own
 * view type, so onCreateViewHolder builds the cell that matches that item's fId. Binding applies
 * the select and enable flags and sets a click handler that asks the callback before moving the
 * selection to that cell.
 */
package com.uu.main.record.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.uu.main.record.RecordC
import com.uu.main.record.base.BaseCellView
import com.uu.main.record.bean.BottomCellBean
import com.uu.main.record.utils.dp2px
import com.uu.main.record.utils.fetchChooseCellView

class CellAdapter(
    val context: Context?,
    private val index: Int,
    var dataList:ArrayList<BottomCellBean>,
    val click: (Int, position: Int, fId:String) -> Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data=dataList[position]
        with((holder as VH)){
            bind(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Because viewType equals position, this is the item the view is being created for, and
        // views are reused only at the same position.
        val data=dataList[viewType]
        val width= dp2px(44f)
        val height= dp2px(44f)
        val view=fetchChooseCellView(context!!,width,height,data.fId!!, RecordC.TYPE_CELL_BOTTOM)
        return VH(view)
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        var view:View=view
        fun bind(data: BottomCellBean){
            with(view as BaseCellView){
                changeSelectState(data.select)
                changeEnableState(data.enable)
            }
            view.setOnClickListener {
                if(data.enable){
                    // A click on an already selected cell skips the callback, and a false return
                    // leaves the selection as it was.
                    if(!data.select&&click(index,adapterPosition,data.fId!!)){
                        dataList.forEach {
                            it.select=false
                        }
                        data.select=true
                        // A full refresh makes every cell rebind its new select state.
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

}

/*
 * DiffUtil callback: same work_id means same row; equal toString text means unchanged content.
 */
package com.uu.main.fragment

import androidx.recyclerview.widget.DiffUtil
import com.uu.common.bean.WorkBean

/** Custom DiffUtil.ItemCallback for WorkBean items */
class WorkDiffCallback : DiffUtil.ItemCallback<WorkBean>() {
    override fun areItemsTheSame(oldItem: WorkBean, newItem: WorkBean): Boolean {
        return oldItem.work_id == newItem.work_id
    }

    override fun areContentsTheSame(oldItem: WorkBean, newItem: WorkBean): Boolean {
        // Fields absent from WorkBean's toString output do not count toward content equality.
        return oldItem.toString() == newItem.toString()
    }
}

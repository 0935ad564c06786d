/*
 * Click listener whose onNoDoubleClick does nothing, so clicks routed to it have no effect.
 */
package com.uu.main.fragment

import android.view.View
import com.uu.common.base.OnNoDoubleClickListener

class EmptyNoDoubleClickListener : OnNoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        // intentionally empty
    }
}

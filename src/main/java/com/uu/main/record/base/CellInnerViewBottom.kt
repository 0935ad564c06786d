/*
 * Empty RelativeLayout that CellViewBase3 creates for bottom-type cells.
 */
package com.uu.main.record.base

import android.annotation.SuppressLint
import android.content.Context
import android.widget.RelativeLayout

@SuppressLint("ViewConstructor")
class CellInnerViewBottom(context: Context?) : RelativeLayout(context)

/*
 * Empty RelativeLayout that CellViewBase3 creates for video and preview cells.
 */
package com.uu.main.record.base

import android.annotation.SuppressLint
import android.content.Context
import android.widget.RelativeLayout

@SuppressLint("ViewConstructor")
class CellInnerViewRecord(context: Context?) : RelativeLayout(context)

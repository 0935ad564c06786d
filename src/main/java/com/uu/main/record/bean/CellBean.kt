/*
 * Pairs a View with a list of CellInnerViewRecord objects.
 */
package com.uu.main.record.bean

import android.view.View

import com.uu.main.record.base.CellInnerViewRecord

import java.util.ArrayList

class CellBean(var view: View, var list: ArrayList<CellInnerViewRecord>)

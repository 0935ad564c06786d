/*
 * Carries a list of CellAdapter objects together with an index.
 */
package com.uu.main.record.bean

import com.uu.main.record.adapter.CellAdapter

import java.util.ArrayList

class DownloadRefreshBean(
    val adapterList: ArrayList<CellAdapter>,
    val index: Int
) {
}

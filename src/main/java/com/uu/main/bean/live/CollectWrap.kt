/*
 * Page result for a work list: a refresh flag, a noMore flag defaulting false, a nullable list and
 * BaseWrap flags.
 */
package com.uu.main.bean.live

import com.uu.main.bean.WorkCommonBean

import java.util.ArrayList

class CollectWrap(var isRefresh: Boolean, var noMore: Boolean = false, var list: ArrayList<WorkCommonBean>? = null) : BaseWrap()

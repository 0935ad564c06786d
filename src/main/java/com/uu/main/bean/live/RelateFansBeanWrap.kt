/*
 * Paged RelateFansBean result in the same shape as CollectWrap, except that isRefresh defaults to
 * true. noMore defaults to false, the list to null, and the BaseWrap flags are included.
 */
package com.uu.main.bean.live

import com.uu.main.bean.RelateFansBean

import java.util.ArrayList

class RelateFansBeanWrap(var isRefresh: Boolean = true,
                         var noMore: Boolean = false,
                         var list: ArrayList<RelateFansBean>? = null) : BaseWrap()

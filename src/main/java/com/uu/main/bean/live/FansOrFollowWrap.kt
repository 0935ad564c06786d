/*
 * Nullable RelateFansBean list with a refresh flag defaulting to true, and no status flags.
 */
package com.uu.main.bean.live

import com.uu.main.bean.RelateFansBean

import java.util.ArrayList

class FansOrFollowWrap(var list: ArrayList<RelateFansBean>?, var isRefresh: Boolean = true)

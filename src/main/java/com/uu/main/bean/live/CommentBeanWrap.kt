/*
 * Pairs a nullable comment list with a refresh flag that defaults to true, and has no BaseWrap
 * flags.
 */
package com.uu.main.bean.live

import com.uu.main.bean.CommentBean

import java.util.ArrayList

class CommentBeanWrap(var list: ArrayList<CommentBean>?, var isRefresh: Boolean = true)

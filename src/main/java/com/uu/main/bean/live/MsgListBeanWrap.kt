package com.uu.main.bean.live

import com.uu.common.bean.BaseWrap
import com.uu.common.bean.MessageListBean

/**
 *    desc   : 获取消息列表数据
 */
class MsgListBeanWrap(var isRefresh:Boolean=true,var noMore:Boolean=false, var list: ArrayList<MessageListBean>? = null) : BaseWrap()

/*
 * Target of a system-message click: a type code plus its data string.
 */
package com.uu.common.bean

/**
 * @Description  消费任务系统消息点击跳转数据实体
 */
class SysJumpBean {
    //type为1代表作品详情，2代表目标
    var type : Int = 0
    var data : String? = null
}

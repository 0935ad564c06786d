/*
 * Request fields for refusing to join a band, built on BaseRequest.
 */
package com.uu.common.bean

//拒绝加入乐队请求
class RefuseBandRequest : BaseRequest() {
    var bid : Long = 0 //乐队Id
    var msgId: Long = 0  //消息Id
    var uid : Long = 0
    var sign: String? = null
}

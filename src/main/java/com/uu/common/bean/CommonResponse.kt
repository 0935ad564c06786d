/*
 * Response adding a nullable messageId and userSig to the BaseModel fields.
 */
package com.uu.common.bean

import com.uu.common.bean.main.BaseModel

class CommonResponse:BaseModel(){
    var messageId:String?=null              // 消息Id
    var userSig:String?=null                // 用户sig
}

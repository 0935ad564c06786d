/*
 * Groups content, work id, position and message id as mutable properties.
 */
package com.uu.main.bean

class AddCommentSuccess(var content: String,var  workId:Long, var position:Int,var messageId:String)

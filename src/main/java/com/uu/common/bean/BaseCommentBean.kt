/*
 * Comment fields shared by subclasses such as CommentBean, which writes them to a parcel in the
 * same order they are declared here.
 */
package com.uu.common.bean

open class BaseCommentBean{
    var author_head_url: String? = null					    // 评论者头像url
    var author_id:Long=0			                        // 评论者ID
    var author_name:String?=null					        // 评论者昵称
    var child_num:Int=0 					                // 子评论的数量
    var comment_content:String? =null					    // 评论内容
    var create_time:Long=0                                  // 评论时间 时间戳
    var id:String? =null 					                // 评论ID
    var like_num:Int=0 					                    // 评论点赞数
    var page_1:Long =0                                    // 翻页参数1，拉取子评论好也主评论是必填
    var page_2:Long =0                                    // 翻页参数2，拉取主评论时必填
    var work_id:Long=0 					                    // 作品ID
    var is_follow:Boolean = false                           // 是否有关注评论者
    var messageId:String? =null                             // 消息ID
    var is_like:Boolean=false                               // 只是否点赞
    /**
     * Defaults to true, unlike the other flags here, so a comment that never had this field set
     * counts as coming from a verified user.
     */
    var is_verify:Boolean =true                             // 是否验证用户


}

/*
 * Holds the fields of one comment as plain mutable properties and makes the type Parcelable so it
 * can be passed between Android components. The class is open so that CommentBean can add its own
 * fields on top.
 */
package com.uu.main.bean

import android.os.Parcel
import android.os.Parcelable

open class BaseCommentBean() : Parcelable {
    var id: String? = null

    /**
     * author_head_url作者头像
     * author_id 作者id
     * author_name 评论的userName
     * "comment_content": "string",  评论内容
     * create_time 创建时间
     * is_focus 是否关注了评论人
     * like  是否点赞了评论
     * like_num  点赞数量
     * page_1 子评论页面
     * page_2 父评论页面
     * work_id 作品id
     */
    var author_head_url: String? = null
    var author_id: Long = 0
    var author_name: String? = null
    var comment_content: String? = null
    var create_time: Long = 0
    var is_focus: Boolean = false
    var like: Boolean = false
    var like_num: Int = 0
    var page_1: Long = 0
    var page_2: Long = 0
    var work_id: Long = 0

    var child_num: Int = 0

    // 聊天时记录当前这条评论的id
    var messageId: String? = null


    // 是否可点赞
    var isVerify = true


    constructor(parcel: Parcel) : this()


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    /**
     * Android looks up a static CREATOR field to rebuild instances from a Parcel. JvmField makes
     * it a plain Java static field, which that lookup needs.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseCommentBean> = object : Parcelable.Creator<BaseCommentBean> {
            override fun createFromParcel(parcel: Parcel): BaseCommentBean {
                return BaseCommentBean(parcel)
            }

            override fun newArray(size: Int): Array<BaseCommentBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

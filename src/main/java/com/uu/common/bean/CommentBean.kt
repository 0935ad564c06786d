/*
 * Parcelable comment that adds work info, a reply list and list-insert state to the fields it
 * inherits from BaseCommentBean. The parcel constructor reads fields in the same order that
 * writeToParcel writes them, with each boolean stored as one byte. Only the inherited fields go
 * through the parcel, so state, workInfo, toAddReplyCommentPosition and replyList come back at
 * their defaults.
 */
package com.uu.common.bean

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

class CommentBean:BaseCommentBean,Parcelable{
    // 是否成功
    var state = 0                                                       // 状态 1 加入列表成功 0 加入列表失败
    // 是否成功 ———— end

    var workInfo: WorkBean? = null // 作品信息

    /**
     * Starts at -1, which is outside every list index, until a position is assigned.
     */
    var toAddReplyCommentPosition =-1   // 增加一条子评论的，插入位置

    var replyList: ArrayList<ReplyBean>? = null // 回复列表

    // 获取子评论列表，如果没有先创建
    fun fetchReplyList():ArrayList<ReplyBean>{
        if(replyList==null){
            replyList = ArrayList()
        }
        return replyList!!
    }


    constructor() : super()

    /**
     * Each read must match writeToParcel one for one; a change in order on either side shifts
     * every field that comes after it.
     */
    constructor(parcel: Parcel) : this() {
        author_head_url = parcel.readString()
        author_id = parcel.readLong()
        author_name = parcel.readString()
        child_num = parcel.readInt()
        comment_content = parcel.readString()
        create_time = parcel.readLong()
        id = parcel.readString()
        like_num = parcel.readInt()
        page_1 = parcel.readLong()
        page_2 = parcel.readLong()
        work_id = parcel.readLong()
        // A byte of 0 reads as false; any other value reads as true.
        is_follow = parcel.readByte() != 0.toByte()
        messageId = parcel.readString()
        is_like = parcel.readByte() != 0.toByte()
        is_verify= parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(author_head_url)
        parcel.writeLong(author_id)
        parcel.writeString(author_name)
        parcel.writeInt(child_num)
        parcel.writeString(comment_content)
        parcel.writeLong(create_time)
        parcel.writeString(id)
        parcel.writeInt(like_num)
        parcel.writeLong(page_1)
        parcel.writeLong(page_2)
        parcel.writeLong(work_id)
        parcel.writeByte(if (is_follow) 1 else 0)
        parcel.writeString(messageId)
        parcel.writeByte(if (is_like) 1 else 0)
        parcel.writeByte(if (is_verify) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it when rebuilding CommentBean objects from
     * a parcel.
     */
    companion object CREATOR : Parcelable.Creator<CommentBean> {
        override fun createFromParcel(parcel: Parcel): CommentBean {
            return CommentBean(parcel)
        }

        override fun newArray(size: Int): Array<CommentBean?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Reply to a comment, made Parcelable on top of fields inherited from BaseCommentBean.
 * writeToParcel and the Parcel constructor move fifteen of those fields in one fixed order, so
 * both lists must change together, or every later value is read from the wrong offset.
 */
package com.uu.common.bean

import android.os.Parcel
import android.os.Parcelable

// 回复评论实体
class ReplyBean() : BaseCommentBean(), Parcelable {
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
        // is_follow, is_like and is_verify each take one byte, and only 0 reads back as false.
        is_follow = parcel.readByte() != 0.toByte()
        messageId = parcel.readString()
        is_like = parcel.readByte() != 0.toByte()
        is_verify = parcel.readByte() != 0.toByte()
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
     * The creator is typed to BaseCommentBean, so a reader expecting BaseCommentBean gets a
     * ReplyBean back, and newArray returns BaseCommentBean slots that all start as null.
     */
    companion object CREATOR : Parcelable.Creator<BaseCommentBean> {
        override fun createFromParcel(parcel: Parcel): BaseCommentBean {
            return ReplyBean(parcel)
        }

        override fun newArray(size: Int): Array<BaseCommentBean?> {
            return arrayOfNulls(size)
        }
    }
}

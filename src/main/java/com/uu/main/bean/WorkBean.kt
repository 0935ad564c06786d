/*
 * Describes one work, with its text, images, audio or video, its author and sub author, counts,
 * flags and local-only fields, and serves both as a list item and as a Parcelable. itemType
 * returns type, so a MultiItemEntity adapter picks a layout from the same number that gives the
 * work's kind. writeToParcel and the Parcel constructor must handle the same fields, with the same
 * types and in the same order; a change to one needs the matching change to the other.
 */
package com.uu.main.bean

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 作品的bean
 */

class WorkBean() : MultiItemEntity, Parcelable {

    /**
     * Starts at -1 rather than 0; it is written and read near the end of the parcel, not in
     * declaration order.
     */
    var commentPageNum = -1

    var author_head_url: String? = null

    var author_id: Long = 0

    var author_name: String? = null

    var sub_author_head_url: String? = null
    var sub_author_id: Long = 0
    var sub_author_name: String? = null

    /**
     * 收藏数量
     */
    var collect_num: Int = 0

    /**
     * Parceled with writeTypedList and read back through CommentBean.CREATOR, so CommentBean must
     * stay Parcelable; a null list comes back as null.
     */
    var comment: List<CommentBean>? = null

    /**
     * 评论数量
     */
    var comment_num: Int = 0

    /**
     * 总的评论数量
     */
    var total_comment: Int = 0

    var create_time: Long = 0

    /**
     * 作品第一张图片
     */
    var first_pic_url: String? = null

    var like_num: Int = 0

    /**
     * Not written to the parcel, so a copy made by createFromParcel has it null.
     */
    var like_arr: ArrayList<String>? = null

    /**
     * 图片链接列表
     */
    var source_url_list: List<String>? = null

    /**
     * 作品内容
     */
    var txt: String? = null

    /**
     * Not written to the parcel, so a copy made by createFromParcel has it null.
     */
    var notice_tag: ArrayList<TagBean>? = null

    /**
     * 类型，同时作为列表项类型
     */
    var type: Int = 0

    var work_id: Long = 0

    //观看或者收听数量
    var watch_num: Int = 0

    //音频地址
    var musicUrl: String? = null
    /**
     * Not written to the parcel, so a copy made by createFromParcel has it null.
     */
    var tool: List<MusicTool>? = null

    //视频地址
    var videoUrl: String? = null
    var video_height: Int = 0
    var video_width: Int = 0
    var video_time: Long = 0
    var audio_time: Long = 0

    var first_pic_width: Int = 0
    var first_pic_height: Int = 0

    var pic_view_width: Int = 0
    var pic_view_height: Int = 0

    /**
     * Not written to the parcel, so a copy made by createFromParcel has it null.
     */
    var picUrlList: ArrayList<String>? = null

    /**
     * 是否已经点赞
     */
    var is_like: Boolean = false

    /**
     * 是否已经关注
     */
    var is_focus: Boolean = false

    var is_collect: Boolean = false

    var traceId: String? = null
    var traceInfo: String? = null


    /**
     * The three local fields are parceled too, after traceInfo, with local as the very last value.
     */
    var local_head: String? = null
    var local_pic_url: String? = null
    var local: Boolean = false

    /**
     * Returns type unchanged, so the adapter's view type and the work's type are the same number;
     * changing type on a shown item changes which layout it maps to.
     */
    override val itemType: Int
        get() = type


    /**
     * Writes each carried field in a fixed order; nullable strings and lists may be null, and
     * Parcel records that so the matching reads return null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(author_head_url)
        dest.writeLong(author_id)
        dest.writeString(author_name)
        dest.writeString(sub_author_head_url)
        dest.writeLong(sub_author_id)
        dest.writeString(sub_author_name)
        dest.writeInt(collect_num)
        dest.writeTypedList(comment)
        dest.writeInt(comment_num)
        dest.writeInt(total_comment)
        dest.writeLong(create_time)
        dest.writeString(first_pic_url)
        dest.writeInt(like_num)
        // Read back with createStringArrayList, so the copy always holds an ArrayList, whatever
        // List type the original had.
        dest.writeStringList(source_url_list)
        dest.writeString(txt)
        dest.writeInt(type)
        dest.writeLong(work_id)
        dest.writeInt(watch_num)
        dest.writeString(musicUrl)
        dest.writeString(videoUrl)
        dest.writeInt(video_height)
        dest.writeInt(video_width)
        dest.writeLong(video_time)
        dest.writeLong(audio_time)
        dest.writeInt(first_pic_width)
        dest.writeInt(first_pic_height)
        dest.writeInt(pic_view_width)
        dest.writeInt(pic_view_height)
        // Each boolean goes out as one byte, 1 or 0; the constructor turns any nonzero byte back
        // into true.
        dest.writeByte(if (is_like) 1 else 0)
        dest.writeByte(if (is_focus) 1 else 0)
        dest.writeByte(if (is_collect) 1 else 0)
        dest.writeString(traceId)
        dest.writeString(traceInfo)

        dest.writeString(local_head)
        dest.writeString(local_pic_url)
        // commentPageNum and then local come last, and the reads end with the same two in the same
        // order.
        dest.writeInt(commentPageNum)
        dest.writeByte(if (local) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkBean> {
        override fun createFromParcel(parcel: Parcel): WorkBean {
            return WorkBean(parcel)
        }

        override fun newArray(size: Int): Array<WorkBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Runs the no-arg constructor first, so fields not read below keep their initial values, for
     * example commentPageNum would stay -1. It then reads every field with the same type and in
     * the same order that writeToParcel wrote them; one mismatch shifts every later read.
     */
    constructor(parcel: Parcel) : this() {
        author_head_url = parcel.readString()
        author_id = parcel.readLong()
        author_name = parcel.readString()
        sub_author_head_url = parcel.readString()
        sub_author_id = parcel.readLong()
        sub_author_name = parcel.readString()
        collect_num = parcel.readInt()
        comment = parcel.createTypedArrayList(CommentBean.CREATOR);
        comment_num = parcel.readInt()
        total_comment = parcel.readInt()
        create_time = parcel.readLong()
        first_pic_url = parcel.readString()
        like_num = parcel.readInt()
        source_url_list = parcel.createStringArrayList()
        txt = parcel.readString()
        type = parcel.readInt()
        work_id = parcel.readLong()
        watch_num = parcel.readInt()
        musicUrl = parcel.readString()
        videoUrl = parcel.readString()
        video_height = parcel.readInt()
        video_width = parcel.readInt()
        video_time = parcel.readLong()
        audio_time = parcel.readLong()
        first_pic_width = parcel.readInt()
        first_pic_height = parcel.readInt()
        pic_view_width = parcel.readInt()
        pic_view_height = parcel.readInt()
        is_like = parcel.readByte() != 0.toByte()
        is_focus = parcel.readByte() != 0.toByte()
        is_collect = parcel.readByte() != 0.toByte()
        traceId = parcel.readString()
        traceInfo = parcel.readString()
        local_head = parcel.readString()
        local_pic_url = parcel.readString()
        commentPageNum = parcel.readInt()
        local = parcel.readByte() != 0.toByte()
    }


}

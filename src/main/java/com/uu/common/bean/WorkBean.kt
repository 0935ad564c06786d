/*
 * Holds one work item's author, media, comment, tag and merge data, and lets it pass between
 * Android components as a Parcel. The secondary constructor rebuilds an instance by reading values
 * in exactly the order writeToParcel writes them, so the two lists of calls must change together,
 * field for field and type for type. The like count and the like, follow and black flags live in
 * BaseLikeBean and travel through its accessors as the first four values. The itemType override
 * hands type to the list adapter's multi-item support.
 */
package com.uu.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.uu.common.base.BaseLikeBean

class WorkBean() : BaseLikeBean(), MultiItemEntity, Parcelable {

    /**
     * Reads by position, with no field tags. Adding, removing or reordering a read without the
     * matching write shifts every later value, for example reading an Int where a String was
     * written.
     */
    constructor(parcel: Parcel) : this() {
        // The base-class like state comes first because writeToParcel writes getLike_num and the
        // three flags before any WorkBean field.
        setLike_num(parcel.readInt())
        set_like(parcel.readByte() != 0.toByte())
        set_follow(parcel.readByte() != 0.toByte())
        set_black(parcel.readByte() != 0.toByte())
        author_head_url = parcel.readString()
        author_id = parcel.readLong()
        author_name = parcel.readString()
        sub_author_head_url = parcel.readString()
        sub_author_id = parcel.readLong()
        sub_author_name = parcel.readString()
        collect_num = parcel.readInt()
        comment_page = parcel.readInt()
        // writeTypedList of a null list writes a -1 length, and createTypedArrayList returns null
        // for it, so a null comment list comes back as null rather than empty.
        comment = parcel.createTypedArrayList(CommentBean.CREATOR)
        hot_comment = parcel.createTypedArrayList(CommentBean.CREATOR)
        comment_num = parcel.readInt()
        total_comment = parcel.readInt()
        create_time = parcel.readLong()
        first_pic_url = parcel.readString()
        source_url_list = parcel.createStringArrayList()
        tag = parcel.createTypedArrayList(TagBean.CREATOR)
        type = parcel.readInt()
        work_id = parcel.readLong()
        watch_num = parcel.readInt()
        tool = parcel.createTypedArrayList(MusicTool.CREATOR)
        musicUrl = parcel.readString()
        videoUrl = parcel.readString()
        video_time = parcel.readLong()
        first_pic_width = parcel.readInt()
        first_pic_height = parcel.readInt()
        traceId = parcel.readString()
        traceInfo = parcel.readString()
        local_head = parcel.readString()
        local_pic_url = parcel.readString()
        // Booleans travel as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        local = parcel.readByte() != 0.toByte()
        band_creater = parcel.readLong()
        is_can_merge = parcel.readInt()
        merge_layout = parcel.readString()
        merge_stream = parcel.createStringArrayList()
        title = parcel.readString()
        head_pics = parcel.createStringArrayList()
        is_band = parcel.readByte() != 0.toByte()
        fansnum = parcel.readInt()
    }

    var author_head_url: String? = null
    var author_id: Long = 0
    var author_name: String? = null

    var sub_author_head_url: String? = null
    var sub_author_id: Long = 0
    var sub_author_name: String? = null

    var collect_num = 0
    var comment_page = 0
    var comment : List<CommentBean>? = null
    var hot_comment : List<CommentBean>? = null
    var comment_num = 0
    var total_comment = 0
    var create_time: Long = 0
    var first_pic_url: String? = null
    var source_url_list:List<String>? = null
    var tag : ArrayList<TagBean>? = null
    var type = 0
    var work_id: Long = 0
    var watch_num : Int = 0
    var tool : List<MusicTool>? = null
    var musicUrl : String? = null
    /**
     * picUrlList and like_arr are neither written to nor read from the parcel, so an instance
     * rebuilt by CREATOR has both as null whatever the sender held.
     */
    var picUrlList: ArrayList<String>? = null
    var like_arr: ArrayList<String>? = null
    var videoUrl : String? = null
    var video_time : Long = 0L
    var first_pic_width : Int = 0
    var first_pic_height : Int = 0
    var traceId : String? = null
    var traceInfo : String? = null
    // local
    var local_head : String? = null
    var local_pic_url : String? = null

    var local = false
    var band_creater : Long=0L

    var is_can_merge = 0
    var merge_layout : String? = null
    var merge_stream : List<String>? = null

    var title:String?=null
    /**
     * The multi-item adapter picks an item's view by this value, so the raw type is the view-type
     * key; two works with type 2 share one layout.
     */
    override val itemType: Int get() {
        return type
    }

    var head_pics:List<String>?=null
    var is_band = false
    var fansnum = 0


    /**
     * Builds one line of name=value pairs for logging; nested lists are shown through their
     * elements' own toString.
     */
    override fun toString(): String {
        return "WorkBean(author_head_url=$author_head_url, author_id=$author_id, author_name=$author_name, sub_author_head_url=$sub_author_head_url, sub_author_id=$sub_author_id, sub_author_name=$sub_author_name, collect_num=$collect_num, comment_page=$comment_page, comment=$comment, hot_comment=$hot_comment, comment_num=$comment_num, total_comment=$total_comment, create_time=$create_time, first_pic_url=$first_pic_url, source_url_list=$source_url_list, tag=$tag, type=$type, work_id=$work_id, watch_num=$watch_num, tool=$tool, musicUrl=$musicUrl, picUrlList=$picUrlList,like_arr=$like_arr, video_time=$video_time, first_pic_width=$first_pic_width, first_pic_height=$first_pic_height, traceId=$traceId, traceInfo=$traceInfo, local_head=$local_head, local_pic_url=$local_pic_url, local=$local, band_creater=$band_creater, is_can_merge=$is_can_merge, merge_layout=$merge_layout, merge_stream=$merge_stream, title=$title, head_pics=$head_pics, is_band=$is_band, fansnum=$fansnum)"
    }

    /**
     * Must mirror the parcel constructor step for step. The flags argument is ignored, so every
     * value is written the same way in every context.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(getLike_num())
        parcel.writeByte(if (is_like()) 1 else 0)
        parcel.writeByte(if (is_follow()) 1 else 0)
        parcel.writeByte(if (is_black()) 1 else 0)
        parcel.writeString(author_head_url)
        parcel.writeLong(author_id)
        parcel.writeString(author_name)
        parcel.writeString(sub_author_head_url)
        parcel.writeLong(sub_author_id)
        parcel.writeString(sub_author_name)
        parcel.writeInt(collect_num)
        parcel.writeInt(comment_page)
        parcel.writeTypedList(comment)
        parcel.writeTypedList(hot_comment)
        parcel.writeInt(comment_num)
        parcel.writeInt(total_comment)
        parcel.writeLong(create_time)
        parcel.writeString(first_pic_url)
        parcel.writeStringList(source_url_list)
        parcel.writeTypedList(tag)
        parcel.writeInt(type)
        parcel.writeLong(work_id)
        parcel.writeInt(watch_num)
        parcel.writeTypedList(tool)
        parcel.writeString(musicUrl)
        parcel.writeString(videoUrl)
        parcel.writeLong(video_time)
        parcel.writeInt(first_pic_width)
        parcel.writeInt(first_pic_height)
        parcel.writeString(traceId)
        parcel.writeString(traceInfo)
        parcel.writeString(local_head)
        parcel.writeString(local_pic_url)
        parcel.writeByte(if (local) 1 else 0)
        parcel.writeLong(band_creater)
        parcel.writeInt(is_can_merge)
        parcel.writeString(merge_layout)
        parcel.writeStringList(merge_stream)
        parcel.writeString(title)
        parcel.writeStringList(head_pics)
        parcel.writeByte(if (is_band) 1 else 0)
        parcel.writeInt(fansnum)
    }

    /**
     * Zero declares that no file descriptors are among the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android finds it as the static field every Parcelable type
     * must provide; createFromParcel just delegates to the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<WorkBean> {
        override fun createFromParcel(parcel: Parcel): WorkBean {
            return WorkBean(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, which the framework fills in
         * when it unparcels arrays of WorkBean.
         */
        override fun newArray(size: Int): Array<WorkBean?> {
            return arrayOfNulls(size)
        }
    }
}

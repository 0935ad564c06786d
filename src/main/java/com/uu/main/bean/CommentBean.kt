/*
 * Extends the shared comment fields with the related work, a reply list and UI state, and repeats
 * the same Parcelable setup.
 */
package com.uu.main.bean

import android.os.Parcel
import android.os.Parcelable

class CommentBean : BaseCommentBean, Parcelable{

    var workInfo: WorkBean? = null
    var toAddReplyCommentPosition = -1
    /**
     * The list is created empty on first access. Because it is a val, the same list object stays
     * for the bean's lifetime and only its contents change.
     */
    val replyList:ArrayList<ReplyBean> by lazy {
        arrayListOf<ReplyBean>()
    }

    var state: Int = 0


    constructor()


    constructor(parcel: Parcel) : this()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentBean> = object : Parcelable.Creator<CommentBean> {
            override fun createFromParcel(parcel: Parcel): CommentBean {
                return CommentBean(parcel)
            }

            override fun newArray(size: Int): Array<CommentBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Builds each child view of a CFlowLayout from a TagBean list. Music entries get the music tool
 * layout, with an icon and a label fitted to a width limit. Other entries get a plain tag showing
 * the name. Both kinds get a 6dp right margin so neighbouring tags do not touch.
 */
package com.uu.main.widget

import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.uu.common.bean.TagBean
import com.uu.common.extension.deviceWidth
import com.uu.common.extension.dp2px
import com.uu.common.extension.getStrings
import com.uu.common.utils.ImageUtils
import com.uu.main.R
import com.uu.main.utils.CommentUtils
import com.uu.main.widget.flow.CFlowLayout
import com.uu.main.widget.flow.CTagAdapter

class TagListAdapter(tagList: ArrayList<TagBean>) : CTagAdapter<TagBean>(tagList) {
    /**
     * getView reads from this field by position and ignores its t argument, so reassigning tagList
     * changes what each position shows.
     */
    var tagList: ArrayList<TagBean> = tagList
    override fun getView(parent: CFlowLayout?, position: Int, t: TagBean?): View {
        val data = tagList[position]
        return if (data.music) {
            LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_view_music_tool, parent, false).apply {
                    // The view is inflated against the parent without attaching it, so it receives
                    // layout params from the parent; these are edited and then reassigned so the
                    // new margin applies.
                    val lp = this.layoutParams as ViewGroup.MarginLayoutParams
                    lp.rightMargin = 6f.dp2px()
                    layoutParams = lp
                    this.findViewById<ImageView>(R.id.music_tool_iv)?.let {
                        ImageUtils.loadImage(it, data.icon)
                    }
                    // For type 1 the label is the "other" string resource, followed by "/model"
                    // when a model is set. Otherwise name and model are joined with "/" when both
                    // are present, and whichever one is non-empty is used alone. Example: name
                    // "Piano" with an empty model gives "Piano".
                    val str = if (data.type == 1) {
                        if (TextUtils.isEmpty(data.model)) {
                            R.string.other.getStrings()
                        } else {
                            R.string.other.getStrings() + "/" + data.model
                        }
                    } else {
                        if (TextUtils.isEmpty(data.name)) {
                            data.model
                        } else if (TextUtils.isEmpty(data.model)) {
                            data.name
                        } else {
                            data.name + "/" + data.model
                        }
                    }
                    val musicToolTv = this.findViewById<TextView>(R.id.tool_name_tv)
                    // The width limit is the screen width minus 101dp. limitLines1 receives the
                    // TextView, the label and this width, and its result becomes the shown text.
                    val musicToolTvMaxW = (deviceWidth() - 101f.dp2px()).toInt()
                    musicToolTv.text = CommentUtils.limitLines1(musicToolTv, SpannableString(str), musicToolTvMaxW)
                }
        } else {
            LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_tag, parent, false).apply {
                    val lp = this.layoutParams as ViewGroup.MarginLayoutParams
                    lp.rightMargin = 6f.dp2px()
                    layoutParams = lp
                    this.findViewById<TextView>(R.id.tag_name_tv).text = data.name
                }
        }
    }

}

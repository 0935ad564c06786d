/*
 * Binds a flat list of BandManagerModel rows to five row layouts, choosing each row's layout from
 * the item's own type field. The delegate set in init maps a position to that type. The layout
 * table maps the type to a layout. convert then fills the views that type's layout carries,
 * setting the shared title first.
 */
package com.uu.main.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.uu.common.bean.BandManagerModel
import com.uu.common.utils.ImageUtils
import com.uu.main.R

class BandManagerAdapter(paths: ArrayList<BandManagerModel>) :
    BaseDelegateMultiAdapter<BandManagerModel, BaseViewHolder>(paths) {

    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<BandManagerModel>() {
            override fun getItemType(data: List<BandManagerModel>, position: Int): Int {
                return data[position].type
            }
        })

        // Types 0 to 4 map to the title, text, image, text-with-description and notify layouts.
        // Type 0 gets only the shared title set in convert.
        getMultiTypeDelegate()
            ?.addItemType(0, R.layout.item_band_manager_title)
            ?.addItemType(1, R.layout.item_band_manager_text)
            ?.addItemType(2, R.layout.item_band_manager_image)
            ?.addItemType(3, R.layout.item_band_manager_text_des)
            ?.addItemType(4, R.layout.item_band_manager_notify)
    }

    override fun convert(helper: BaseViewHolder, item: BandManagerModel) {
        val type = helper.itemViewType

        helper.setText(R.id.tvTip, item.title)

        when (type) {
            1 -> helper.setText(R.id.tvBandContent, item.content)
            2 -> {
                val imgView = helper.getView<RoundedImageView>(R.id.ivHeader)
                // An empty or null content hides the image view instead of loading nothing into
                // it.
                if (TextUtils.isEmpty(item.content)) {
                    imgView.visibility = View.GONE
                } else {
                    imgView.visibility = View.VISIBLE
                    ImageUtils.loadImage(
                        imgView,
                        item.content,
                        0,
                        0,
                        null,
                        null,
                        true
                    )
                }
            }
            3 -> helper.setText(R.id.tvBrandDes, item.content)
            // The newMsg badge is gone unless isNewMsg is true.
            4 -> helper.setGone(R.id.newMsg, !item.isNewMsg)
        }
    }
}

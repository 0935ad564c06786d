/*
 * Shows system messages in a list with load-more support, and picks one of two row layouts for
 * each item. Rows whose imageUrl is empty get a title, a time and limited text; the other rows get
 * a title, a time and a cover image. The type delegate set in init chooses the layout, and convert
 * sends each holder to the matching bind method by that same type. Both row taps and text taps end
 * in the click callback passed to the constructor.
 */
package com.uu.main.msg

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.MessageListBean
import com.uu.common.extension.deviceWidth
import com.uu.common.extension.dp2px
import com.uu.common.extension.fetchTime3
import com.uu.common.utils.ImageUtils
import com.uu.main.R
import com.uu.main.adapter.DiffBaseDelegateMultiAdapter
import com.uu.main.utils.CommentUtils
import com.uu.main.utils.MyLinkedMovementMethod
import com.uu.main.widget.SysTextView

class MsgSysAdapter(var type:Int,var click:(MessageListBean) -> Unit) : DiffBaseDelegateMultiAdapter<MessageListBean>(),
    LoadMoreModule {

    var listener: IFocusListener? = null

    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<MessageListBean>() {
            override fun getItemType(list: List<MessageListBean>, position: Int): Int {
                // With an empty list there is no row to type, so -1 is returned; it matches
                // neither registered type, and convert binds nothing for it.
                if (list.isEmpty()) {
                    return -1
                }
                // TextUtils.isEmpty treats null and zero-length alike, so an item with no image
                // URL gets ITEM_TEXT (1004) and the item_msg_sys_text layout.
                return if (TextUtils.isEmpty(list[position].imageUrl)) {
                    ITEM_TEXT
                } else {
                    ITEM_IMAGE
                }
            }

        })

        // The layouts registered here pair with the two values that getItemType can return.
        getMultiTypeDelegate()?.run {
            addItemType(ITEM_TEXT, R.layout.item_msg_sys_text)
            addItemType(ITEM_IMAGE, R.layout.item_msg_sys_image)
        }
    }

    private fun bindSysMsgImage(helper: BaseViewHolder, item: MessageListBean) {
        helper.setText(R.id.title_tv, item.title)
        helper.getView<TextView>(R.id.time_tv).text = item.time.fetchTime3()
        ImageUtils.loadImage(helper.getView(R.id.cover_iv), item.imageUrl)
    }

    private fun bindSysMsgText(helper: BaseViewHolder, item: MessageListBean) {
        val contentTv = helper.getView<SysTextView>(R.id.content_tv)

        // The content is limited to the device width minus 70dp; if CommentUtils calls the lambda,
        // it puts back the full text and sets state to true.
        val limitedText = CommentUtils.limitLineMsgSys(contentTv, item.txt ?:"",
            deviceWidth() - dp2px(70f)) {
            contentTv.text = item.txt ?: ""
            contentTv.state = true
        }

        helper.getView<TextView>(R.id.title_tv).text = item.title

        contentTv.text = limitedText
        contentTv.movementMethod = MyLinkedMovementMethod.getInstance()
        helper.getView<TextView>(R.id.time_tv).text = item.time.fetchTime3()


        contentTv.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // A true state means the full text was just restored, so this tap only clears the
                // flag and does not open the message.
                if (contentTv.state) {
                    contentTv.state = false
                    return
                }
                // Both ends at -1 means no text is selected, so a tap while text is selected does
                // not fire the callback.
                if (contentTv.selectionStart == -1 && contentTv.selectionEnd == -1) {
                    click.invoke(item)
                }
            }
        })
    }

    private fun handleCommon(helper: BaseViewHolder, item: MessageListBean) {
        // This is set again on every bind because holders are reused, so the listener always
        // refers to the item now shown.
        helper.itemView.setOnClickListener {
            click.invoke(item)
        }
    }

    override fun convert(holder: BaseViewHolder, item: MessageListBean) {
        when (holder.itemViewType) {
            ITEM_TEXT -> {
                bindSysMsgText(holder, item)
                handleCommon(holder, item)
            }

            ITEM_IMAGE -> {
                bindSysMsgImage(holder, item)
                handleCommon(holder, item)
            }

        }
    }

    /**
     * Listener base with a no-op click, so a subclass overrides it only when it needs to react.
     */
    abstract class IFocusListener {
        open fun click(head_url: String, nick: String, focusOperate: Boolean, author_id: Long, position: Int) {}
    }

    companion object {
        /**
         * View type ids; they only need to differ from each other and from -1.
         */
        private const val ITEM_IMAGE = 2
        private const val ITEM_TEXT = 1004
    }
}

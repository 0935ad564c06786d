/*
 * A titled icon with a count badge, built on a constraint layout. The constructor inflates the
 * layout and then reads the title and icon from XML attributes. initData sets the badge, hasMsg
 * reads whether the badge is showing, and the click listener hides the badge before running the
 * caller's action.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.main.R
import com.uu.main.databinding.LayoutLittleMsgBinding

class LittleMsgView : ConstraintLayout {
    private var _binding: LayoutLittleMsgBinding? = null
    /**
     * Non-null accessor that throws if read while _binding is null; the constructor assigns
     * _binding before initView uses it.
     */
    private val binding get() = _binding!!

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        _binding = LayoutLittleMsgBinding.inflate(LayoutInflater.from(context), this, true)
        initView(context, attrs)
    }


    fun hasMsg(): Boolean {
        return binding.numTv.visibility == VISIBLE
    }

    fun initData(num: Int) {

        // Zero or negative counts reset the text and hide the badge, so hasMsg returns false.
        if (num <= 0) {
            binding.numTv.text = "0"
            binding.numTv.visibility = INVISIBLE
        } else {

            binding.numTv.visibility = VISIBLE
            // Counts above 99 are capped, e.g. 150 shows "99+" and 42 shows "42".
            binding.numTv.text = if (num > 99) "99+" else num.toString()
        }
    }


    fun initView(context: Context?, attrs: AttributeSet?) {

        context?.let {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.littleMsgView)
            val title = typeArray.getString(R.styleable.littleMsgView_msg_title)
            // Falls back to R.mipmap.msg_likes when the icon attribute is not set.
            val icon = typeArray.getResourceId(R.styleable.littleMsgView_msg_icon, R.mipmap.msg_likes)
            typeArray.recycle()

            binding.titleTv.text = title
            binding.iconView.setBackgroundResource(icon)

        }


    }

    fun setListener(click: () -> Unit) {
        setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {

                // The badge is hidden before the callback runs, so hasMsg is already false inside
                // it.
                binding.numTv.visibility = INVISIBLE
                click.invoke()

            }
        })

    }

}

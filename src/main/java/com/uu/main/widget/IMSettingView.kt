/*
 * Shows a settings row with a description and a checkbox. The description is read once, at
 * construction, from the setting_des styleable attribute. The checkbox listener is attached in
 * onFinishInflate, which the framework calls only when this view is inflated from XML. After that,
 * every check change is forwarded to listener.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.uu.main.R
import kotlinx.android.synthetic.main.layout_im_setting.view.*

class IMSettingView(context: Context?,attrs: AttributeSet?):RelativeLayout(context,attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_im_setting,this,true)
        initView(context,attrs)
    }

    fun initData(checked:Boolean){
        // Setting isChecked triggers the change listener whenever the state actually changes, so
        // listener also hears changes made in code.
        setting_cb.isChecked = checked
    }

    fun initView(context: Context?,attrs: AttributeSet?){
        // If context is null, the styled attributes are never read and the description stays
        // empty.
        context?.obtainStyledAttributes(attrs,R.styleable.iMSettingView)?.run {
            val des = getString(R.styleable.iMSettingView_setting_des)
            // The string has already been copied out, so the TypedArray can be recycled before the
            // text is set.
            recycle()
            des_tv.text = des
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setting_cb.setOnCheckedChangeListener { _, isChecked ->
            listener?.onCheckChanged(isChecked)
        }
    }

    interface ICheckedChangeListener{
        fun onCheckChanged(checked: Boolean)
    }

    // Read on each change, so it can be set or replaced at any time. While it is null, changes are
    // dropped.
    var listener : ICheckedChangeListener? = null
}

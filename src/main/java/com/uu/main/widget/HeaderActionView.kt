/*
 * A header bar with a back button, a title and an optional action text, read from the HeaderView
 * styleable attributes title, next and isGold. Setters that run before onFinishInflate only store
 * their values, and onFinishInflate applies them. After inflation, isInflateFinish lets the
 * setters write straight to the views. The action's tap handler is held in the lateinit click
 * field and wrapped in an OnNoDoubleClickListener.
 */
package com.uu.main.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.utils.ActivityUtils
import com.uu.main.R
import kotlinx.android.synthetic.main.view_header_action.view.*

/*导航栏
 */
class HeaderActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {

    private var content: String? = null

    private var next: String? = null

    // Defaults to true when the isGold attribute is absent; changeBackground uses it to pick one
    // of two text color and drawable pairs.
    private var isGoldBg: Boolean = false

    private var backListener: OnNoDoubleClickListener? = null

    // Set only in onFinishInflate; setters check it to decide whether to push values to the views
    // now or leave them for onFinishInflate.
    private var isInflateFinish = false

    // lateinit; the handler installed in onFinishInflate checks isInitialized first, because no
    // setter may have supplied it yet.
    private lateinit var click: () -> Unit

    init {
        LayoutInflater.from(context).inflate(R.layout.view_header_action, this, true)
        val array = context.obtainStyledAttributes(attrs, R.styleable.HeaderView)
        content = array.getString(R.styleable.HeaderView_title)
        next = array.getString(R.styleable.HeaderView_next)
        isGoldBg = array.getBoolean(R.styleable.HeaderView_isGold, true)
        changeBackground()
        array.recycle()
    }

    private fun changeBackground() {
        if(isGoldBg) {
            tvNext.setTextColor(Color.parseColor("#0D0D0D"))
            tvNext.setBackgroundResource(R.drawable.shape_header_next_gold)
        }else {
            tvNext.setTextColor(Color.parseColor("#C0C0C0"))
            tvNext.setBackgroundResource(R.drawable.shape_header_next)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        isInflateFinish = true

        // Without a listener from setBackListener, a tap looks up the hosting AppCompatActivity
        // and calls onBackPressed; if no activity is found the tap does nothing.
        if (backListener == null) {
            back.setOnClickListener {
                ActivityUtils.findAppCompatActivity(context)?.onBackPressed()
            }
        } else {
            back.setOnClickListener(backListener)
        }
        // A null or empty next value hides the action and removes any click handler from it.
        if(!TextUtils.isEmpty(next)){
            tvNext.text = next
            tvNext.setOnClickListener(object : OnNoDoubleClickListener(){
                override fun onNoDoubleClick(v: View?) {
                    if (this@HeaderActionView::click.isInitialized) click.invoke()
                }
            })
            tvNext.visibility = VISIBLE
        }else{
            tvNext.setOnClickListener(null)
            tvNext.visibility = GONE
        }
        if(!TextUtils.isEmpty(content)){
            tvContent.text = content
        }

    }

    fun setBackListener(listener: OnNoDoubleClickListener) {
        backListener = listener
        // Stored as well, so that onFinishInflate installs it if this runs before inflation
        // finishes.
        back?.setBackListener(listener)
    }

    fun setContent(content: String) {
        this.content = content
        if (isInflateFinish) tvContent.text = content
    }

    fun setNext(next: String,click:()->Unit){
        this.next = next
        this.click = click
        // Before inflation finishes only the fields change; onFinishInflate later shows the text
        // and installs a handler that calls the stored click.
        if(isInflateFinish){
            tvNext.text = next
            tvNext.setOnClickListener(object :OnNoDoubleClickListener(){
                override fun onNoDoubleClick(v: View?) {
                   click.invoke()
                }
            })
        }
        tvNext.visibility = VISIBLE
    }

    fun setNextClickListener(click:()->Unit){
        // Assigns next to itself, so the current text stays and only the handler changes.
        this.next = next
        this.click = click
        if(isInflateFinish){
            tvNext.text = next
            tvNext.setOnClickListener(object :OnNoDoubleClickListener(){
                override fun onNoDoubleClick(v: View?) {
                    click.invoke()
                }
            })
        }
        tvNext.visibility = VISIBLE
    }

    fun setNextContent(next:String?){
        this.next = next
        tvNext?.text = next
        // Null or empty text hides the action, drops its click handler and clears its background;
        // otherwise the action is shown in the style that isGoldBg selects.
        if(TextUtils.isEmpty(next)){
            tvNext.setOnClickListener(null)
            tvNext.visibility = GONE
            tvNext.setBackgroundResource(0)
        }else{
            tvNext.visibility = VISIBLE
            changeBackground()
        }
    }

    // Makes the action visible even when no text has been set.
    fun setNextGoldBackground(isAllow:Boolean = true){
        isGoldBg = isAllow
        tvNext.visibility = VISIBLE
        changeBackground()
    }


}

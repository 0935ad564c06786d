package com.uu.main.ui.publish.image

import android.os.Bundle
import android.widget.FrameLayout
import com.uu.common.base.BaseActivity
import com.uu.main.R
import com.uu.main.fragment.PublishImageFragment

/**
 * The picture-post editor opened from the publish chooser; the topic and band extras it was
 * started with are read by [PublishImageFragment].
 */
class PublishImageBaseActivity : BaseActivity() {

    override fun getLayoutId(): Int = 0

    override fun initView() {
        super.initView()
        setContentView(FrameLayout(this).apply { id = R.id.publishContainer })
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.publishContainer, PublishImageFragment())
                .commit()
        }
    }
}

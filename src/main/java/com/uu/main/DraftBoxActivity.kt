/*
 * Chooses how to open a draft from the "draft_type" extra. Types 1 and 2 place an image or music
 * publishing fragment in publishContainer. Type 3 forwards the "draft" id to the publishContent
 * route and then closes itself.
 */
package com.uu.main

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.base.BaseActivity
import com.uu.main.fragment.PublishImageFragment
import com.uu.main.fragment.PublishMusicFragment

@Route(path = "/activity/draft_box")
class DraftBoxActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_draft_box
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // A missing extra defaults to 1, which opens the image fragment; any value other than 1 to
        // 3 leaves the container empty.
        val flag = intent.getIntExtra("draft_type", 1)
        when (flag) {
            // The savedInstanceState check stops a second copy of the fragment being added after
            // recreation, when the fragment manager has already restored the first.
            1 -> if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                    .add(R.id.publishContainer, PublishImageFragment()).commit()
            2 -> if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                    .add(R.id.publishContainer, PublishMusicFragment()).commit()
            3 -> {
                // A missing "draft" extra gives 0, the same value the elvis fallback supplies.
                val draftId = intent.run {
                    intent?.getLongExtra("draft", 0)
                } ?: 0L
                ARouter.getInstance().build("/activity/publishContent")
                    .withLong("draft", draftId).navigation()
                // Finishing right after the launch keeps this activity off the back stack, so
                // pressing back from the publish screen skips it.
                finish()
            }
        }
    }
}

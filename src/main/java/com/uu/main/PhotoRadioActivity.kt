/*
 * Activity that registers the photo radio route and only supplies its layout.
 */
package com.uu.main

import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.base.BaseActivity

@Route(path = "/activity/photo_radio")
class PhotoRadioActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_photo_radio
    }
}

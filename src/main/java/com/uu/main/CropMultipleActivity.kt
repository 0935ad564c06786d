/*
 * Activity that only gives BaseActivity the activity_crop_multiple layout.
 */
package com.uu.main

import com.uu.common.base.BaseActivity

class CropMultipleActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_crop_multiple

}

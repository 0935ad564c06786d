/*
 * A plain activity that only supplies main_activity as its layout to BaseActivity.
 */
package com.uu.main

import com.uu.common.base.BaseActivity

class WebStartActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.main_activity

}

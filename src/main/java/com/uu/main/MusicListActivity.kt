/*
 * Activity that only supplies the music list layout to BaseActivity.
 */
package com.uu.main

import com.uu.common.base.BaseActivity

class MusicListActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_music_list
    }

}

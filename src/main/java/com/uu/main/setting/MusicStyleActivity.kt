/*
 * Activity under the "/activity/music_style" route that only supplies the music-style layout.
 */
package com.uu.main.setting

import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.base.BaseActivity
import com.uu.main.R

@Route(path = "/activity/music_style")
class MusicStyleActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_music_style
    }

}

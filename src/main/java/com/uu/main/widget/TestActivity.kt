/*
 * Test screen that plays a fixed remote video in the tx_players player view and shows a vertical
 * list of the strings 0 to 20 through TestAdapter. getLayoutId supplies the layout and initView
 * sets up both the player and the list.
 */
package com.uu.main.widget

import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.uu.common.base.BaseActivity
import com.uu.main.R
import kotlinx.android.synthetic.main.activity_test.*

class TestActivity :BaseActivity(){
    val videoUrl="http://1252463788.vod2.myqcloud.com/95576ef5vodtransgzp1252463788/68e3febf4564972819220421305/v.f30.mp4"

    private fun initData(): ArrayList<String> {
        val arrayListOf= arrayListOf<String>()
        // The range is inclusive, so the list holds 21 items, "0" through "20".
        for (i in 0..20){
            arrayListOf.add("$i")
        }
        return arrayListOf
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_test
    }

    override fun initView() {
        super.initView()
        // Posting runs playback later on the main thread, after the current view setup has
        // finished.
        tx_players.post {
            play("ddd",videoUrl)
        }
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = TestAdapter(initData())

    }

    private fun play(title: String, url:String) {
        val superPlayerModel = SuperPlayerModel()
        superPlayerModel.title = title
        superPlayerModel.url = url
        tx_players.playWithModel(superPlayerModel)

    }
}

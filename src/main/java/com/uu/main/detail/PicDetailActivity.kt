/*
 * Picture detail screen opened through ARouter. It supplies its layout and makes the head and
 * comment views visible when shown.
 */
package com.uu.main.detail

import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.main.R
import com.uu.main.bean.WorkBean
import com.uu.main.widget.CommentView
import com.uu.main.widget.DetailFocusView

@Route(path = "/activity/pic_detail")
class PicDetailActivity : DetailBaseActivity() {
    public override fun getLayoutId(): Int {
        return R.layout.activity_pic_detail
    }

    /**
     * The work and URL are ignored, so this class binds no content of its own.
     */
    public override fun initUi(workBean: WorkBean, url: String) {}
    public override fun showActivity() {
        findViewById<DetailFocusView>(R.id.head_view).visibility = View.VISIBLE
        findViewById<CommentView>(R.id.comment_view).visibility = View.VISIBLE
    }
}

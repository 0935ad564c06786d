/*
 * Shows a topic page whose content is loaded by the embedded RelatedFragment and reported back
 * through its OnTopicCallback. When the topic arrives, the activity shows the share button, puts
 * the topic text in the header and the title in the detail view, and offers a join button only
 * when the topic type is nonzero. The share dialog is built on the first tap and kept in a field,
 * so later taps show that same dialog. onPause dismisses it.
 */
package com.uu.main.ui.topic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.base.BaseActivity
import com.uu.common.bean.main.Tags
import com.uu.common.bean.main.ShareItem
import com.uu.common.bean.share.ShareResponse
import com.uu.common.share.ShareUtils
import com.uu.common.utils.AnalyseUtils
import com.uu.main.R
import com.uu.main.callback.OnShareItemClickListener
import com.uu.main.dialog.ShareCommonDialog
import com.uu.main.ui.RelatedFragment
import com.uu.main.ui.publish.PublicDialogFragment
import com.uu.main.widget.HeaderActionView

@Route(path = "/activity/topic")
class TopicActivity : BaseActivity() {
    companion object {
        /**
         * The id is stored under "topic_id", but init below does not read this extra; the fragment
         * is started with initData(0).
         */
        fun toTopic(context: Context, id: Long?) {
            val intent = Intent(context, TopicActivity::class.java)
            intent.putExtra("topic_id", id)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_topic

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        (supportFragmentManager.findFragmentById(R.id.fragmentTopic) as RelatedFragment).apply {
            initData(0)
            onTopicCallback = object : RelatedFragment.OnTopicCallback {
                override fun topic(data: ShareResponse) {
                    findViewById<FrameLayout>(R.id.btnShare).visibility = View.VISIBLE
                    findViewById<HeaderActionView>(R.id.header).setContent("#${data.text}")
                    findViewById<FrameLayout>(R.id.btnShare).setOnClickListener {
                        showShareDialog(data)
                    }
                    // A nonzero type shows and wires the join button. Type 0 hides it, which also
                    // leaves any listener from an earlier callback unreachable.
                    if (data.type != 0) {
                        findViewById<TextView>(R.id.btnTopic).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btnTopic).setOnClickListener {
                            AnalyseUtils.onEvent("find_join_topic")
                            // The topic is passed as a preselected tag that cannot be changed, so
                            // the publish dialog stays bound to this topic.
                            PublicDialogFragment.showPublishDialog(supportFragmentManager, Tags().apply {
                                id = data.id
                                name = data.text
                                isSelected = true
                                isCanNotChange = true
                            })
                        }
                    } else {
                        findViewById<TextView>(R.id.btnTopic).visibility = View.GONE
                    }
                    // Clickability follows the same type test as visibility, so a hidden button
                    // cannot react to taps.
                    findViewById<TextView>(R.id.btnTopic).isClickable = data.type != 0
                    findViewById<TextView>(R.id.tvTopicDetail).text = data.title
                }
            }
        }
    }

    /**
     * Null until the first share tap. After that the instance is reused for the activity's
     * lifetime.
     */
    private var shareDialog: ShareCommonDialog? = null
    private fun showShareDialog(data: ShareResponse) {
        if (shareDialog == null) {
            // Only the data from the first call is captured. Later calls with other data still
            // share that first topic.
            shareDialog = ShareCommonDialog(this).apply {
                val shareResponse = data
                setAction(object : OnShareItemClickListener {
                    override fun onShareItemClick(item: ShareItem) {
                        AnalyseUtils.onEvent("find_share_topic")
                        ShareUtils.shareTopic(item.name, shareResponse)
                    }
                })
            }
        }
        shareDialog?.show()
    }

    /**
     * Dismissing on pause keeps the dialog from outliving the visible activity.
     */
    override fun onPause() {
        super.onPause()
        shareDialog?.dismiss()
    }
}

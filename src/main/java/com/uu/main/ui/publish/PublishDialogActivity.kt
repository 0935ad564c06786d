/*
 * Shows a full-screen chooser that, once the user is logged in, animates in picture, video and
 * multi-cell publish buttons plus a close button. The chosen button forwards the launching
 * intent's topic and band extras to its publish screen. init either opens login or calls showUI,
 * and the login outcome returns through onActivityResult, which retries login or shows the UI.
 * isRequestPermission is shared by init, the click handlers and onPause: while it is false, any
 * pause finishes the activity, and once set, pauses caused by login or permission prompts keep it
 * alive. Each button checks permissions first and builds the forward intent only when they are
 * granted.
 */
package com.uu.main.ui.publish

import android.Manifest
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.Constants
import com.uu.common.base.BaseActivity
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.Tags
import com.uu.common.utils.AlertTools
import com.uu.common.utils.AnalyseUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.PermissionTools
import com.uu.main.R
import com.uu.main.ui.publish.image.PublishImageBaseActivity
import com.uu.main.ui.publish.multiple.CameraVideoActivity
import com.uu.main.ui.publish.video.PublishVideoBaseActivity
import kotlinx.android.synthetic.main.activity_publish_dialog.*

@Route(path = "/activity/publish")
class PublishDialogActivity: BaseActivity(){

    // Starts false, so switching away closes this screen. Code sets it true before any navigation
    // that pauses on purpose, and nothing resets it.
    private var isRequestPermission = false

    override fun getLayoutId(): Int = R.layout.activity_publish_dialog

    // A uid of 0 counts as logged out. The flag is set before opening login so the resulting
    // onPause does not finish this activity, and the login outcome is handled in onActivityResult.
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        if(LoginUtils.getUid()==0L){
            isRequestPermission = true
            LoginUtils.toLoginActivity(this)
        }else{
            showUI()
        }
    }

    // The listener reapplies the immersive flags whenever system UI visibility changes, so a
    // navigation bar revealed by a swipe is hidden again.
    override fun initView() {
        super.initView()
        window.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        window.decorView.setOnSystemUiVisibilityChangeListener {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    // The starting delays are 0, 100, 150 and 200 ms, each animation lasting 280 ms. The close
    // animation starts last and so ends last, at 480 ms, which is why it alone carries isClickable
    // and enables all four buttons.
    private fun showUI(){
        groupRoot.visibility = View.VISIBLE

        animShow(btnImage, 0.3f)
        animShow(btnVideo, 0.3f, 100)
        animShow(btnMulti, 0.3f, 150)
        animShow(btnClose, 0f, 200, true)
    }

    // Drives scale and alpha together from scaleX up to 1 over 280 ms after delay. For example, a
    // start of 0.3 first shows the view at 30% size and 30% opacity.
    private fun animShow(target: View, scaleX: Float, delay: Long = 0, isClickable: Boolean = false){
        ValueAnimator.ofFloat(scaleX, 1f).apply {
            addUpdateListener {
                // The value is read through its string form; a null value yields 0f, which draws
                // the view fully shrunk and transparent.
                val v = it?.animatedValue?.toString()?.toFloat() ?: 0f
                target.scaleX = v
                target.scaleY = v
                target.alpha = v
                // The last frame reaches the end value 1f, so this check enables the buttons once,
                // as the close animation finishes.
                if(isClickable && v==1f){
                    btnClose.isClickable = true
                    btnVideo.isClickable = true
                    btnImage.isClickable = true
                    btnMulti.isClickable = true
                }
            }
            interpolator = DecelerateInterpolator()

            startDelay = delay
            duration = 280
            start()
        }
    }

    override fun bindEvent() {
        btnClose.setOnClickListener(object: OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                finish()
            }
        })
        btnImage.setOnClickListener(object: OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                // Set before the permission prompt so the pause it causes does not finish the
                // activity.
                isRequestPermission = true
                AnalyseUtils.onEvent("publish_pic")
                PermissionTools.checkPermission(this@PublishDialogActivity, { result ->
                    if(result){
                        // Here `intent` still means this activity's launching intent, because the
                        // local below has not yet shadowed it. Later reads use
                        // this@PublishDialogActivity to reach it.
                        val tags = intent?.getParcelableExtra<Tags>("INTENT_KEY_TOPIC")
                        val intent = Intent(this@PublishDialogActivity, PublishImageBaseActivity::class.java)
                        if (tags != null){
                            intent?.putExtra("INTENT_KEY_TOPIC", tags)
                        }
                        // Band extras are copied only for a positive id. A missing extra defaults
                        // to 0 and skips all three.
                        val bandId = this@PublishDialogActivity.intent?.getLongExtra("intent_bandId", 0L) ?: 0L
                        if(bandId > 0){
                            val bandName = this@PublishDialogActivity.intent?.getStringExtra("bandName")
                            val bandHeader = this@PublishDialogActivity.intent?.getStringExtra("bandHeader")

                            intent?.putExtra("intent_bandId", bandId)
                            intent?.putExtra("bandName", bandName)
                            intent?.putExtra("bandHeader", bandHeader)
                        }

                        startActivity(intent)
                        // Finishing after startActivity keeps the chooser from staying under the
                        // publish screen.
                        finish()
                    }else{
                        // When storage is denied, the user gets an alert and the chooser closes.
                        AlertTools.alert( getString(R.string.no_storage_permission))
                        finish()
                    }
                }, true, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        })
        // Follows the same flow as the picture button, differing only in the event name and the
        // target activity.
        btnVideo.setOnClickListener(object: OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                isRequestPermission = true
                AnalyseUtils.onEvent("publish_video")
                PermissionTools.checkPermission(this@PublishDialogActivity, { result ->
                    if(result){
                        val tags = intent?.getParcelableExtra<Tags>("INTENT_KEY_TOPIC")
                        val intent = Intent(this@PublishDialogActivity, PublishVideoBaseActivity::class.java)
                        if (tags != null){
                            intent?.putExtra("INTENT_KEY_TOPIC", tags)
                        }
                        val bandId = this@PublishDialogActivity.intent?.getLongExtra("intent_bandId", 0L) ?: 0L
                        if(bandId > 0){
                            val bandName = this@PublishDialogActivity.intent?.getStringExtra("bandName")
                            val bandHeader = this@PublishDialogActivity.intent?.getStringExtra("bandHeader")

                            intent?.putExtra("intent_bandId", bandId)
                            intent?.putExtra("bandName", bandName)
                            intent?.putExtra("bandHeader", bandHeader)
                        }
                        startActivity(intent)
                        finish()
                    }else{
                        AlertTools.alert(getString(R.string.no_storage_permission))
                        finish()
                    }
                }, true, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        })
        // Multi-cell asks for camera and audio on top of the storage permissions.
        btnMulti.setOnClickListener(object: OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                isRequestPermission = true
                AnalyseUtils.onEvent("publish_mul_cell")
                PermissionTools.checkPermission(this@PublishDialogActivity, { result ->
                    if(result){
                        val tags = intent?.getParcelableExtra<Tags>("INTENT_KEY_TOPIC")
                        val intent = Intent(this@PublishDialogActivity, CameraVideoActivity::class.java)
                        if (tags != null){
                            intent?.putExtra("INTENT_KEY_TOPIC", tags)
                        }
                        val bandId = this@PublishDialogActivity.intent?.getLongExtra("intent_bandId", 0L) ?: 0L
                        if(bandId > 0){
                            val bandName = this@PublishDialogActivity.intent?.getStringExtra("bandName")
                            val bandHeader = this@PublishDialogActivity.intent?.getStringExtra("bandHeader")

                            intent?.putExtra("intent_bandId", bandId)
                            intent?.putExtra("bandName", bandName)
                            intent?.putExtra("bandHeader", bandHeader)
                        }
                        startActivity(intent)
                        finish()
                    }else{
                        // Unlike the other two buttons, denial here only alerts and leaves the
                        // chooser open. Because the flag stays true, later pauses will not close
                        // it.
                        AlertTools.alert(getString(R.string.no_camera_permission))
                    }
                }, true, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        })
    }

    // Closes the chooser when it leaves the foreground, unless a login or permission step set the
    // flag.
    override fun onPause() {
        super.onPause()
        if (!isRequestPermission)
            finish()
    }

    // Only login requests are handled. The success code re-checks the uid, reopening login if it
    // is still 0 and otherwise showing the buttons. Any other result, such as backing out of
    // login, closes the chooser.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10001: login request, 20001: login succeeded
        if (requestCode == Constants.REQUEST_CODE_LOGIN)
            if (resultCode == Constants.RESULT_CODE_LOGIN) {
                if(LoginUtils.getUid()==0L){
                    LoginUtils.toLoginActivity(this)
                }else{
                    showUI()
                }
            } else {
                finish()
            }
    }

}

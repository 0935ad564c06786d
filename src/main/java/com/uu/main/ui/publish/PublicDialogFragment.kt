/*
 * Shows a full-screen dialog with three publishing choices (image, video, camera), each of which
 * asks for runtime permissions before opening its activity and passing along optional topic and
 * band data. The companion's showPublishDialog creates or reuses one tagged instance.
 * onViewCreated wires the buttons, then either runs a login round-trip first or calls showUI
 * straight away to animate the buttons in. The isRequestPermission flag is shared by the click
 * handlers, the login flow and onPause, and decides whether leaving the screen closes the dialog.
 */
package com.uu.main.ui.publish

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager

import com.uu.common.Constants
import com.uu.common.base.BaseDialogFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.Tags
import com.uu.common.utils.AlertTools
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.PermissionTools
import com.uu.main.R
import com.uu.main.ui.login.LoginActivity
import com.uu.main.ui.publish.image.PublishImageBaseActivity
import com.uu.main.ui.publish.multiple.CameraVideoActivity
import com.uu.main.ui.publish.video.PublishVideoBaseActivity

import kotlinx.android.synthetic.main.activity_publish_dialog.*

class PublicDialogFragment : BaseDialogFragment() {

    // Sent only by the video button, and only when it is non-null.
    private var topic: Tags? = null

    // Band id. The band extras are added only when it is above 0, so the default of 0 means no
    // band is passed.
    private var bid: Long = 0

    private var bandName: String? = null

    private var bandHeader: String? = null

    // Set to true just before a permission prompt or the login screen opens, so that the pause
    // they cause does not dismiss the dialog in onPause. It is reset to false when permission is
    // denied, so a later pause closes the dialog again.
    private var isRequestPermission = false

    // Animates from scaleX up to 1 over 280 ms with a decelerating curve. The same value drives
    // both scale and alpha, so a start of 0.3 means 30% size at 30% opacity.
    private fun animShow(target: View, scaleX: Float, delay: Long = 0, isClickable: Boolean = false) {
        val animator = ValueAnimator.ofFloat(scaleX, 1f)
        animator.addUpdateListener {
            // The animated value is converted through its string form. A null value falls back to
            // 0, which gives an invisible, zero-size frame.
            val value = (it.animatedValue?.toString() ?: "0").toFloat()
            target.scaleX = value
            target.scaleY = value
            target.alpha = value
            // All four buttons become clickable only when isClickable was passed and a frame
            // delivers exactly 1f.
            if (isClickable && value == 1f) {
                btnClose.isClickable = true
                btnVideo.isClickable = true
                btnImage.isClickable = true
                btnMulti.isClickable = true
            }
        }
        animator.interpolator = DecelerateInterpolator()
        animator.startDelay = delay
        animator.duration = 280
        animator.start()
    }

    private fun bindEvent() {
        btnClose.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismiss()
            }

        })

        btnImage.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                isRequestPermission = true
                // The callback's boolean reports whether the listed permissions were granted.
                PermissionTools.checkPermissionFragment(this@PublicDialogFragment, {
                    if (it) {
                        val intent = Intent(requireContext(), PublishImageBaseActivity::class.java)
                        if (bid > 0) {
                            intent.putExtra("intent_bandId", bid)
                            intent.putExtra("bandName", bandName)
                            intent.putExtra("bandHeader", bandHeader)
                        }
                        startActivity(intent)
                        // Dismisses without an exception if the fragment's state has already been
                        // saved after startActivity.
                        dismissAllowingStateLoss()
                    } else {
                        isRequestPermission = false
                        AlertTools.alert(getString(R.string.no_storage_permission))
                    }
                }, false,
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
            }

        })

        btnVideo.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                isRequestPermission = true
                PermissionTools.checkPermissionFragment(this@PublicDialogFragment, {
                    if (it) {
                        val intent = Intent(requireContext(), PublishVideoBaseActivity::class.java)
                        // Only the video path forwards the topic.
                        if (topic != null) {
                            intent.putExtra("INTENT_KEY_TOPIC", topic)
                        }
                        if (bid > 0) {
                            intent.putExtra("intent_bandId", bid)
                            intent.putExtra("bandName", bandName)
                            intent.putExtra("bandHeader", bandHeader)
                        }
                        startActivity(intent)
                        dismissAllowingStateLoss()
                    } else {
                        isRequestPermission = false
                        AlertTools.alert(getString(R.string.no_storage_permission))
                    }
                }, false,
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
            }

        })

        // Camera capture needs the camera and microphone as well as storage, and a denial shows
        // the camera message instead of the storage one.
        btnMulti.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                isRequestPermission = true
                PermissionTools.checkPermissionFragment(this@PublicDialogFragment, {
                    if (it) {
                        val intent = Intent(requireContext(), CameraVideoActivity::class.java)
                        if (bid > 0) {
                            intent.putExtra("intent_bandId", bid)
                            intent.putExtra("bandName", bandName)
                            intent.putExtra("bandHeader", bandHeader)
                        }
                        startActivity(intent)
                        dismissAllowingStateLoss()
                    } else {
                        isRequestPermission = false
                        AlertTools.alert(getString(R.string.no_camera_permission))
                    }
                }, false,
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
            }

        })

    }

    // Reads the system property qemu.hw.mainkeys through reflection, because SystemProperties is
    // not part of the public API. Any failure is swallowed and gives null.
    private fun getNavBarOverride(): String? {
        var sNavBarOverride: String? = null
        try {
            val c = Class.forName("android.os.SystemProperties")
            val m = c.getDeclaredMethod("get", String::class.java)
            m.isAccessible = true
            // get is a static method, so the receiver passed is null.
            sNavBarOverride = m.invoke(null, "qemu.hw.mainkeys") as String?
        } catch (e: Throwable) {
        }
        return sNavBarOverride
    }

    // Returns 0 when no navigation bar is detected or the framework has no navigation_bar_height
    // dimension.
    private fun getNavigationBarHeight(): Int {
        if (hasNavBar()) {
            val res = resources
            val resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android")
            if (resourceId > 0) {
                return res.getDimensionPixelSize(resourceId)
            }
        }
        return 0
    }

    // The property override wins over the framework config: "1" gives false, "0" gives true, and
    // any other value, including null, uses config_showNavigationBar.
    @TargetApi(14)
    private fun hasNavBar(): Boolean {
        val res = resources
        val resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android")
        return if (resourceId != 0) {
            val hasNav = res.getBoolean(resourceId)
            val navBarOverride = getNavBarOverride()
            if ("1" == navBarOverride) {
                false
            } else if ("0" == navBarOverride) {
                true
            } else {
                hasNav
            }
        } else { // fallback
            // Used when the config resource is missing: a device without a permanent menu key is
            // assumed to have a navigation bar.
            !ViewConfiguration.get(context).hasPermanentMenuKey()
        }
    }

    // Staggers the three buttons at 0, 100 and 150 ms, then spins the close button.
    private fun showUI() {
        groupRoot.visibility = View.VISIBLE
        animShow(btnImage, 0.3f)
        animShow(btnVideo, 0.3f, 100)
        animShow(btnMulti, 0.3f, 150)

        // Rotates from the current angle to 135 degrees. btnClose becomes clickable only on a
        // frame whose value equals exactly 45f.
        val valueAnimator = ValueAnimator.ofFloat(btnClose.rotation, 135f)
        valueAnimator.addUpdateListener {
            val value = (it.animatedValue?.toString() ?: "0").toFloat()
            btnClose.rotation = value
            if (value == 45f) {
                btnClose.isClickable = true
            }
        }
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.duration = 280
        valueAnimator.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate so the style applies when onCreateDialog builds the dialog.
        setStyle(STYLE_NO_TITLE, R.style.publishDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Outside taps do not close it, so only the close button, a successful launch, a cancelled
        // login or onPause can dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.run {
            // The window fills the screen, so bottom padding equal to the navigation bar height
            // keeps the buttons above that bar.
            decorView.setPadding(0, 0, 0, getNavigationBarHeight())
            val attributes = attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            setAttributes(attributes)
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_publish_dialog, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Closes the dialog when the app goes to the background, but not while a permission prompt
        // or the login screen it opened is in front.
        if (!isRequestPermission) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindEvent()
        // A uid of 0 is treated as not logged in.
        if (LoginUtils.uid == 0L) {
            // Keeps the pause caused by LoginActivity from dismissing the dialog.
            isRequestPermission = true
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // With RESULT_CODE_LOGIN but still no uid, the user is sent to login again through
                // LoginUtils. Any other result code closes the dialog.
                if (it.resultCode == Constants.RESULT_CODE_LOGIN) {
                    if (LoginUtils.uid == 0L) {
                        LoginUtils.toLoginActivity(requireActivity())
                    } else {
                        showUI()
                    }
                } else {
                    dismiss()
                }
            }.launch(Intent(context, LoginActivity::class.java))
        } else {
            showUI()
        }
    }

    companion object {
        const val TAG_PUBLISH_FRAGMENT = "tag_publish_fragment"
        fun showPublishDialog(
            fm: FragmentManager,
            topic: Tags? = null,
            bid: Long = 0,
            bandName: String? = null,
            bandHeader: String? = null
        ) {
            // An existing fragment under the tag is reused, and the new topic and band arguments
            // are applied only to a freshly created instance.
            val publishFragment = fm.findFragmentByTag(TAG_PUBLISH_FRAGMENT)
            val tempFragment = if (publishFragment == null) {
                val fragment = PublicDialogFragment()
                fragment.topic = topic
                fragment.bid = bid
                fragment.bandName = bandName
                fragment.bandHeader = bandHeader
                fragment
            } else {
                publishFragment
            }
            // The type check covers a different fragment holding the tag. The isAdded check
            // prevents showing the same instance twice.
            if (tempFragment is PublicDialogFragment && !tempFragment.isAdded) {
                tempFragment.show(fm, TAG_PUBLISH_FRAGMENT)
            }
        }
    }

}

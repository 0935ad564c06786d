/*
 * Runs the system settings screen. It shows and clears cached data, opens the blacklist and about
 * pages, opens the app's detail page, and logs the user out. initView2 fills in the cache label
 * and shows the logout button only when logged in, and bindEvent wires every row. The size shown
 * counts externalCacheDir and MediaTools.musicCacheDir, while clearing also empties the external
 * files dir apart from entries named record. Logout runs in this order: confirm dialog, loading
 * dialog, model.logout, and then, on callback, the button is hidden, an alert is shown, logout2 is
 * called and the app routes to /activity/main.
 */
package com.uu.main.setting

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.base.BaseApplication
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.extension.getStrings
import com.uu.common.utils.AlertTools
import com.uu.common.utils.FileTools
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.MediaTools
import com.uu.main.R
import com.uu.main.widget.CommonTitle
import com.uu.main.widget.SettingLineView
import kotlin.math.roundToInt

class SysSettingFragment : BaseFragment() {
    @SuppressLint("SetTextI18n")
    private fun clearCacheMemory() {
        FileTools.deleteDir(BaseApplication.context.externalCacheDir)
        val externalFilesDir = BaseApplication.context.getExternalFilesDir("")
        // getExternalFilesDir can return null when external storage is unavailable, so this check
        // guards the loop.
        if (externalFilesDir != null && externalFilesDir.exists()) {
            // files named "record" are kept
            externalFilesDir.listFiles()?.forEach { file ->
                if (file != null && file.nameWithoutExtension != "record") {
                    FileTools.deleteDir(file)
                }
            }
        }
        FileTools.deleteDir(MediaTools.musicCacheDir)
        // The label is set to zero directly rather than by measuring the folders again.
        requireView().findViewById<SettingLineView>(R.id.clear_phone).setDesStr("0" + getStrings(R.string.m))
    }

    /**
     * Converts bytes to MB. Under 1 MB it keeps one decimal: 524288 bytes gives 0.5, so "0.5".
     * From 1 MB up it rounds to a whole number: 2621440 bytes gives 2.5, which roundToInt turns
     * into "3".
     */
    private fun gettingCacheMemory(): String {
        var size = 0L
        size += FileTools.getDirSize(BaseApplication.context.externalCacheDir)
        size += FileTools.getDirSize(MediaTools.musicCacheDir)
        val cacheSize = size / (1024f * 1024f)
        var result = if (cacheSize < 1.0f) {
            String.format("%.1f", cacheSize)
        } else {
            cacheSize.roundToInt().toString()
        }
        // An empty cache, or anything under about 0.05 MB, formats as 0.0 and is shown as plain 0.
        if (TextUtils.equals("0.0", result)) {
            result = "0"
        }
        return result + getStrings(R.string.m)
    }

    /**
     * Created only on first use, which happens when the user confirms logout.
     */
    private val model by lazy { SysSettingViewModel() }
    override fun bindEvent() {
        super.bindEvent()
        // Back finishes the whole activity instead of popping the navigation stack.
        backPressDispatcher(true){
            requireActivity().finish()
        }
        requireView().findViewById<CommonTitle>(R.id.sys_settings).setCallback {
            if (it) {
                requireActivity().finish()
            }
        }
        requireView().findViewById<SettingLineView>(R.id.black_num).setClickListener {
            // The blacklist opens only when LoginUtils.checkLogin() returns true.
            if (LoginUtils.checkLogin()) {
                findNavController().navigate(R.id.action_sys_to_black)
            }
        }
        requireView().findViewById<SettingLineView>(R.id.about_us).setClickListener {
            findNavController().navigate(R.id.action_sys_to_about)
        }
        requireView().findViewById<SettingLineView>(R.id.clear_phone).setClickListener {
            clearCacheMemory()
        }
        requireView().findViewById<TextView>(R.id.log_out).setOnClickListener {
            confirmLogout()
        }
        requireView().findViewById<SettingLineView>(R.id.rate_like).setClickListener {
            // Skipped when the fragment is not attached to a context.
            context?.let {
                FileTools.launchAppDetail(it, it.packageName ?: "", null)
            }
        }
    }

    override fun getLayoutResId(): Int= R.layout.fragment_sys_setting

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        // Measured once when the view is set up, and updated afterwards only by clearCacheMemory.
        requireView().findViewById<SettingLineView>(R.id.clear_phone).setDesStr(gettingCacheMemory())
        // Logged-out users never see the logout button.
        requireView().findViewById<TextView>(R.id.log_out).visibility = if (LoginUtils.login()) View.VISIBLE else View.GONE
    }

    private fun confirmLogout() {
        showCTitleDialog(title = getStrings(R.string.logout_title),
            msg = getStrings(R.string.logout_msg),
            no = getStrings(R.string.cancel),
            noClickListener = object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissCTitleDialog()
                }
            },
            yes = getStrings(R.string.logout_confirm),
            yesClickListener = object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The logout request starts before the confirm dialog closes, so the loading
                    // dialog from logoutUser is already showing.
                    logoutUser()
                    dismissCTitleDialog()
                }
            },
            1)
    }

    private fun logoutUser() {
        showLoadingDialog()
        model.logout {
            // If the fragment is no longer active when the callback arrives, none of these steps
            // run: the loading dialog stays, logout2 is not called and there is no navigation.
            if (fragmentNotActive().not()) {
                dismissLoadingDialog()
                requireView().findViewById<TextView>(R.id.log_out).visibility = View.GONE
                AlertTools.alert(getStrings(R.string.logout_success))
                logout2()
                // Routes to the main screen after local logout2 has run.
                ARouter.getInstance().build("/activity/main").navigation()
            }
        }
    }
}

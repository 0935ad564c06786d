/*
 * Builds and shows the app's dialog fragments from single calls, returning the shown fragment or
 * null when no FragmentManager is given. Each helper creates a new fragment and passes message,
 * labels, listeners and a colour mode through showDialog before show, so the values are stored
 * before the view is created. It then shows the fragment under a fixed tag. A permission-refusal
 * helper wires its buttons to finish the activity or to open this app's system settings page. That
 * intent comes from getAppDetailSettingIntent, which the private vendor-settings helpers also use
 * as their fallback.
 */
package com.uu.common.dialog

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.uu.common.R
import com.uu.common.base.OnNoDoubleClickListener

object DialogUtils {
    /**
     * 弹窗
     * msg 弹窗提示
     * btnCancel 左边按钮文字，null:用默认文字
     * oncCancelClickListener 左边按钮监听，null:不显示
     * btnConfirm 右边边按钮文字，null:用默认文字
     * onConfirmClickListener 右边按钮监听，null:不显示
     * goldColor 文字颜色，1:左侧字体为金色,0:均为白色,2:右侧字体为金色
     */
    fun showCommonDialog(manager: FragmentManager?, msg: String,btnCancel: String?,oncCancelClickListener: OnNoDoubleClickListener?,
                         btnConfirm: String?,onConfirmClickListener: OnNoDoubleClickListener?,isCancelable:Boolean,goldColor:Int):CommonDialogFragment? {
        // A null manager returns null without creating a fragment, so callers must handle a null
        // result.
        if (manager == null) return null
        val fragment = CommonDialogFragment()
        // Set before show so the dialog starts with this cancelable state.
        fragment.isCancelable = isCancelable
        fragment.showDialog(msg,btnCancel, oncCancelClickListener,btnConfirm, onConfirmClickListener,goldColor)
        fragment.show(manager, "dialog")
        return fragment
    }

    /**
     * 两侧文字均为白色的弹窗
     */
    fun showCommonDialog(manager: FragmentManager?, msg: String,btnCancel: String?,oncCancelClickListener: OnNoDoubleClickListener?,
                         btnConfirm: String?,onConfirmClickListener: OnNoDoubleClickListener?):CommonDialogFragment? {
        if (manager == null) return null
        val fragment = CommonDialogFragment()
        // isCancelable keeps the fragment's default here.
        fragment.showDialog(msg,btnCancel, oncCancelClickListener,btnConfirm, onConfirmClickListener,TEXT_COLOR_BOTH_WHITE)
        fragment.show(manager, "dialog")
        return fragment
    }

    /**
     * 带标题的对话框
     */
    fun showCTitleDialog(manager: FragmentManager?, title: String,msg: String,btnCancel: String?,oncCancelClickListener: OnNoDoubleClickListener?,
                         btnConfirm: String?,onConfirmClickListener: OnNoDoubleClickListener?,isCancelable:Boolean,goldColor:Int):CTitleDialogFragment? {
        if (manager == null) return null
        val fragment = CTitleDialogFragment()
        fragment.isCancelable = isCancelable
        fragment.showDialog(title, msg,btnCancel, oncCancelClickListener,btnConfirm, onConfirmClickListener,goldColor)
        // Uses its own tag. Fragment tags need not be unique, so repeated calls add more fragments
        // rather than replacing an earlier one.
        fragment.show(manager, "titleDialog")
        return fragment
    }

    /**
     * 只有确认按钮的对话框
     */
    fun showCommonConfirmDialog(manager: FragmentManager?, msg: String,btnConfirm: String?,onConfirmClickListener: OnNoDoubleClickListener?,goldColor:Int):CommonDialogFragment? {
        if (manager == null) return null
        val fragment = CommonDialogFragment()
        // Null cancel text and a null cancel listener put CommonDialogFragment into its
        // single-button layout, with confirm stretched across the full width.
        fragment.showDialog(msg,null, null,btnConfirm, onConfirmClickListener,goldColor)
        fragment.show(manager, "dialog")
        return fragment
    }

    /**
     * Colour modes read by CommonDialogFragment.initDialog. 3 colours both buttons gold.
     */
    const val TEXT_COLOR_BOTH_WHITE = 0
    const val TEXT_COLOR_LEFT_GOLD = 1
    const val TEXT_COLOR_RIGHT_GOLD = 2
    const val TEXT_COLOR_BOTH_GOLD = 3

    /**
     * 拒绝权限对话框
     */
    fun showRefusePermissionDialog(activity: FragmentActivity,msg:String,isAllowBack:Boolean = true): CommonDialogFragment {
        // Takes the manager from the activity, so it always returns a fragment. Cancelability is
        // left at the default.
        val fragment = CommonDialogFragment()
        fragment.showDialog(msg, activity.getString(R.string.cancel), object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Dismisses first. Then, with isAllowBack (default true), it also finishes the
                // activity, leaving the screen whose permission was refused.
                fragment.dismiss()
                if(isAllowBack){
                    activity.finish()
                }
            }
        }, activity.getString(R.string.set_permission), object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                fragment.dismiss()
                // Opens this app's details page in system settings, where the refused permission
                // can be granted.
                activity.startActivity(getAppDetailSettingIntent(activity))
            }
        },TEXT_COLOR_RIGHT_GOLD)
        fragment.show(activity.supportFragmentManager, "dialog")
        return fragment
    }

    /**
     * 获取应用详情页面intent
     *
     */
    private fun getAppDetailSettingIntent(context: Context): Intent {
        val localIntent = Intent()
        // NEW_TASK lets this intent be started from a non-activity Context too.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        // For package name com.example.app, the data becomes package:com.example.app, which
        // selects whose details page opens.
        localIntent.data = Uri.fromParts("package", context.packageName, null)
        return localIntent
    }

    /**
     * Same flow as showCommonDialog, but with ForceDialogFragment and the tag dialogForce.
     * Cancelability is not set here.
     */
    fun showForceDialog(manager: FragmentManager?, msg: String,btnCancel: String?,oncCancelClickListener: OnNoDoubleClickListener?,
                        btnConfirm: String?,onConfirmClickListener: OnNoDoubleClickListener?,goldColor:Int):ForceDialogFragment? {
        if (manager == null) return null
        val fragment = ForceDialogFragment()
        fragment.showDialog(msg,btnCancel, oncCancelClickListener,btnConfirm, onConfirmClickListener,goldColor)
        fragment.show(manager, "dialogForce")
        return fragment
    }

    /**
     * 去华为权限管理页面
     */
    private fun gotoHuaweiPermission(context: Context) {
        // Tries an explicit vendor permission-manager component. If starting it throws, for
        // example because the activity is not found, the generic app-details page opens instead.
        try {
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.component = ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity")
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            context.startActivity(getAppDetailSettingIntent(context))
        }

    }

    /**
     * 去小米的权限管理页面
     */
    private fun gotoMiuiPermission(context: Context) {
        // Tries two explicit vendor permission-editor activities in turn, each given this package
        // name in extra_pkgname, before falling back to the app-details page.
        try {
            val localIntent = Intent("miui.intent.action.APP_PERM_EDITOR")
            localIntent.setClassName("com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity")
            localIntent.putExtra("extra_pkgname", context.packageName)
            context.startActivity(localIntent)
        } catch (e: Exception) {
            try {
                val localIntent = Intent("miui.intent.action.APP_PERM_EDITOR")
                localIntent
                        .setClassName("com.miui.securitycenter",
                                "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
                localIntent.putExtra("extra_pkgname", context.packageName)
                context.startActivity(localIntent)
            } catch (e1: Exception) { // 否则跳转到应用详情
                // This last start is not wrapped, so an exception from it reaches the caller.
                context.startActivity(getAppDetailSettingIntent(context))
            }

        }

    }
}

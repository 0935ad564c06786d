package com.uu.common.utils

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import com.uu.common.dialog.DialogUtils

/**
 * Asks for runtime permissions and reports one combined result: true only when every permission
 * is granted. With showRefuseDialog true, a refusal the system will no longer prompt for ("don't
 * ask again") also opens the dialog that leads to the app's settings page.
 */
object PermissionTools {

    fun interface OnPermissionCallback {
        fun onPermission(result: Boolean)
    }

    fun checkPermission(activity: FragmentActivity, callback: OnPermissionCallback, vararg permissions: String) {
        request(activity, callback, false, arrayOf(*permissions))
    }

    @JvmName("checkPermissionArray")
    fun checkPermission(activity: FragmentActivity, callback: OnPermissionCallback, permissions: Array<String>) {
        request(activity, callback, false, permissions)
    }

    fun checkPermission(activity: FragmentActivity, callback: OnPermissionCallback, showRefuseDialog: Boolean, vararg permissions: String) {
        request(activity, callback, showRefuseDialog, arrayOf(*permissions))
    }

    @JvmName("checkPermissionArray")
    fun checkPermission(activity: FragmentActivity, callback: OnPermissionCallback, showRefuseDialog: Boolean, permissions: Array<String>) {
        request(activity, callback, showRefuseDialog, permissions)
    }

    fun checkPermissionFragment(fragment: Fragment, callback: OnPermissionCallback, vararg permissions: String) {
        request(fragment.requireActivity(), callback, false, arrayOf(*permissions))
    }

    @JvmName("checkPermissionFragmentArray")
    fun checkPermissionFragment(fragment: Fragment, callback: OnPermissionCallback, permissions: Array<String>) {
        request(fragment.requireActivity(), callback, false, permissions)
    }

    fun checkPermissionFragment(fragment: Fragment, callback: OnPermissionCallback, showRefuseDialog: Boolean, vararg permissions: String) {
        request(fragment.requireActivity(), callback, showRefuseDialog, arrayOf(*permissions))
    }

    @JvmName("checkPermissionFragmentArray")
    fun checkPermissionFragment(fragment: Fragment, callback: OnPermissionCallback, showRefuseDialog: Boolean, permissions: Array<String>) {
        request(fragment.requireActivity(), callback, showRefuseDialog, permissions)
    }

    /**
     * True when one of the permissions is denied and the user has already turned a request down
     * (the system would show a rationale); false when all are granted or none was asked yet.
     */
    fun isRefusePermission(activity: Activity, permissions: Array<String>): Boolean {
        return permissions.any {
            !isGranted(activity, it) && ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }
    }

    private fun isGranted(activity: Activity, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }

    private fun request(activity: FragmentActivity, callback: OnPermissionCallback, showRefuseDialog: Boolean, permissions: Array<String>) {
        // Nothing to ask when all are already granted (always so below Android M).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || permissions.all { isGranted(activity, it) }) {
            callback.onPermission(true)
            return
        }
        RxPermissions(activity).request(*permissions).subscribe { granted ->
            if (!granted && showRefuseDialog && isRefusedForGood(activity, permissions)) {
                DialogUtils.showRefusePermissionDialog(activity, "缺少必要权限，请在设置中开启", false)
            }
            callback.onPermission(granted)
        }.isDisposed
    }

    /**
     * After a refused request, a permission that is still denied and gets no rationale was
     * refused with "don't ask again".
     */
    private fun isRefusedForGood(activity: Activity, permissions: Array<String>): Boolean {
        return permissions.any {
            !isGranted(activity, it) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }
    }
}

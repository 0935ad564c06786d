/*
 * Gives subclasses lifecycle checks, ViewModel lookup, a reused error dialog, a tag-based loading
 * dialog and opt-in EventBus registration. mStateEnable turns true in onViewCreated, onStart and
 * onResume, and false in onSaveInstanceState and onStop; isUnavailable and isParentUnavailable
 * read it to tell whether the UI can still be changed. The error dialog is built once through
 * DialogUtils and then refilled. The loading dialog lives in the child fragment manager under one
 * tag. showNetErrorDialog and showRefreshTokenDialog combine the two.
 */
package com.uu.common.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.uu.common.R
import com.uu.common.dialog.CommonDialogFragment
import com.uu.common.dialog.DialogUtils
import com.uu.common.dialog.LoadingDialogFragment
import com.uu.common.extension.getStrings
import com.uu.common.extension.refreshToken
import org.greenrobot.eventbus.EventBus

/**
 * 基础弹窗
 */

open class BaseDialogFragment : DialogFragment() {

    /**
     * 此时Activity 是否还存活
     */
    @SuppressLint("UseRequireInsteadOfGet")
    protected fun isActivityAlive(): Boolean {
        // True only with an attached Activity that is neither finishing nor destroyed.
        return this.getActivity() != null && !getActivity()!!.isDestroyed &&
                !getActivity()!!.isFinishing

    }

    /**
     * 此时父Fragment 是否还存活
     */

    @SuppressLint("UseRequireInsteadOfGet")
    protected fun isParentFragmentAlive(): Boolean {

        // Unlike isParentUnavailable, this ignores mStateEnable and checks only the parent's
        // attachment.
        if (this.parentFragment != null && !parentFragment!!.isDetached &&
            parentFragment!!.isAdded && !parentFragment!!.isRemoving
        ) {
            return true
        }
        return false
    }

    open fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        // Uses this dialog's own store, so the ViewModel lives as long as this fragment, not its
        // Activity.
        return getViewModel(viewModelStore, modelClass)
    }
///////////////////////////////////////状态管理//////////////////////////////////////////////////////////////

    /**
     * 是否现在不可用  此时是否不能及时更新状态
     */
    fun isUnavailable(): Boolean {
        // Also true between onSaveInstanceState or onStop and the next onStart, when committing
        // fragment transactions would throw.
        return !isAdded || isDetached || isRemoving || !mStateEnable
    }

    /**
     * 是否可用
     */
    private var mStateEnable = false

    open fun <T : ViewModel> getViewModel(
        store: ViewModelStore,
        modelClass: Class<T>,
    ): T {
        // The factory is built from the application instance, so it can create AndroidViewModel
        // subclasses; it needs BaseApplication.context to be set.
        val provider = ViewModelProvider(
            store,
            ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.context))
        return provider[modelClass]
    }


    ///////////////////////////////////dialog弹窗//////////////////////////////////////////////////////////////

    /**
     * 父Fragment 是否不可用
     */
    protected fun isParentUnavailable(): Boolean {
        // The null check short-circuits first, so requireParentFragment cannot throw here.
        return (parentFragment == null || !requireParentFragment().isAdded
                || requireParentFragment().isDetached
                || requireParentFragment().isRemoving
                || !mStateEnable)
    }

    /**
     * 普通错误Dialog
     */
    private var errorDialog: CommonDialogFragment? = null

    /**
     * 取消错误弹窗
     */
    protected fun dismissErrorDialog() {
        // Only dismisses; errorDialog stays set, so the next showErrorDialog reuses the same
        // instance.
        if (errorDialog != null) {
            errorDialog!!.dismiss()
        }
    }

    /**
     * 隐藏loading
     */
    open fun dismissLoadingDialog() {
        // commitAllowingStateLoss lets this run after onSaveInstanceState without throwing;
        // nothing happens when no loading fragment is present.
        val ft = childFragmentManager.beginTransaction()
        val fragment = childFragmentManager.findFragmentByTag("fragment_loading_dialog")
        if (fragment != null) {
            ft.remove(fragment).commitAllowingStateLoss()
        }
    }

    /**
     * 显示常规错误信息弹窗
     */
    protected open fun showErrorDialog(
        msg: String,
        no: String?,
        noClickListener: OnNoDoubleClickListener?,
        yes: String?,
        yesClickListener: OnNoDoubleClickListener?,
        goldColor: Int = DialogUtils.TEXT_COLOR_BOTH_WHITE,
    ) {
        if (errorDialog == null) {
            //没有取消监听时  只显示确认弹窗
            if (noClickListener == null) {
                // With a null noClickListener the no text is dropped and only a confirm button is
                // shown.
                errorDialog = DialogUtils.showCommonConfirmDialog(childFragmentManager,
                    msg,
                    yes,
                    yesClickListener,
                    goldColor)
            } else {
                errorDialog = DialogUtils.showCommonDialog(childFragmentManager,
                    msg,
                    no,
                    noClickListener,
                    yes,
                    yesClickListener,
                    false,
                    goldColor)
            }
        } else {
            // On reuse the existing dialog takes the new text, listeners and color. It is shown
            // again only when not already added, since adding the same fragment twice throws.
            errorDialog!!.showDialog(msg, no, noClickListener, yes, yesClickListener, goldColor)
            if (errorDialog != null && !errorDialog!!.isAdded) {

                errorDialog?.show(childFragmentManager, "dialog")

            }
        }
    }

    /**
     * 显示 Loading
     */
    protected open fun showLoadingDialog() {
        // Any current loading fragment is removed first, so repeated calls replace the dialog
        // instead of stacking copies.
        val fragment = childFragmentManager.findFragmentByTag("fragment_loading_dialog")
        if (fragment != null) {
            val ft = childFragmentManager.beginTransaction()
            ft.remove(fragment).commitAllowingStateLoss()
        }
        LoadingDialogFragment.newInstance()
            .show(childFragmentManager, "fragment_loading_dialog")
    }

    /////////////////////////////生命周期相关///////////////////////////////////////////////////////////////

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when the subclass turned EventBus on and registration really took
        // place.
        if (isEventBusEnabled && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 下面是一系列 监听   同时标志着  生命周期跟新的进行
     */
    override fun onResume() {
        // The flag is set before super, so code running in the super call already sees the state
        // as usable.
        mStateEnable = true
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        mStateEnable = false
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        mStateEnable = true
        super.onStart()
    }

    override fun onStop() {
        mStateEnable = false
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The isRegistered check matters because onViewCreated runs again when the view is
        // recreated, and EventBus throws on a second register.
        if (isEventBusEnabled && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mStateEnable = true
    }

    /**
     * 默认关闭 事件总线
     */
    protected open val isEventBusEnabled: Boolean
        get() = false

/////////////////////////////全局逻辑处理///////////////////////////////////////////////////////////////


    fun showNetErrorDialog(
        errorMsg: String?,
        confirm: () -> Unit
    ) {
        // A null or empty errorMsg falls back to the generic retry text; for example, null gives
        // net_error_retry.
        val msg = if (TextUtils.isEmpty(errorMsg)) {
            getStrings(R.string.net_error_retry)
        } else {
            errorMsg!!
        }
        // Both buttons dismiss the dialog; only confirm runs the caller's callback, and the right
        // button is drawn in gold.
        showErrorDialog(msg,
            getStrings(R.string.cancel),

            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()

                }
            },
            getStrings(R.string.confirm),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                    confirm()
                }
            }, DialogUtils.TEXT_COLOR_RIGHT_GOLD)
    }

    /**
     * token刷新相关
     */
    fun showRefreshTokenDialog(success: () -> Unit) {

        // Hides any loading dialog before the token-expiry prompt opens.
        dismissLoadingDialog()
        showErrorDialog(getStrings(R.string.content_token_outdate),
            getStrings(R.string.cancel),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()

                }
            },

            getStrings(R.string.confirm),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                    showLoadingDialog()
                    // Loading stays visible until refreshToken reports back. Either outcome hides
                    // it, and only success runs the caller's callback, so after a failure no
                    // dialog remains.
                    refreshToken(object : IRefreshCallback {
                        override fun onRefreshFailed() {
                            dismissLoadingDialog()
                        }

                        override fun onRefreshSuccess() {

                            dismissLoadingDialog()
                            success()

                        }
                    })
                }
            })
    }

}

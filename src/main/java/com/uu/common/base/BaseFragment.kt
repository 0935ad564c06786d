/*
 * Provides the base for screen fragments. It inflates a subclass layout, runs the initView2, init
 * and bindEvent hooks once the view exists, and tracks the lifecycle flags (resumed, paused,
 * mStateEnable) that gate dialogs and network callbacks. Error, confirm, titled and loading
 * dialogs live in the child fragment manager; the error and titled dialogs are cached in fields,
 * reused, and dismissed with the view. Like changes reach the adapter row before the view-model
 * request and are rolled back on failure, while follow and blacklist changes reach the row only
 * after the view-model reports success. Token failures lead to showRefreshTokenDialog.
 */
package com.uu.common.base

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.umeng.analytics.MobclickAgent
import com.uu.common.R
import com.uu.common.bean.LikeBean
import com.uu.common.bean.LogoutEvent
import com.uu.common.dialog.CTitleDialogFragment
import com.uu.common.dialog.CommonDialogFragment
import com.uu.common.dialog.DialogUtils
import com.uu.common.dialog.LoadingDialogFragment
import com.uu.common.extension.getStrings
import com.uu.common.extension.logD
import com.uu.common.extension.refreshToken
import com.uu.common.fragment.ToastFragment
import com.uu.common.utils.AlertTools
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.NetworkUtils
import com.uu.common.utils.SPUtil

import org.greenrobot.eventbus.EventBus

/**
 * Subclasses supply the layout through getLayoutResId and put their setup in initView2, init and
 * bindEvent, which onViewCreated calls in that order.
 */
@SuppressLint("UseRequireInsteadOfGet")
abstract class BaseFragment: Fragment() {

    var title: String? = null

    /**
     * True between onResume and onPause; read through isResumedFlag.
     */
    private var resumed = false

    /**
     * Set in onPause and cleared in onResume or onActivityResult; while it is set,
     * showLoadingDialog does nothing.
     */
    private var paused = false

    /**
     * The back-press callback last registered by backPressDispatcher, or null once removed.
     */
    private var callback: OnBackPressedCallback? = null

    //页面活动状态，确保页面可见，避免出现“Can not perform this action after onSaveInstanceState”情况
    private var mStateEnable: Boolean = false

    /**
     * False when there is no host activity, or when that activity is finishing or destroyed.
     */
    protected fun isActivityValid(): Boolean =
        activity?.let { act ->
            !act.isDestroyed && !act.isFinishing
        } ?: false

    /**
     * With checkState true it also reports inactive while mStateEnable is false, that is after
     * onSaveInstanceState or onStop and before the next onStart, onResume or onViewCreated. Every
     * callback in this class calls it with the default, so they only check attachment and removal.
     */
    protected fun fragmentNotActive(checkState: Boolean = false): Boolean = when(checkState) {
        true -> !isAdded || isDetached || isRemoving || !mStateEnable
        else -> !isAdded || isDetached || isRemoving
    }

    /**
     * Hook that handleLike calls before changing the row, with the new like state (true means
     * liking).
     */
    open fun uploadRecommendLike(likeBean: LikeBean, likeOperate: Boolean) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results arrive before onResume, so clearing the flag here lets result handling show a
        // loading dialog.
        paused = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The isRegistered check keeps a second registration from happening, which EventBus
        // rejects; a subclass that enables this needs subscriber methods or registration fails.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView2(view)
        // Set before init so that init and bindEvent see the fragment as able to commit
        // transactions.
        mStateEnable = true
        init(savedInstanceState)
        bindEvent()
    }

    /**
     * 返回FragmentLayoutId
     *
     * @return layoutId
     */
    open fun getLayoutResId(): Int = 0

    protected open fun initView2(rootView : View) {}

    /**
     * 数据初始化
     *
     * @param savedInstanceState
     */
    open fun init(savedInstanceState: Bundle?) {}

    /**
     * 事件绑定
     */
    protected open fun bindEvent() {}

    protected open fun isEventBusEnabled(): Boolean = false

    /**
     * Inflates without attaching to the container. The default layout id 0 is not a real resource,
     * so every subclass must override getLayoutResId.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutResId(), container, false)

    /**
     * The callback is disabled rather than removed from the dispatcher; a disabled callback is
     * skipped, and its lifecycle-bound registration is dropped when this fragment is destroyed.
     */
    protected open fun removeBackPressCallback() {
        callback?.let {
            it.isEnabled = false
            callback = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the back-press callback before EventBus unregistration, so no stale handler
        // outlives the fragment.
        removeBackPressCallback()
        if (isEventBusEnabled() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The dialogs belong to the child fragment manager, so they are closed here, before the view
     * is gone; the error and titled dialogs are only dismissed if visible.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        errorDialog?.let {
            if (it.isVisible) {
                dismissErrorDialog()
            }
        }
        if (mCTitleDialog?.isVisible == true) {
            dismissCTitleDialog()
        }
        dismissLoadingDialog()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        paused = true
        logD("${javaClass.simpleName},onPause")
        // Pairs with onPageStart in onResume; both use the simple class name as the page key.
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }

    override fun onResume() {
        // The flags are reset before super.onResume so state is already marked usable when the
        // resume callbacks run.
        mStateEnable = true
        paused = false
        super.onResume()
        resumed = true
        logD("${javaClass.simpleName},onResume")
        MobclickAgent.onPageStart(javaClass.simpleName)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Cleared before super so that later dialog work sees the state as already saved.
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

    protected fun getErrorDialog(): CommonDialogFragment? = errorDialog

    protected fun isResumedFlag(): Boolean = resumed

    /**
     * Clears the local login, logs out of the IM and uninitialises it whatever the outcome, then
     * clears preferences and posts LogoutEvent. The clear and the post run right after logout is
     * requested, without waiting for either IM callback.
     */
    protected fun logout2() {
        LoginUtils.delete()
        //关闭IM
        TUIKit.logout(object : IUIKitCallBack {
            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                TUIKit.unInit()
            }

            override fun onSuccess(data: Any?) {
                TUIKit.unInit()
            }
        })
        //清空数据
        SPUtil.INSTANCE.clear()
        EventBus.getDefault().post(LogoutEvent())
    }

    /**
     * Uses the application-wide AndroidViewModelFactory; passing the activity's store shares one
     * instance between fragments of that activity.
     */
    open fun <T : ViewModel> getViewModel(store: ViewModelStore, modelClass: Class<T>): T =
        ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory.getInstance(
            BaseApplication.context)).get(modelClass)

    /**
     * Scopes the view model to this fragment's own store.
     */
    open fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        return getViewModel(viewModelStore, modelClass)
    }

    /**
     * With isEnable true, any earlier callback is disabled first, so only the newest one handles
     * back; with false it just disables the current one.
     */
    open fun backPressDispatcher(isEnable: Boolean, exc: () -> Unit) {
        if (isEnable) {
            removeBackPressCallback()
            callback = object: OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    exc()
                }
            }
            val dispatcher = requireActivity().onBackPressedDispatcher
            // Registering with this fragment as lifecycle owner makes the callback act only while
            // the fragment is started and removes it on destroy.
            dispatcher.addCallback(this, callback!!)
        } else {
            removeBackPressCallback()
        }
    }

    /**
     * One dialog shared by the confirm, error, retry, network-error, cancel-follow and
     * token-refresh dialogs; a later call replaces the content of whichever is showing.
     */
    private var errorDialog: CommonDialogFragment? = null

    private var mCTitleDialog: CTitleDialogFragment? = null

    fun dismissErrorDialog() {
        errorDialog?.dismiss()
    }

    fun dismissCTitleDialog() {
        mCTitleDialog?.dismiss()
    }

    /**
     * Returns quietly when the fragment is not attached or is leaving.
     */
    open fun dismissLoadingDialog() {
        if (!isAdded || isRemoving || isDetached) {
            return
        }
        // DialogFragment.show only queues a transaction, so pending ones are run first; otherwise
        // a loading dialog shown a moment ago would not yet be found by its tag.
        childFragmentManager.executePendingTransactions()
        // The transaction is committed only when a loading dialog exists, and state loss is
        // allowed so this also works after state is saved.
        childFragmentManager.beginTransaction().apply {
            childFragmentManager.findFragmentByTag("fragment_loading_dialog")?.also {
                remove(it)
                commitAllowingStateLoss()
            }
        }
    }

    /**
     * Reuses the cached dialog when there is one. It is shown again only if not already added,
     * since adding the same fragment twice throws.
     */
    protected open fun showConfirmDialog(msg: String, yes: String, okClick: OnNoDoubleClickListener, goldColor: Int = DialogUtils.TEXT_COLOR_BOTH_GOLD) {
        errorDialog?.let {
            it.showDialog(msg, null, null, yes, okClick, goldColor)
            if (!it.isAdded) {
                it.show(childFragmentManager, "dialog")
            }
        } ?: run {
            errorDialog = DialogUtils.showCommonConfirmDialog(childFragmentManager, msg, yes, okClick, goldColor)
        }
    }

    /**
     * A null noClickListener on first creation gives the one-button confirm layout; on reuse, no
     * and its listener are passed straight to showDialog.
     */
    protected open fun showErrorDialog2(msg: String, no: String?, noClickListener: OnNoDoubleClickListener?, yes: String?,
        yesClickListener: OnNoDoubleClickListener?, goldColor: Int = DialogUtils.TEXT_COLOR_BOTH_WHITE) {
        errorDialog?.let {
            it.showDialog(msg, no, noClickListener, yes, yesClickListener, goldColor)
            if (!it.isAdded) {
                it.show(childFragmentManager, "dialog")
            }
        } ?: run {
            errorDialog = if (noClickListener == null) {
                DialogUtils.showCommonConfirmDialog(childFragmentManager, msg, yes, yesClickListener, goldColor)
            } else {
                DialogUtils.showCommonDialog(childFragmentManager, msg, no, noClickListener, yes, yesClickListener, false, goldColor)
            }
        }
    }

    // Callers use showErrorDialog too, the name the activity and dialog bases give it.
    protected fun showErrorDialog(msg: String, no: String?, noClickListener: OnNoDoubleClickListener?, yes: String?,
        yesClickListener: OnNoDoubleClickListener?, goldColor: Int = DialogUtils.TEXT_COLOR_BOTH_WHITE) =
        showErrorDialog2(msg, no, noClickListener, yes, yesClickListener, goldColor)

    // One-button form (message, button text, its listener), as many callers write it.
    protected fun showErrorDialog(msg: String, yes: String?, yesClickListener: OnNoDoubleClickListener?) =
        showErrorDialog2(msg, null, null, yes, yesClickListener)

    /**
     * Same reuse pattern as the error dialog, but on its own field and under its own tag, so a
     * titled dialog and an error dialog can be up together.
     */
    protected open fun showCTitleDialog(title: String, msg: String, no: String?, noClickListener: OnNoDoubleClickListener?,
        yes: String?, yesClickListener: OnNoDoubleClickListener?, goldColor: Int = DialogUtils.TEXT_COLOR_BOTH_WHITE) {
        mCTitleDialog?.let {
            it.showDialog(title, msg, no, noClickListener, yes, yesClickListener, goldColor)
            if (!mCTitleDialog!!.isAdded) {
                mCTitleDialog!!.show(childFragmentManager, "titleDialog")
            }
        } ?: run {
            mCTitleDialog = DialogUtils.showCTitleDialog(childFragmentManager, title, msg, no,
                noClickListener, yes, yesClickListener, false, goldColor)
        }
    }

    /**
     * Cancel only closes the dialog. Retry runs yesClickListener alone, so that listener must
     * dismiss the dialog itself if it should close.
     */
    open fun showErrorRetryDialog(msg: String, yesClickListener: OnNoDoubleClickListener?, goldColor: Int = DialogUtils.TEXT_COLOR_RIGHT_GOLD) {
        errorDialog?.let {
            it.showDialog(
                msg, getString(R.string.cancel), object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        dismissErrorDialog()
                    }
                },
                getString(R.string.retry), yesClickListener, goldColor
            )
            if (errorDialog?.isAdded == false) {
                errorDialog?.show(childFragmentManager, "dialog")
            }
        } ?: run {
            errorDialog = DialogUtils.showCommonDialog(
                childFragmentManager, msg, getString(R.string.cancel), object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        dismissErrorDialog()
                    }
                },
                getString(R.string.retry), yesClickListener, false, goldColor
            )
        }
    }

    /**
     * errorMsg:错误文本，为空时显示默认提示
     * confirm：点击确认后回调
     */
    fun showNetErrorDialog(errorMsg: String?, confirm: () -> Unit) {
        // TextUtils.isEmpty covers both null and "", so either gives the default retry text;
        // otherwise the given message is shown.
        val info = if(TextUtils.isEmpty(errorMsg)) getStrings(R.string.net_error_retry) else errorMsg!!
        // Both buttons dismiss the dialog, and only confirm runs the callback.
        showErrorDialog2(info, getStrings(R.string.cancel), object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissErrorDialog()
            }
        }, getStrings(R.string.confirm), object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissErrorDialog()
                confirm()
            }
        }, goldColor = DialogUtils.TEXT_COLOR_RIGHT_GOLD)
    }

    open fun showLoadingDialog() {
        // Skipped while paused, so no dialog transaction is started between onPause and the next
        // resume.
        if (paused) return
        if (!isAdded || isRemoving || isDetached) {
            return
        }
        // Any existing loading dialog is removed first, so at most one sits under the tag.
        dismissLoadingDialog()
        LoadingDialogFragment.newInstance().show(childFragmentManager, "fragment_loading_dialog")
    }

    protected fun showToast(msg: String?) {
        // Null or empty messages show nothing.
        if (TextUtils.isEmpty(msg)) {
            return
        }
        // A fragment tagged fragment_photo_select is removed before the toast is shown.
        childFragmentManager.findFragmentByTag("fragment_photo_select")?.also {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        ToastFragment.newInstance(msg!!).show(childFragmentManager, "fragment_toast")
    }

    /**
     * 关注或取消关注请求，取消关注需先确认
     */
    protected fun handleFocus2(model: BaseViewModel, headUrl: String, nick: String, focusOperate: Boolean,
        authorId: Long, fail: () -> Unit, exeResult: () -> Unit, hasConfirm: Boolean = false) {
        // fail runs only while the fragment is attached. On a token error, fail runs and then the
        // refresh dialog opens.
        model.addOrCancelFocus(hasConfirm, headUrl, nick, focusOperate, authorId, fail = {
            if (!fragmentNotActive()) {
                fail()
            }
        }, tokenError = {
            if (!fragmentNotActive()) {
                fail()
                showRefreshTokenDialog { }
            }
        }) {
            // A false result opens the cancel-follow confirmation. Confirming repeats the whole
            // call with hasConfirm true, and fail and exeResult are carried through.
            if (it) {
                exeResult()
            } else {
                showCancelFocusDialog {
                    handleFocus2(model, headUrl, nick, focusOperate, authorId, fail, exeResult, true)
                }
            }
        }
    }

    /**
     * Cancel closes the dialog; confirm closes it and then runs cancelFocus.
     */
    protected fun showCancelFocusDialog(cancelFocus: () -> Unit) {
        showErrorDialog2(getStrings(R.string.cancel_focus_tips),
            getStrings(R.string.cancel), object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                }
            },
            getStrings(R.string.confirm), object : OnNoDoubleClickListener () {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                    cancelFocus()
                }
            }, goldColor = DialogUtils.TEXT_COLOR_LEFT_GOLD)
    }

    /**
     * Any loading dialog is dismissed first, since a request may have left one showing. Confirm
     * shows loading, refreshes the token, hides loading either way, and calls success only when
     * the refresh succeeds.
     */
    fun showRefreshTokenDialog(success: () -> Unit) {
        dismissLoadingDialog()
        showErrorDialog2(getStrings(R.string.content_token_outdate),
            getStrings(R.string.cancel), object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                }
            },
            getStrings(R.string.confirm), object : OnNoDoubleClickListener () {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                    showLoadingDialog()
                    // The call takes a callback, so it resolves to the imported refreshToken
                    // extension and not to the private no-argument method below.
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
            }
        )
    }

    open fun cancelClick(type: Int) {}

    /**
     * Refreshes the token behind a loading dialog and takes no further action on either outcome.
     */
    private fun refreshToken() {
        showLoadingDialog()
        refreshToken(object : IRefreshCallback {
            override fun onRefreshFailed() {
                dismissLoadingDialog()
            }

            override fun onRefreshSuccess() {
                dismissLoadingDialog()
            }
        })
    }

    /**
     * 点赞，先更新列表，请求失败时回滚
     */
    protected fun<T: BaseQuickAdapter<M, BaseViewHolder>, M: BaseLikeBean> handleLike(position: Int, adapter: T, bean: LikeBean, model: BaseViewModel) {
        // Does nothing when the user is not logged in, alerts and stops when offline, and stops
        // when position has no item.
        if (!LoginUtils.checkLogin()) {
            return
        }
        if (!NetworkUtils.isNetworkConnected()) {
            AlertTools.alert(getStrings(R.string.net_connect_break))
            return
        }
        val item: BaseLikeBean = adapter.getItemOrNull(position) ?: run {
            return
        }
        // The toggle direction comes from the row's current state: a row not liked yet is liked.
        val likeOperate: Boolean = !item.is_like()
        uploadRecommendLike(bean, likeOperate)
        item.set_like(!item.is_like())
        // For example, 5 likes and not liked gives likeOperate true and 6; 5 likes and liked gives
        // 4.
        var likeNum: Int = if (likeOperate) {
            item.getLike_num() + 1
        } else {
            item.getLike_num() - 1
        }
        // Keeps the shown count from going negative, as when unliking a row that shows 0.
        if (likeNum < 0) {
            likeNum = 0
        }
        item.setLike_num(likeNum)
        // The "data" payload lets the adapter do a partial rebind of the row.
        adapter.notifyItemChanged(position, "data")
        // The success callback is empty, because the row already shows the new state.
        model.addOrCancelLikeWork(bean, likeOperate, success = {
        }, fail = {
            if (fragmentNotActive()) {
                return@addOrCancelLikeWork
            }
            if (position >= 0 && position < adapter.data.size) {
                // Undoes the earlier step: 6 after a like becomes 5 again, and set_like returns it
                // to not liked.
                var newNum: Int = if (likeOperate) {
                    item.getLike_num() - 1
                } else {
                    item.getLike_num() + 1
                }
                if (newNum < 0) {
                    newNum = 0
                }
                item.setLike_num(newNum)
                item.set_like(!likeOperate)
                adapter.notifyItemChanged(position, "data")
            }
        }) {
            if (fragmentNotActive()) {
                return@addOrCancelLikeWork
            }
            // This final callback rolls the row back and offers a token refresh.
            if (position >= 0 && position < adapter.data.size) {
                // Same restore as the fail path, with the floor at 0 written inline through maxOf.
                item.setLike_num(if (likeOperate) maxOf(item.getLike_num() - 1, 0) else item.getLike_num() + 1)
                item.set_like(!likeOperate)
                adapter.notifyItemChanged(position, "data")
            }
            showRefreshTokenDialog { }
        }
    }

    protected fun<M: BaseLikeBean, T : BaseQuickAdapter<M, BaseViewHolder>> handleListBlack(position: Int, toHeadUrl: String?, toName: String?, addOperate: Boolean, toUidPre: Long, adapter: T, model: BaseViewModel) {
        // Blacklist change with no result callback.
        handleListBlackCallback(position, toHeadUrl, toName, addOperate, toUidPre, adapter, model) { }
    }

    /**
     * Sets the black flag and refreshes the row; getItemOrNull makes an out-of-range position do
     * nothing.
     */
    internal fun<M: BaseLikeBean, T : BaseQuickAdapter<M, BaseViewHolder>> exeBlackUiPre(adapter: T, position: Int, addOperate: Boolean) {
        adapter.getItemOrNull(position)?.let {
            it.set_black(addOperate)
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * 加入或取消黑名单
     */
    protected fun<M: BaseLikeBean, T : BaseQuickAdapter<M, BaseViewHolder>> handleListBlackCallback(position: Int, toHeadUrl: String?, toName: String?,
            addOperate: Boolean, toUidPre: Long, adapter: T, model: BaseViewModel, blackResult: (Boolean) -> Unit) {
        // The first callback is empty. The second and third restore the row and report the old
        // state (!addOperate), and the third also offers a token refresh when the fragment is
        // active. The trailing callback reports addOperate and applies it to the row.
        model.operateBlack(addOperate, toHeadUrl, toName, toUidPre, {
        }, {
            handleListBlackError(position, adapter, addOperate)
            blackResult(!addOperate)
        }, {
            blackResult(!addOperate)
            handleListBlackError(position, adapter, addOperate)
            if (!fragmentNotActive()) {
                showRefreshTokenDialog { }
            }
        }) {
            blackResult(addOperate)
            exeBlackUiPre(adapter, position, addOperate)
        }
    }


    /**
     * Puts the row's black flag back to its earlier value, but only while the fragment is
     * attached.
     */
    internal fun<M: BaseLikeBean, T : BaseQuickAdapter<M, BaseViewHolder>> handleListBlackError(position: Int, adapter: T, addOperate: Boolean) {
        if (fragmentNotActive()) {
            return
        }
        adapter.getItemOrNull(position)?.let {
            it.set_black(!addOperate)
            adapter.notifyItemChanged(position)
        }
    }

    protected fun<M: BaseLikeBean, T : BaseQuickAdapter<M, BaseViewHolder>> handleListFocus(position: Int, headUrl: String,
        nick: String, focusOperate: Boolean, authorId: Long, adapter: T, model: BaseViewModel) {
        // Follow change with no result callback.
        handleListFocusCallback(position, headUrl, nick, focusOperate, authorId, adapter, model) { }
    }

    protected fun<M: BaseLikeBean, T : BaseQuickAdapter<M, BaseViewHolder>> handleListFocusCallback(position: Int, headUrl: String,
        nick: String, focusOperate: Boolean, authorId: Long, adapter: T, model: BaseViewModel, focusResult: (Boolean) -> Unit) {
        // The first attempt is made without confirmation; handleFocusNet asks for one when needed.
        handleFocusNet(false, adapter, model, headUrl, nick, focusOperate, authorId, position, focusResult)
    }

    internal fun<M: BaseLikeBean, T: BaseQuickAdapter<M, BaseViewHolder>> handleFocusNet(hasConfirm: Boolean, adapter: T, model: BaseViewModel,
        headUrl: String, nick: String, focusOperate: Boolean, authorId: Long, position: Int, focusResult: (Boolean) -> Unit) {
        // On failure or a token error the row is restored and focusResult gets !focusOperate; the
        // refresh dialog opens only while the fragment is active.
        model.addOrCancelFocus(hasConfirm, headUrl, nick, focusOperate, authorId, fail = {
            handleFocusNetError(position, adapter, focusOperate)
            focusResult(!focusOperate)
        }, tokenError = {
            focusResult(!focusOperate)
            handleFocusNetError(position, adapter, focusOperate)
            if (fragmentNotActive()) {
                return@addOrCancelFocus
            }
            showRefreshTokenDialog { }
        }) {
            // A true result applies the follow state to the row and reports it. A false result
            // asks to confirm the unfollow, and confirming repeats the request with hasConfirm
            // true.
            if (it) {
                exeUiPre(adapter, position, focusOperate)
                focusResult(focusOperate)
            } else {
                showCancelFocusDialog {
                    handleFocusNet(true, adapter, model, headUrl, nick, focusOperate, authorId, position, focusResult)
                }
            }
        }
    }

    /**
     * Sets the follow flag back to !focusOperate while attached; a missing row is ignored.
     */
    internal fun<M: BaseLikeBean, T: BaseQuickAdapter<M, BaseViewHolder>> handleFocusNetError(position: Int, adapter: T, focusOperate: Boolean) {
        if (fragmentNotActive()) {
            return
        }
        adapter.getItemOrNull(position)?.let {
            it.set_follow(!focusOperate)
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * Applies the confirmed follow state to the row, if the row is still there.
     */
    private fun <M: BaseLikeBean, T : BaseQuickAdapter<M, BaseViewHolder>> exeUiPre(adapter: T, position: Int, focusOperate : Boolean) {
        adapter.getItemOrNull(position)?.let {
            it.set_follow(focusOperate)
            adapter.notifyItemChanged(position)
        }
    }

}

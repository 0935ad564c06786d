/*
 * Provides a base screen that sets up the layout, view models, shared dialogs and list follow/like
 * actions for subclasses. onCreate runs a fixed sequence: optional EventBus registration, content
 * view, action bar, then the initView, bindEvent and init hooks, and finally registers the
 * companion's IM listener. The dialog helpers reuse one errorDialog and one title dialog, feeding
 * new text and listeners into an existing instance instead of building another, while the loading
 * dialog is located by its fragment tag. The follow and like helpers change an adapter row before
 * or after the view model answers, checking the row index against the current list size first. The
 * companion listener reacts to forced logout, new messages and signature expiry by clearing the
 * login, posting events or fetching a new signature.
 */
package com.uu.common.base

import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.uu.common.R
import com.uu.common.bean.CommonResponse
import com.uu.common.bean.IMMsgComeEvent
import com.uu.common.bean.LikeBean
import com.uu.common.bean.LogoutEvent
import com.uu.common.dialog.CTitleDialogFragment
import com.uu.common.dialog.CommonDialogFragment
import com.uu.common.dialog.DialogUtils
import com.uu.common.dialog.LoadingDialogFragment
import com.uu.common.extension.getStrings
import com.uu.common.extension.ignoreHomeLauncher
import com.uu.common.extension.logD
import com.uu.common.extension.refreshToken
import com.uu.main.imm.utils.DemoLog
import com.uu.common.im.IMApi
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.AdapterScreenUtils
import com.uu.common.utils.IMNoticeUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.SPUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * Subclasses must supply getLayoutId and may override the hooks. The follow and like callbacks
 * consult isInvalid before touching views, so a subclass that reports itself invalid stops late
 * results from changing the screen.
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * One dialog instance shared by showErrorDialog, showConfirmDialog, showErrorRetryDialog,
     * showCancelFocus, showNetErrorDialog and showRefreshTokenDialog. Whichever of them runs last
     * sets the text and listeners it shows.
     */
    private var errorDialog: CommonDialogFragment? = null

    /**
     * Created lazily by showCTitleDialog and kept after dismissCTitleDialog, so later calls rebind
     * it instead of creating a new fragment.
     */
    private var mCTitleDialog: CTitleDialogFragment? = null

    //界面是否在前面
    private var resumed: Boolean = false

    /**
     * A value of zero or less makes onCreate skip setContentView.
     */
    abstract fun getLayoutId(): Int

    /**
     * 初始化View
     */
    open fun initView() {

    }

    /**
     * Writes the requested follow state into row newPos and redraws that row. An index outside the
     * list does nothing: with 5 items, newPos 5 is skipped because only 0 to 4 pass.
     */
    private fun <T : BaseQuickAdapter<M, BaseViewHolder>, M : BaseLikeBean> exeUiPre(
        adapter: T,
        newPos: Int,
        focusOperate: Boolean
    ) {
        if (newPos in 0 until adapter.data.size) {
            adapter.data[newPos].set_follow(focusOperate)
            adapter.notifyItemChanged(newPos)
        }
    }

    /**
     * 关注请求
     *
     */
    internal fun handleFocus(
        model: BaseViewModel,
        headUrl: String,
        nick: String,
        focusOperate: Boolean,
        authorId: Long,
        onResult: (Boolean) -> Unit,
        exeResult: () -> Unit,
        hasConfirm: Boolean
    ) {
        // The first two lambdas both hand focusOperate to onResult, and the second also opens the
        // token-expired dialog with an empty success action. The third gets a flag: true runs
        // exeResult, false asks the user to confirm the unfollow first.
        model.addOrCancelFocus(
            hasConfirm,
            headUrl, nick, focusOperate, authorId,
            {

                if (!isInvalid()) {
                    onResult.invoke(focusOperate)
                }

            },
            {
                if (!isInvalid()) {
                    onResult.invoke(focusOperate)
                    showRefreshTokenDialog {
                    }
                }
            },
            {
                if (it) {
                    exeResult.invoke()
                } else {
                    //取关需要二次确认
                    showCancelFocus {
                        // Sends the same request again with hasConfirm set to true, after the user
                        // pressed confirm.
                        handleFocus(
                            model,
                            headUrl, nick, focusOperate, authorId,
                            onResult, exeResult,true
                        )
                    }
                }
            })

    }
/**
 * 关注请求
 *
 */
internal fun <T : BaseQuickAdapter<M, BaseViewHolder>, M : BaseLikeBean> handleFocusNet(
    hasConfirm: Boolean,
    adapter: T,
    model: BaseViewModel,
    headUrl: String,
    nick: String,
    focusOperate: Boolean,
    authorId: Long,
    newPos: Int
) {
    // Unlike handleFocus, the row is only changed here, never through a caller callback. The first
    // lambda writes the opposite of focusOperate into the row: for a follow request (true) the row
    // ends up unfollowed.
    model.addOrCancelFocus(
        hasConfirm,
        headUrl, nick, focusOperate, authorId,
        {

            if (!isInvalid()) {
                if (newPos in 0 until adapter.data.size) {
                    adapter.data[newPos].set_follow(!focusOperate)
                    adapter.notifyItemChanged(newPos)
                }
            }

        },
        {
            // The second lambda leaves the row alone and only shows the token-expired dialog.
            if (!isInvalid()) {
                showRefreshTokenDialog {
                }
            }
        },
        {
            if (it) {
                // A true flag writes focusOperate itself into the row through exeUiPre.
                exeUiPre(adapter, newPos, focusOperate)
            } else {
                //取关需要二次确认
                showCancelFocus {
                    // Re-runs the request with hasConfirm true once the user confirms.
                    handleFocusNet(
                        true,
                        adapter,
                        model, headUrl, nick, focusOperate, authorId,newPos
                    )
                }
            }
        })

}
    /**
     * Both buttons close the shared errorDialog first. Confirm then runs onConfirm, so onConfirm
     * may reopen that same dialog with new content.
     */
    internal fun showCancelFocus(onConfirm:  ()->Unit) {
        showErrorDialog(
            getStrings(R.string.cancel_focus_tips),
            getStrings(R.string.cancel),

            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {

                    hideErrorDialog()
                }
            },
            getStrings(R.string.confirm),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {

                    hideErrorDialog()
                    onConfirm.invoke()

                }
            },
            DialogUtils.TEXT_COLOR_LEFT_GOLD)


    }



    // isResumed() is Activity's own public final method (hidden from the SDK stubs), which answers
    // the same as the resumed flag.

    protected fun <T : BaseQuickAdapter<M, BaseViewHolder>, M : BaseLikeBean> handleLike(
        newPos: Int,adapter: T,
        bean: LikeBean, model: BaseViewModel,   notifyNext: Boolean=false
    ) {
        // An index outside the list stops the whole like action, so no request is sent.
        if(newPos !in 0 until  adapter.data.size)
            return
        val item = adapter.data[newPos]
        // isLike is the new state. Example: a liked item with 10 likes gives isLike false and a
        // count of 9; an unliked item with 0 likes gives isLike true and a count of 1.
        val isLike = !item.is_like()
        item.set_like(!item.is_like())
        val likeNum: Int = if (isLike) item.getLike_num() + 1 else item.getLike_num() - 1

        // 负值时设置为0
        item.setLike_num(if (likeNum >= 0) likeNum else 0)
        // With notifyNext the redraw targets position newPos + 1, while the item changed is still
        // adapter.data[newPos]. The "data" payload lets the adapter do a partial rebind.
        if(notifyNext)
        adapter.notifyItemChanged(newPos+1,"data")
        else
        adapter.notifyItemChanged(newPos,"data")

        // The UI is toggled before the request. The second and third callbacks undo it, applying
        // the inverse count and flipping is_like back.
        model.addOrCancelLikeWork(
            bean,
            isLike,

            {

            },
            {
                if (!isInvalid()) {
                    // verify data position
                    if (newPos in 0 until adapter.data.size ) {
                        // Reverts the item captured above, not whatever sits at newPos now. The
                        // size check only decides whether the revert runs. Example: a like that
                        // raised 10 to 11 is set back to 10 and unliked.
                        val newNum =
                            if (isLike) item.getLike_num() - 1 else item.getLike_num() + 1

                        // 负值时设置为0
                        item.setLike_num(  if (newNum >= 0) newNum else 0)
                        item.set_like(!isLike)
                        if(notifyNext)
                            adapter.notifyItemChanged(newPos+1,"data")
                        else
                            adapter.notifyItemChanged(newPos,"data")
                    }
                }
            },
            {
                if (!isInvalid()) {
                    if (newPos in 0 until adapter.data.size) {
                        // Applies the same revert as the second callback, here clamped with maxOf,
                        // and then asks the user to refresh the token.
                        item.setLike_num(if (isLike) maxOf(item.getLike_num() - 1, 0) else item.getLike_num() + 1)
                        item.set_like(!isLike)
                        adapter.notifyItemChanged(if (notifyNext) newPos + 1 else newPos, "data")
                    }
                    showRefreshTokenDialog{
                    }
                }
            }
        )
    }

    /**
     * Skips the unfollow confirmation for the first request. If the model's third callback still
     * reports false, handleFocusNet asks anyway.
     */
    protected fun <T : BaseQuickAdapter<M, BaseViewHolder>, M : BaseLikeBean> handleFocusNetNoConfirm(
        newPos: Int,
        headUrl: String,
        nick: String,
        focusOperate: Boolean,
        authorId: Long,adapter: T,model: BaseViewModel
    ) {
        handleFocusNet(false,adapter,model,headUrl, nick, focusOperate, authorId, newPos)

    }



    /**
     * Only dismisses the dialog; mCTitleDialog stays set, so showCTitleDialog will reuse it.
     */
    protected fun  dismissCTitleDialog(){
        mCTitleDialog?.dismiss()
    }
    /**
     * 取消loading
     */
    protected open fun dismissLoadingDialog() {
        // A transaction is begun on every call but committed only when a fragment with the loading
        // tag exists. commitAllowingStateLoss lets this run after state is saved, for example from
        // onDestroy or a late network callback.
        val tx: FragmentTransaction = supportFragmentManager.beginTransaction()
        val prev: Fragment? = supportFragmentManager.findFragmentByTag("activity_loading_dialog")
        if (prev != null) {
            tx.remove(prev)
            tx.commitAllowingStateLoss()
        }
    }

    override fun getResources(): Resources? {
        // Every resource lookup in this activity passes through AdapterScreenUtils.adaptScreen,
        // called with the framework resources and 360.
        return AdapterScreenUtils.adaptScreen(this, super.getResources(), 360)
    }

    /**
     * 绑定事件
     */
    open fun bindEvent() {
    }

    /**
     * 判断页面是否合法
     */
    open fun isInvalid(): Boolean {
        // The default is false, so the follow and like callbacks always reach the views unless a
        // subclass overrides this.
        return false
    }

    /** Screens that draw their own title bar (the recorder screens) return true. */
    protected open fun shouldHideActionBar(): Boolean = false

    /**
     * 是否开启eventBus
     */
    protected open fun isEventBusEnabled(): Boolean {
        // When true, onCreate registers this activity with the default EventBus and onDestroy
        // unregisters it. The isRegistered checks keep a second register or unregister from
        // happening.
        return false
    }

    open fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        // The provider is scoped to this activity, so repeated calls with the same class return
        // the same instance for the activity's lifetime.
        return ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ).get(
            modelClass
        )
    }


    /**
     * Runs last among the onCreate hooks, after initView and bindEvent, and receives the saved
     * state.
     */
    open fun init(savedInstanceState: Bundle?) {
    }

    /**
     * 通用的，两个选择的dialog
     */


    protected open fun showCTitleDialog(
        title: String,
        msg: String,
        no: String?,
        noClickListener: OnNoDoubleClickListener?,
        yes: String?,
        yesClickListener: OnNoDoubleClickListener?,
        goldColor: Int = DialogUtils.TEXT_COLOR_BOTH_WHITE
    ) {
        // The first call creates and shows the dialog. Later calls rebind the text and listeners
        // and show it again under the tag "titleDialog" only if it is not already added.
        if (mCTitleDialog == null) {
            mCTitleDialog = DialogUtils.showCTitleDialog(
                supportFragmentManager, title, msg, no,
                noClickListener, yes, yesClickListener, false, goldColor
            )

        } else {
            mCTitleDialog?.showDialog(
                title,
                msg, no, noClickListener, yes, yesClickListener, goldColor = goldColor
            )
            if (mCTitleDialog?.isAdded == false) {
                mCTitleDialog?.show(supportFragmentManager, "titleDialog")
            }
        }
    }
    /**
     * 取消dialog
     */
    open fun hideErrorDialog() {
        // Keeps the reference, so the next show call rebinds this same instance.
        errorDialog?.dismiss()
    }



    /**
     * 确认dialog
     */
    protected open fun showConfirmDialog(
        msg: String, yes: String,
        okClick: OnNoDoubleClickListener, goldColor: Int = DialogUtils.TEXT_COLOR_BOTH_GOLD
    ) {
        if (errorDialog == null) {
            errorDialog = DialogUtils.showCommonConfirmDialog(
                supportFragmentManager, msg,
                yes, okClick, goldColor = goldColor
            )
        } else {
            // On reuse the left button text and listener are set to null, turning the shared
            // dialog into a one-button form.
            errorDialog?.showDialog(
                msg,
                null, null, yes, okClick, goldColor
            )
            if (errorDialog?.isAdded == false) {
                errorDialog?.show(supportFragmentManager, "dialogConfirm")
            }
        }
    }

    /**
     * 显示loading
     */
    open fun showLoadingDialog() {
        // Does nothing while the screen is paused. Removing the previous loading fragment first
        // keeps at most one fragment under the loading tag.
        if (!resumed) {
            return
        }
        dismissLoadingDialog()
        LoadingDialogFragment.newInstance()
            .show(supportFragmentManager, "activity_loading_dialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this returns true, the rest of onCreate is skipped: there is no layout, no hooks,
        // no EventBus registration and no IM listener.
        if (ignoreHomeLauncher(this)) {
            return
        }
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        if (getLayoutId() > 0) {
            setContentView(getLayoutId())
        }
        if (shouldHideActionBar()) supportActionBar?.hide()
        // The order is fixed: initView runs before bindEvent, and bindEvent before init, so each
        // hook can rely on work done by the earlier ones.
        initView()
        bindEvent()
        init(savedInstanceState)


        // The listener lives in the companion and is one object for all screens; every created
        // activity adds it again.
        TUIKit.addIMEventListener(mIMEventListener);
    }


    override fun onDestroy() {
        super.onDestroy()


        // Closes all three dialog kinds so none stays attached to the finished activity.
        dismissLoadingDialog()
        hideErrorDialog()
        dismissCTitleDialog()
        if (isEventBusEnabled() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // showLoadingDialog reads this flag and refuses to show anything while it is false.
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }


    fun removeIMEventListener() {
        // The listener is shared by every activity, so removing it here stops IM events for all of
        // them.
        TUIKit.removeIMEventListener(mIMEventListener)
    }

    /**
     * 展示错误弹窗
     */
    open fun showErrorDialog(
        msg: String, no: String?, noClickListener: OnNoDoubleClickListener?,
        yes: String?, yesClickListener: OnNoDoubleClickListener?,goldColor: Int = DialogUtils.TEXT_COLOR_RIGHT_GOLD
    ) {
        // On first use, a null noClickListener picks the one-button confirm dialog and any other
        // value picks the two-button dialog. Later calls go through showDialog on the same
        // instance and show it under the tag "dialog" if it is not added.
        if (errorDialog == null) {
            errorDialog = if (noClickListener == null) DialogUtils.showCommonConfirmDialog(
                supportFragmentManager, msg,
                yes, yesClickListener, goldColor = goldColor
            ) else {
                DialogUtils.showCommonDialog(
                    supportFragmentManager, msg,
                    no, noClickListener, yes, yesClickListener, false, goldColor
                )
            }
        } else {
            errorDialog?.showDialog(
                msg,
                no, noClickListener, yes, yesClickListener, goldColor
            )
            if (errorDialog?.isAdded == false) {
                errorDialog?.show(supportFragmentManager, "dialog")
            }
        }
    }

    // One-button form (message, button text, its listener), as many callers write it.
    fun showErrorDialog(msg: String, yes: String?, yesClickListener: OnNoDoubleClickListener?) =
        showErrorDialog(msg, null, null, yes, yesClickListener)

    /**
     * 网络失败重试弹窗
     */
    open fun showErrorRetryDialog(
        msg: String,
        yesClickListener: OnNoDoubleClickListener?,goldColor: Int = DialogUtils.TEXT_COLOR_RIGHT_GOLD
    ) {
        // Cancel only hides the dialog. Retry runs the caller's listener as given.
        if (errorDialog == null) {
            errorDialog = DialogUtils.showCommonDialog(
                supportFragmentManager, msg,
                getString(R.string.cancel), object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {

                        hideErrorDialog()
                    }
                }, getString(R.string.retry), yesClickListener, false, goldColor
            )
        } else {
            errorDialog?.showDialog(msg,
                getString(R.string.cancel), object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        hideErrorDialog()
                    }
                }, getString(R.string.retry), yesClickListener, goldColor = goldColor
            )
            if (errorDialog?.isAdded == false) {
                errorDialog?.show(supportFragmentManager, "dialog")
            }
        }
    }

    /**
     * 显示网络错误，取消、确定
     */
    fun showNetErrorDialog(errorMsg: String?, confirm: () -> Unit) {
        // TextUtils.isEmpty is true for null, so the !! branch only runs with non-null text.
        val msg = if (TextUtils.isEmpty(errorMsg)) getStrings(R.string.net_error_retry) else errorMsg!!
        showErrorDialog(
            msg,
            getStrings(R.string.cancel),

            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {

                    hideErrorDialog()
                }
            },
            getStrings(R.string.confirm),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {

                    hideErrorDialog()
                    confirm.invoke()
                }
            }
        )


    }

    /**
     * 显示刷新token对话框
     */
    fun showRefreshTokenDialog( success: () -> Unit) {
        // Closes any loading dialog before asking. On confirm it shows loading (only if resumed)
        // and calls refreshToken; both outcomes remove the loading dialog, and only
        // onRefreshSuccess runs success.
        dismissLoadingDialog()
        showErrorDialog(
            getStrings(R.string.content_token_outdate),
            getStrings(R.string.cancel),

            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {

                    hideErrorDialog()
                }
            },
            getStrings(R.string.confirm),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {

                    hideErrorDialog()
                    showLoadingDialog()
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
    companion object {
        private val TAG = BaseActivity::class.java.simpleName
        /**
         * A process-wide switch: while false, onNewMessage posts no event and checks no notice.
         */
        var canIMNotice = true
        private val mIMEventListener: IMEventListener = object : IMEventListener() {
            override fun onForceOffline() {
                // The toast and logout are posted through a Handler tied to the calling thread's
                // Looper instead of running inside the callback.
                Handler().post {
                    ToastUtil.toastLongMessage("您的帐号已在其它终端登录")
                    forceOffline()
                }
            }

            override fun onNewMessage(msg: V2TIMMessage) {

                // A notice goes out only for messages sent by someone else that carry no group
                // tips element.
                if (canIMNotice && !msg.isSelf && msg.groupTipsElem==null){
                    EventBus.getDefault().post(IMMsgComeEvent())
                    IMNoticeUtils.checkUserFreeNotice(msg)
                    logD("BaseApplication,IMEventListener,onNewMessage")
                }else
                    logD("BaseApplication,IMEventListener,onNewMessage 在聊天界面，不通知")

            }

            override fun onUserSigExpired() {
                super.onUserSigExpired()

                //票据过期啦
                logD("$TAG onUserSigExpired,签名过期")

                // Fetches a new signature and logs in to IM again.
                refreshSign()
            }




        }

        /**
         * Sends a signature request whose result and error are both ignored, then clears the login
         * data and shared preferences without waiting for it. After that it posts LogoutEvent and
         * opens the login screen.
         */
        fun forceOffline(){
            DemoLog.i(TAG, "logout")
            val userApi = RetrofitUtils.getInstance().getUserApi(
                IMApi::class.java
            )
            userApi.iMUserSig2(LoginUtils.uid.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                }, Consumer {

                }).isDisposed

            LoginUtils.delete()

            //清除sp中的数据
            SPUtil.INSTANCE.clear()
            EventBus.getDefault().post(LogoutEvent())
            LoginUtils.toLoginActivity()

        }

        fun  refreshSign(){
            val userApi = RetrofitUtils.getInstance().getUserApi(
                IMApi::class.java
            )
            // Only a response code of 0 with a non-empty userSig stores the signature and calls
            // TUIKit.login. Any other code, or a request error, is only logged.
            userApi.iMUserSig2(LoginUtils.uid.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<CommonResponse> { response: CommonResponse ->

                    if (response.code == 0) {

                            val userSig = response.userSig
                        logD("$TAG onUserSigExpired,签名过期 refreshSign userSig=${response.userSig}")

                        // An empty signature leaves the stored one and the IM session as they are.
                        if (!TextUtils.isEmpty(userSig)){
                            LoginUtils.setUserSig(userSig)
                            //login im again
                            TUIKit.login(LoginUtils.uid.toString(), userSig, object : IUIKitCallBack {
                                override fun onSuccess(data: Any?) {

                                    logD("$TAG onUserSigExpired,签名过期 refreshSign login data=$data")
                                }

                                override fun onError(module: String?, errCode: Int, errMsg: String?) {
                                    logD("$TAG onUserSigExpired,签名过期 refreshSign login errMsg=$errMsg,errCod=$errCode")
                                }
                            })
                        }

                    } else {

                        logD("$TAG onUserSigExpired,签名过期 refreshSign code=${response.code}")
                    }
                }, Consumer<Throwable> { throwable ->
                    logD("$TAG onUserSigExpired,签名过期 refreshSign error")

                }).isDisposed
        }
    }
}

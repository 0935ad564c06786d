/*
 * Shows the settings screen for a one-to-one chat: the partner's head image and name, and switches
 * for blacklist, pinning and the notice flag. The partner comes from the launching intent as a
 * ChatInfo, and its id must parse to a positive Long or the screen closes. The profile is fetched
 * through FriendViewModel, and its is_black field drives the blacklist switch, which operateBlack
 * then changes. The notice flag is read from and written back to the id list in LoginUtils on
 * RxJava io threads. Those subscriptions are collected and cleared in onDestroy.
 */
package com.uu.main.imm.contact

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.uu.common.base.BaseViewModel
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.UserInfo
import com.uu.common.utils.ImageUtils
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import com.uu.main.ToReportActivity
import com.uu.main.imm.BaseIMActivity
import com.uu.main.utils.WorkUtils
import com.uu.main.widget.CommonTitle

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

@Route(path = "/activity/im_friend")
class FriendActivity : BaseIMActivity() {
    private val model: FriendViewModel by lazy { this.getViewModel(FriendViewModel::class.java) }


    /**
     * Holds both notice subscriptions so that onDestroy can dispose of them together.
     */
    private val disposableList: CompositeDisposable by lazy { CompositeDisposable() }

    private var mChatInfo: ChatInfo? = null
    private var mUerId = 0L
    private var mUserInfo: UserInfo? = null
    /**
     * Mirrors is_black from the loaded profile, then the last successful blacklist change;
     * initBlack redraws the switch from it.
     */
    private var isBlack = false
    private var mTop = false
    /**
     * True when mUerId is in the stored notice id list, which shows as the switch being on.
     */
    private var notNotice: Boolean = false
    /**
     * Set once the stored list has been read, so onPause cannot write the default false over the
     * stored value before it is known.
     */
    private var noticeLoaded = false


    override fun fetchLayoutId() = R.layout.activity_chat_friend

    override fun initView() {
        super.initView()

        intent?.run {
            mChatInfo = getSerializableExtra("key_chat_info") as ChatInfo?
            mTop = getBooleanExtra("conversation_top", false)
        }

        if (mChatInfo == null) {
            finish()
            return
        }
        // A non-numeric id such as "abc" throws here and becomes 0L, which the check below
        // rejects.
        mUerId = try {
            mChatInfo!!.id.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
        if (mUerId <= 0) {
            finish()
            return
        }

        // The pin switch draws from the intent value at once, the notice switch after the io read,
        // and the blacklist switch only after the profile arrives.
        initTop()
        loadNotice()
        getUserInfo()

    }

    private fun loadNotice() {
        // Emits the stored notice id list, or an empty list when none is stored.
        val subscribe = Observable.create<ArrayList<Long>> {
            val localList = LoginUtils.getNoticeIdList()
            if (localList == null) {
                if (!it.isDisposed) {
                    it.onNext(arrayListOf())
                }
            } else {
                if (!it.isDisposed) {
                    it.onNext(localList)
                }
            }
        }.map {
            // Maps the list to membership of this partner: for [5, 9] and mUerId 9 the result is
            // true and the switch shows on.
            if (it.isEmpty()) {
                false
            } else
                it.contains(mUerId)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Errors reach the empty handler, in which case noticeLoaded stays false and
                // onPause never writes.
                initNoticeUI(it)
            }, {

            })
        disposableList.add(subscribe)

    }

    private fun addOrRemoveNotice(noticeOperate: Boolean) {
        // Reads the same list as loadNotice but stays on io threads, then adds or removes this
        // partner and hands the list back to LoginUtils.
        val subscribe = Observable.create<ArrayList<Long>> {
            val localList = LoginUtils.getNoticeIdList()
            if (localList == null) {
                if (!it.isDisposed) {
                    it.onNext(arrayListOf())
                }
            } else {
                if (!it.isDisposed) {
                    it.onNext(localList)
                }
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                if (noticeOperate) {
                    // The contains checks keep the id from being added twice.
                    if (it.contains(mUerId).not()) {
                        it.add(mUerId)
                    }
                } else {
                    if (it.contains(mUerId)) {
                        // Removes the element equal to mUerId, not the item at an index.
                        it.remove(mUerId)
                    }
                }
                LoginUtils.setNoticeIdList(it)
            }, {

            })
        disposableList.add(subscribe)
    }


    private fun initTop() {
        findViewById<Button>(R.id.chat_top_cb).background = if (mTop) {
            getDrawable(R.mipmap.switch_on)
        } else {
            getDrawable(R.mipmap.switch_off)
        }

    }

    private fun getUserInfo() {
        // Each outcome dismisses the loading dialog first; both the network-error and token
        // dialogs retry by calling this method again.
        showLoadingDialog()
        model.getUserInfo(mUerId, {
            dismissLoadingDialog()
            mUserInfo = it
            isBlack = it.is_black
            // The row click listeners are bound only here, so the profile, blacklist and pin rows
            // react only after the profile has loaded.
            initUI()
        }, { msg ->
            dismissLoadingDialog()
            showNetErrorDialog(msg) {
                getUserInfo()
            }
        }, {
            dismissLoadingDialog()
            showRefreshTokenDialog {
                getUserInfo()
            }
        })
    }

    // Callbacks are ignored once the activity is gone
    private fun handleBlackNeedConfirm(
        model1: BaseViewModel,
        addOperate: Boolean,
        toHeadUrl: String?,
        toName: String?,
        toUidPre: Long,
        success: () -> Unit,
        fail: () -> Unit
    ) {
        // The first lambda runs success, the second runs fail, and the third shows the token
        // dialog with no retry; the fourth is empty.
        showLoadingDialog()
        model1.operateBlack(addOperate, toHeadUrl, toName, toUidPre, {
            if (!isInvalid()) {
                dismissLoadingDialog()
                success()
            }
        }, {
            if (!isInvalid()) {
                dismissLoadingDialog()
                fail()
            }
        }, {
            if (!isInvalid()) {
                dismissLoadingDialog()
                showRefreshTokenDialog {
                }
            }
        }, {
        })
    }

    private fun initUI() {
        initBlack()
        mUserInfo?.run {
            ImageUtils.loadHeadImage(findViewById(R.id.head_iv), author_head_url)
            findViewById<TextView>(R.id.name_tv).text = author_name
        }
        findViewById<LinearLayout>(R.id.user_rl).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                mUserInfo?.let {
                    WorkUtils.goPersonOrBandInfo(it.id)
                }
            }

        })
        findViewById<Button>(R.id.add_black_cb).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                mUserInfo?.let {
                    // Requests the inverse of the current state, so a click on a user who is not
                    // blacklisted asks to add them.
                    operateBlack(!isBlack, it)
                }
            }
        })
        findViewById<Button>(R.id.chat_top_cb).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                mChatInfo?.let {
                    // The local flag flips right after this call, whatever its outcome, and then
                    // the switch is redrawn.
                    ConversationManagerKit.getInstance().setConversationTop(it.id, !mTop)
                    mTop = !mTop
                    initTop()
                }
            }
        })
    }

    /**
     * On failure, the retry repeats the same request with the same addBlack and user.
     */
    private fun operateBlack(addBlack: Boolean, user: UserInfo) {
        // isBlack changes only in the success lambda, so a failed request leaves the switch as it
        // was.
        handleBlackNeedConfirm(model, addBlack, user.author_head_url, user.author_name, user.id, {
            isBlack = addBlack
            initBlack()
        }, {
            showNetErrorDialog(null) {
                operateBlack(addBlack, user)
            }
        })
    }

    private fun initBlack() {
        findViewById<Button>(R.id.add_black_cb).background = if (isBlack) {
            getDrawable(R.mipmap.switch_on)
        } else {
            getDrawable(R.mipmap.switch_off)
        }
    }

    private fun initNotice() {
        findViewById<Button>(R.id.msg_no_cb).background = if (notNotice) {
            getDrawable(R.mipmap.switch_on)
        } else {
            getDrawable(R.mipmap.switch_off)
        }
    }


    /**
     * The notice choice is persisted only here, so every pause after the stored value has loaded
     * writes the current switch state and toggling alone saves nothing.
     */
    override fun onPause() {
        super.onPause()
        // Pausing while loadNotice is still on its io thread skips saving, since noticeLoaded is
        // still false.
        if (noticeLoaded) {
            addOrRemoveNotice(notNotice)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposableList.clear()
    }

    private fun initNoticeUI(notice: Boolean) {
        notNotice = notice
        noticeLoaded = true
        initNotice()
        // The listener is attached only after loading, so the switch cannot be toggled before the
        // stored value is known.
        findViewById<Button>(R.id.msg_no_cb).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                notNotice = !notNotice
                initNotice()
            }
        })
    }

    override fun bindEvent() {
        super.bindEvent()
        findViewById<CommonTitle>(R.id.common_title).setCallback {
            // The title callback closes the screen only when it reports true.
            if (it) {
                finish()
            }
        }
        findViewById<RelativeLayout>(R.id.toReportRl).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val reportIntent = Intent(this@FriendActivity, ToReportActivity::class.java)
                // The report screen receives the partner id as a Long extra under "toUid".
                reportIntent.putExtra("toUid", mUerId)
                startActivity(reportIntent)
            }

        })
    }

    companion object {
        const val TAG = "FriendActivity"
    }


}

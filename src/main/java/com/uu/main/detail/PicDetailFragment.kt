/*
 * Shows a picture work's detail screen: a head view with the author's info and follow and block
 * actions, and a CommentView with the work's comments, likes and pictures. Once the view exists it
 * loads the work named by the argument id and feeds the result to both views. It also publishes
 * the loaded work to a view model held at activity scope. Comment, like, delete, block and share
 * actions go through that model, each passing success, network-error and token-expiry callbacks.
 * The two failure paths show dialogs whose retry reruns the same method with the same arguments,
 * and comment dialogs are child fragments swapped by tag.
 */
package com.uu.main.detail

import android.app.ActivityOptions
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.CommentBean
import com.uu.common.bean.LikeRequest
import com.uu.common.bean.MyWorkRefreshEvent
import com.uu.common.bean.WorkBean
import com.uu.common.bean.main.ShareItem
import com.uu.common.bean.share.ShareResponse
import com.uu.common.extension.getStrings
import com.uu.common.share.ShareUtils
import com.uu.common.utils.AlertTools
import com.uu.common.utils.FragmentArgumentDelegate
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import com.uu.main.ToReportActivity
import com.uu.main.bean.AddCommentSuccess
import com.uu.main.bean.DeleteData
import com.uu.main.bean.event.BandWorkEvent
import com.uu.main.bean.live.FocusLikeResultWrap
import com.uu.main.callback.DetailDeleteCallback
import com.uu.main.callback.IDeleteCommentCallback
import com.uu.main.callback.IVideoAddCommentCallback
import com.uu.main.callback.OnShareItemClickListener
import com.uu.main.dialog.ShareDialog
import com.uu.main.fragment.AddVideoCommentFragment
import com.uu.main.fragment.HomeAddCommentFragment
import com.uu.main.utils.WorkUtils
import com.uu.main.widget.CommentView
import com.uu.main.widget.DetailFocusView
import com.uu.main.widget.ICommentCallback
import org.greenrobot.eventbus.EventBus

class PicDetailFragment : BaseFragment(), IVideoAddCommentCallback, IDeleteCommentCallback,
    DetailDeleteCallback {

    /**
     * Created on first use in showDeleteWork and then reused; its actions are set again on every
     * open, so they always carry the latest work's values.
     */
    var shareDialog: ShareDialog? = null
    /**
     * Set only through instance(); initView2 treats a value of zero or below as "nothing to load".
     */
    private var mWorkId: Long by FragmentArgumentDelegate()

    /**
     * Used only as the first argument of doAddWatch.
     */
    private var mEnterType: Int by FragmentArgumentDelegate()

    companion object {
        fun instance(workId: Long, enterType: Int) = PicDetailFragment().apply {
            mWorkId = workId
            mEnterType = enterType
        }
    }

    /**
     * Looked up in the activity's ViewModelStore, so other fragments of the same activity get this
     * same instance; first access needs the fragment attached, since requireActivity throws
     * otherwise.
     */
    val model: NewVideoDetailBaseModel by lazy {
        getViewModel(requireActivity().viewModelStore, NewVideoDetailBaseModel::class.java)
    }

    /**
     * For a top-level comment (mCommentBean null) the text is always sent; for a reply the target
     * must be verified and have a non-empty id. For example, replying to a verified comment whose
     * id is "" returns without any message or network call.
     */
    override fun onSendClick(content: String, mWorkBean: WorkBean?, mCommentBean: CommentBean?) {
        if (mCommentBean != null) {
            if (!mCommentBean.is_verify) {
                AlertTools.alert(getStrings(R.string.comment_verifying))
                return
            }
            if (!TextUtils.isEmpty(mCommentBean.id)) {

            } else {
                return
            }
        }
        // Runs before addComment for both top-level comments and replies whenever a work is given.
        mWorkBean?.let {
            model.uploadRecommendComment(it)
        }
        addComment(mWorkBean, mCommentBean, content)
    }

    /**
     * The success result goes to the CommentView found through the fragment's current view, so a
     * result arriving after the view is gone is dropped. Both failure dialogs retry with the same
     * work, comment and text.
     */
    fun addComment(workBean: WorkBean?, commentBean: CommentBean?, content: String) {
        model.addComment(workBean, commentBean, content, {
            this@PicDetailFragment.view?.findViewById<CommentView>(R.id.commentView)?.addCommentSuccess(
                it
            )
        }, {
            showNetErrorDialog(it) {
                addComment(workBean, commentBean, content)
            }
        }, {
            showRefreshTokenDialog {
                addComment(workBean, commentBean, content)
            }
        })
    }

    override fun onShare(workId: Long) {
    }

    override fun onDialogDismiss(
        content: String,
        mWorkBean: WorkBean?,
        mCommentBean: CommentBean?
    ) {

    }

    override fun onDeleteComment(data: DeleteData?) {
        if (data == null) {
            return
        }
        deleteComment(data)
    }

    /**
     * The list position is not used; every delete request first asks for confirmation.
     */
    override fun onDeleteWork(workId: Long, position: Int) {
        showDeleteConfirm(workId)
    }


    override fun getLayoutResId(): Int = R.layout.fragment_pic_detail

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        // Registered before the id check, so an invalid id still closes the reply dialog. Only the
        // "fragment_comment_add" dialog is closed, not the one opened by showAddComment2.
        model.keyBordDismiss.observe(this) {
            if (!it) {
                (childFragmentManager.findFragmentByTag(
                    "fragment_comment_add"
                ) as? AddVideoCommentFragment)?.dismiss()
            }
        }
        // With no valid id the fragment neither loads nor records a watch, and the views keep
        // their layout state.
        if (mWorkId <= 0) {
            return
        }
        fetchDetail()
        // Starts together with the detail request and does not wait for its result.
        model?.doAddWatch(mEnterType, mWorkId)
    }


    override fun cancelClick(type: Int) {
        super.cancelClick(type)
        // A cancel of type 1 closes the hosting activity; other types get only the base handling.
        if (type == 1) {
            requireActivity().finish()
        }
    }

    /**
     * Uses view!!, so it must run only while the fragment's view exists; the retry dialogs call it
     * again from there. Each callback returns early when the fragment is inactive, which also
     * skips dismissing the loading dialog.
     */
    fun fetchDetail() {
        view!!.findViewById<DetailFocusView>(R.id.headView).visibility = View.VISIBLE
        view!!.findViewById<CommentView>(R.id.commentView).visibility = View.VISIBLE
        view!!.findViewById<DetailFocusView>(R.id.headView).visibility = View.VISIBLE
        showLoadingDialog()

        model.fetchPicDetailData(mWorkId, {
            if (fragmentNotActive()) return@fetchPicDetailData
            dismissLoadingDialog()
            handleData(it)
        }, {
            if (fragmentNotActive()) return@fetchPicDetailData
            dismissLoadingDialog()
            // Only this exact error text counts as a missing work; it gets a single-button dialog
            // that closes the activity. Any other message gets a network dialog whose retry calls
            // fetchDetail again.
            if (TextUtils.equals(it, "没有数据")) {
                showErrorDialog(getStrings(R.string.work_not_found),
                    getStrings(R.string.confirm), object : OnNoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            dismissErrorDialog()
                            requireActivity().finish()
                        }
                    })
            } else {
                showNetErrorDialog(it) {
                    fetchDetail()
                }
            }
        }, {
            if (fragmentNotActive()) return@fetchPicDetailData
            dismissLoadingDialog()
            showRefreshTokenDialog {
                fetchDetail()
            }
        })
    }

    /**
     * Both views receive the copy processed by WorkUtils.handlePicFocus, while the unprocessed
     * bean is what the shared model exposes as currentWorkBean.
     */
    private fun handleData(bean: WorkBean) {
        val handleFocusWork = WorkUtils.handlePicFocus(bean)
        initCommentData(handleFocusWork, false)
        initHeadInfo(handleFocusWork)
        model.currentWorkBean.value = bean
    }

    private fun handleDeleteResult(data: DeleteData) {
        this@PicDetailFragment.view?.findViewById<CommentView>(R.id.commentView)
            ?.deleteSuccess(data)
    }


    /**
     * Requires a login, plus the user being either the given author or the work's band_creater.
     * Example: uid 7, userId 3, band_creater 7 gives true; when logged out it is always false.
     */
    private fun canDelete(userId: Long, workBean: WorkBean): Boolean {
        return LoginUtils.login() && (LoginUtils.uid == userId || workBean.band_creater == LoginUtils.uid)
    }

    private fun initCommentData(workBean: WorkBean, vertical: Boolean) {
        this@PicDetailFragment.view?.findViewById<CommentView>(R.id.commentView)?.initData(
            vertical, workBean, object : ICommentCallback {
                // sub_author_id, not author_id, decides ownership here and is also the user
                // reported by the dialog. Null title fields become "".
                override fun onShareClickIcon(workBean: WorkBean) {
                    val workId = workBean.work_id
                    val authorId = workBean.sub_author_id
                    val isOwner = canDelete(authorId, workBean)
                    val title = workBean.author_name ?: ""
                    val text = workBean.title ?: ""
                    val type = workBean.type
                    val imageUrl = workBean.first_pic_url ?: ""
                    showDeleteWork(workId, authorId, isOwner, title, text, type, imageUrl)
                }

                override fun onContentClick(workBean: WorkBean, item: CommentBean, position: Int) {
                    // Stores the list position on the comment so the reply dialog carries it
                    // along.
                    item.toAddReplyCommentPosition = position
                    showAddComment(workBean, item)
                }

                override fun onLongClickComment(position: Int, item: CommentBean) {
                    // For a top-level comment, position2 and page_2 are -1, marking that no reply
                    // level is involved.
                    val deleteData = DeleteData(
                        position1 = position,
                        position2 = -1,
                        page_1 = item.page_1,
                        page_2 = -1,
                        messageId = item.messageId,
                        workId = item.work_id
                    )
                    showDelete(deleteData)
                }

                override fun onLongClickReply(deleteData: DeleteData) {
                    showDelete(deleteData)
                }

                // A null work bean opens nothing.
                override fun onAddComment(fastInput: Boolean, workBean: WorkBean?) {
                    if (workBean != null) {
                        showAddComment2(fastInput, workBean)
                    }
                }

                override fun onLikeClick(
                    request: LikeRequest,
                    page1pos: Int,
                    page2pos: Int,
                    likeOperate: Boolean
                ) {
                    // The first callback reports a failed like to CommentView with success =
                    // false. The token-refresh dialog here retries nothing.
                    model.addOrCancelLikeCommentDetail(request, {
                        this@PicDetailFragment.view?.findViewById<CommentView>(R.id.commentView)
                            ?.onLikeFailed(
                                FocusLikeResultWrap(likeOperate, page1pos, page2pos).apply {
                                    success = false
                                })
                    }, {
                        showRefreshTokenDialog { }
                    })
                }

                // Opens the full-screen picture route at the tapped index with the whole URL list.
                override fun onPicClick(index: Int, picUrlList: java.util.ArrayList<String>?) {
                    ARouter.getInstance().build("/activity/pic_full")
                        .withStringArrayList(
                            "pic_detail_url",
                            picUrlList
                        )
                        .withInt(
                            "pic_index", index
                        ).navigation()

                }
            }, { headUrl, nick, isFocus, uid ->
                handleFocus2(model, headUrl, nick, isFocus, uid, {
                    // handleFocus2 gets two callbacks: the first reports exeResult(false, isFocus)
                    // to the comment view and the second exeResult(true, isFocus).
                    this@PicDetailFragment.view?.findViewById<CommentView>(R.id.commentView)
                        ?.exeResult(false, isFocus)
                }, {
                    this@PicDetailFragment.view?.findViewById<CommentView>(R.id.commentView)
                        ?.exeResult(true, isFocus)
                })
            }
        )
    }

    /**
     * Null head URL and nick become "" before handleFocus2. The block callback always calls
     * deleteBlack, which asks the model to remove the block, whatever isBlack says.
     */
    private fun initHeadInfo(workBean: WorkBean) {
        view?.findViewById<DetailFocusView>(R.id.headView)?.initData(
            workBean.author_head_url,
            workBean.author_name,
            workBean.is_follow,
            workBean.is_black,
            workBean.author_id,
            workBean.sub_author_id,
            workBean.work_id,
            { headUrl, nick, isFocus, uid ->
                handleFocus2(model, headUrl ?: "", nick ?: "", isFocus, uid, {
                    this@PicDetailFragment.view?.findViewById<DetailFocusView>(R.id.headView)
                        ?.exeResult(false, isFocus)
                }, {
                    this@PicDetailFragment.view?.findViewById<DetailFocusView>(R.id.headView)
                        ?.exeResult(true, isFocus)
                })
            },
            { headUrl, nick, isBlack, uid ->
                deleteBlack(headUrl, nick, uid)
            }
        )
        // Back closes the hosting activity; the more action does nothing here.
        view?.findViewById<DetailFocusView>(R.id.headView)
            ?.listener = object : DetailFocusView.IClickListener {
                override fun onBackClick() {
                    requireActivity().finish()
                }

                override fun onMoreClick(workId: Long, realUserId: Long) {
                }
            }
    }


    /**
     * Unlike fetchDetail, these callbacks do not check fragmentNotActive, so they touch dialogs
     * even after the fragment stops being active. Success removes the entry through
     * CommentView.deleteSuccess with the same data.
     */
    private fun deleteComment(data: DeleteData) {
        showLoadingDialog()
        model.deleteComment(data, {
            dismissLoadingDialog()
            handleDeleteResult(data)
        }, {
            dismissLoadingDialog()
            showNetErrorDialog(it) {
                deleteComment(data)
            }
        }, {
            dismissLoadingDialog()
            showRefreshTokenDialog {
                deleteComment(data)
            }
        })


    }

    /**
     * Opens PicFullActivity with a shared-element transition from iv. The name
     * "sharePicTransition" must match the transition name on the receiving side for the animation
     * to link.
     */
    private fun share(pic: String, iv: ImageView) {
        val intent = Intent(requireContext(), PicFullActivity::class.java)
        intent.putExtra("pic_detail_url", pic)
        startActivity(
            intent, ActivityOptions.makeSceneTransitionAnimation(
                requireActivity(), iv,
                "sharePicTransition"
            ).toBundle()
        )
    }

    /**
     * Does nothing when checkLogin fails. Any existing dialog with the same tag is removed in the
     * same transaction that shows the new one. The back stack entry lets back close the dialog,
     * and show(transaction, tag) commits it.
     */
    private fun showAddComment(workBean: WorkBean, item: CommentBean) {
        if (!LoginUtils.checkLogin()) {
            return
        }
        val transaction = this@PicDetailFragment.childFragmentManager.beginTransaction()
        val fragment = childFragmentManager.findFragmentByTag("fragment_comment_add")
        if (fragment != null) {
            transaction.remove(fragment)
        }
        transaction.addToBackStack(null)
        AddVideoCommentFragment.newInstance(null, workBean, item)
            .show(transaction, "fragment_comment_add")
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Unlike showAddComment, the old dialog is removed in its own commitAllowingStateLoss
     * transaction, and the new one is not put on the back stack.
     */
    fun showAddComment2(fast: Boolean, workBean: WorkBean) {
        if (!LoginUtils.checkLogin()) {
            return
        }
        val fragment: Fragment? = childFragmentManager.findFragmentByTag("fragment_home_comment_add")
        if (fragment != null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.remove(fragment).commitAllowingStateLoss()
        }
        HomeAddCommentFragment.newInstance(null, workBean, null, fast)
            .show(childFragmentManager, "fragment_home_comment_add")
    }

    /**
     * Uses the same remove, back-stack and show steps as showAddComment, under the
     * "fragment_comment_reply" tag.
     */
    private fun showDelete(data: DeleteData) {
        val transaction = this@PicDetailFragment.childFragmentManager.beginTransaction()
        val fragment = childFragmentManager.findFragmentByTag("fragment_comment_reply")
        if (fragment != null) {
            transaction.remove(fragment)
        }
        transaction.addToBackStack(null)
        DeleteCommentFragment.newInstance(data)
            .show(transaction, "fragment_comment_reply")
    }

    private fun showDeleteConfirm(workId: Long) {
        // Cancel only closes the dialog; confirm closes it and then starts deleteWork with the
        // same id.
        showErrorDialog2(
            getStrings(R.string.delete_tips),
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
                    deleteWork(workId)
                }
            }
            , goldColor = 1
        )
    }

    /**
     * The refresh events are posted before the active check, so other screens update even when
     * this fragment is gone. Only an active fragment then closes its activity.
     */
    private fun deleteWork(workId: Long) {
        showLoadingDialog()
        model.deleteWork(workId, {
            dismissLoadingDialog()
            EventBus.getDefault().post(MyWorkRefreshEvent(null, true))
            EventBus.getDefault().post(BandWorkEvent())
            if (fragmentNotActive()) return@deleteWork
            requireActivity().finish()
        }, {
            dismissLoadingDialog()
            showNetErrorDialog(it) {
                deleteWork(workId)
            }
        }, {
            dismissLoadingDialog()
            showRefreshTokenDialog {
                deleteWork(workId)
            }
        })
    }

    /**
     * Owners get the delete confirmation from the action button, everyone else the report screen
     * for authorId. A share item builds a ShareResponse from the passed values and hands it to
     * ShareUtils along with the item's name.
     */
    private fun showDeleteWork(
        workId: Long,
        authorId: Long,
        isOwner: Boolean,
        title: String,
        text: String,
        type: Int,
        imageUrl: String
    ) {
        if (shareDialog == null) {
            shareDialog = ShareDialog(requireContext())
        }
        shareDialog?.apply {
            setAction(
                isOwner,
                false,
                object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    shareDialog?.dismiss()
                    if (isOwner) {
                        showDeleteConfirm(workId)
                    } else {
                        val intent = Intent(requireContext(), ToReportActivity::class.java)
                        intent.putExtra("toUid", authorId)
                        requireContext().startActivity(intent)
                    }
                }
            }, null, object : OnShareItemClickListener {
                override fun onShareItemClick(item: ShareItem) {
                    val shareResponse = ShareResponse()
                    shareResponse.id = workId
                    shareResponse.title = title
                    shareResponse.text = text
                    shareResponse.type = type
                    shareResponse.imageUrl = imageUrl
                    ShareUtils.shareDetail(item.name, shareResponse)
                    shareDialog?.dismiss()
                }
            })
        }
        // Calling show on a dialog that is already on screen is skipped.
        if (shareDialog != null && !shareDialog!!.isShowing) {
            shareDialog?.show()
        }
    }

    /**
     * Passes false to operateBlack. Success tells the head view exeResultBlack(true), a network
     * error offers a retry, and the token dialog retries nothing. Each callback stops early if the
     * fragment is inactive.
     */
    fun deleteBlack(headUrl: String?, nick: String?, uid: Long) {
        showLoadingDialog()
        model.operateBlack(false, headUrl, nick, uid, {
            if (fragmentNotActive()) return@operateBlack
            dismissLoadingDialog()
            view?.findViewById<DetailFocusView>(R.id.headView)?.exeResultBlack(true)
        }, {
            if (fragmentNotActive()) return@operateBlack
            dismissLoadingDialog()
            showNetErrorDialog(it) {
                deleteBlack(headUrl, nick, uid)
            }
        }, {
            if (fragmentNotActive()) return@operateBlack
            dismissLoadingDialog()
            showRefreshTokenDialog {}
        }, {})
    }

}

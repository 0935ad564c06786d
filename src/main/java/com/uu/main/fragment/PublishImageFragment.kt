package com.uu.main.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.Constants
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.db.DraftBox
import com.uu.common.bean.db.LoginModel
import com.uu.common.bean.main.Tags
import com.uu.common.bean.main.UpLoadTaskModel
import com.uu.common.bean.main.Video
import com.uu.common.db.RoomDatabaseUtils
import com.uu.common.extension.getStrings
import com.uu.common.utils.AlertTools
import com.uu.common.utils.LoginUtils
import com.uu.main.PhotoMultipleActivity
import com.uu.main.R
import com.uu.main.adapter.ImageAddAdapter
import com.uu.main.service.UpLoadService
import com.uu.main.viewmodel.PublishViewModel
import kotlinx.android.synthetic.main.fragment_image_publish_content.*

/**
 * Publishing a picture post: up to nine pictures, a title, and the tags / @users / instruments of
 * the publish list. Reads the band and topic extras of its activity, or a draft ("draft" extra).
 */
class PublishImageFragment : BaseFragment() {

    companion object {
        private const val MAX_IMAGES = 9
        private const val REQUEST_PHOTOS = 1005
    }

    private var bid: Long = 0
    private var bandName: String? = null
    private var bandHeader: String? = null

    private val viewModel: PublishViewModel by lazy {
        getViewModel(requireActivity().viewModelStore, PublishViewModel::class.java)
    }

    private val images: ArrayList<Video> by lazy { viewModel.getImageList() }

    private val imageAdapter by lazy { ImageAddAdapter(images) }

    private var draftBox: DraftBox? = null

    /** The draft the upload service clears once published; -1 for none. */
    private var draftBoxId: Long = -1

    /** 1 marks a picture post. */
    private val contentType = Constants.CONTENT_TYPE_IMAGE

    override fun getLayoutResId(): Int = R.layout.fragment_image_publish_content

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        headerView.setContent(getString(R.string.publish))
        headerView.setNextGoldBackground(false)
        recyclerImage.layoutManager = GridLayoutManager(requireContext(), 4)
        recyclerImage.adapter = imageAdapter
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        publishView.setData(this, viewModel)
        parseIntent()
    }

    override fun bindEvent() {
        super.bindEvent()
        imageAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_image_add_default) {
                val intent = Intent(requireContext(), PhotoMultipleActivity::class.java)
                intent.putExtra("photo_mul_image", images)
                intent.putExtra("photo_mul_image_max_size", MAX_IMAGES)
                startActivityForResult(intent, REQUEST_PHOTOS)
            } else {
                removeImage(position)
            }
        }
        headerView.setNext(getString(R.string.publish)) { publish() }
        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                isAllowPublish()
            }
        })
    }

    private fun pictures() = images.filter { it.path != "add" }

    private fun isAllowPublish() {
        headerView.setNextGoldBackground(!TextUtils.isEmpty(etContent.text?.toString()) && pictures().isNotEmpty())
    }

    private fun removeImage(position: Int) {
        if (position !in images.indices) return
        images.removeAt(position)
        if (images.size < MAX_IMAGES && images.none { it.path == "add" }) {
            images.add(viewModel.getDefaultAddImage())
        }
        imageAdapter.notifyDataSetChanged()
        isAllowPublish()
    }

    private fun parseIntent() {
        val intent = requireActivity().intent ?: return
        bid = intent.getLongExtra("intent_bandId", 0)
        bandName = intent.getStringExtra("bandName")
        bandHeader = intent.getStringExtra("bandHeader")
        intent.getParcelableExtra<Tags>("INTENT_KEY_TOPIC")?.let { publishView.addTopic(it) }

        val id = intent.getLongExtra("draft", -1)
        if (id < 0) return
        val draft = RoomDatabaseUtils.getInstance().draftBoxDao().query(id, LoginUtils.getUid()) ?: return
        if (draft.type != contentType) return
        draftBox = draft
        bid = draft.bandId
        bandName = draft.bName
        bandHeader = draft.bHeader
        images.clear()
        draft.imageList?.let { images.addAll(it.filter { v -> v.path != "add" }) }
        if (images.size < MAX_IMAGES) images.add(viewModel.getDefaultAddImage())
        imageAdapter.notifyDataSetChanged()
        etContent.setText(draft.title)
        publishView.initTagList(draft.tags)
        publishView.initInstrumentList(draft.instruments)
        publishView.initFansList(draft.focusUser)
        isAllowPublish()
    }

    private fun publish() {
        val title = etContent.text?.toString()
        if (TextUtils.isEmpty(title)) {
            AlertTools.alert(requireContext(), "请先填写标题!")
            return
        }
        if (pictures().isEmpty()) {
            AlertTools.alert(requireContext(), "请选择发布的图片!")
            return
        }
        val loginModel = LoginUtils.getLoginModel()
        if (loginModel == null || loginModel.code == -10000) {
            ARouter.getInstance().build("/activity/login")
                .withBoolean("isBindPhone", loginModel?.code == -10000)
                .navigation()
            return
        }
        draftBoxId = draftBox?._id ?: -1
        doHttpUpload(loginModel)
    }

    private fun doHttpUpload(loginModel: LoginModel) {
        showLoadingDialog()
        viewModel.doHttpUpload(etContent.text.toString(), loginModel, contentType, ArrayList(pictures()),
            publishView.getTags(), publishView.getFans(), publishView.getInstruments(), bid, bandName, bandHeader,
            0, null, null, { entityId, tasks ->
                if (fragmentNotActive()) return@doHttpUpload
                dismissLoadingDialog()
                val uploadTaskModel = UpLoadTaskModel().apply {
                    event = 0
                    this.tasks = tasks
                    draftBoxId = this@PublishImageFragment.draftBoxId
                    this.entityId = entityId
                }
                val intent = Intent(requireContext(), UpLoadService::class.java)
                intent.putExtra("upload_task", uploadTaskModel)
                requireActivity().startService(intent)
                ARouter.getInstance().build("/activity/main")
                    .withInt("activity_action", 1000)
                    .navigation()
                requireActivity().finish()
            }, { errorCode, errorMsg ->
                if (fragmentNotActive()) return@doHttpUpload
                dismissLoadingDialog()
                if (errorCode == -10001) {
                    AlertTools.alert(getString(R.string.user_token_out_date))
                    LoginUtils.toLoginActivity()
                } else {
                    AlertTools.alert(requireContext(), errorMsg)
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Leaving with something entered offers to keep it as a draft.
        backPressDispatcher(true) {
            viewModel.isAllowToBack(contentType, etContent.text.toString(), draftBox, null, null,
                ArrayList(pictures()), publishView.getTags(), publishView.getInstruments(), publishView.getFans()) {
                if (it) requireActivity().finish() else showSaveDraftBoxDialog()
            }
        }
    }

    private fun showSaveDraftBoxDialog() {
        showErrorDialog(getString(R.string.confirm_sava_draft_box), getString(R.string.cancel),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                    requireActivity().finish()
                }
            }, getString(R.string.draft_box), object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                    viewModel.saveDraftBox(contentType, etContent.text.toString(), draftBox, null, null,
                        ArrayList(pictures()), publishView.getTags(), publishView.getInstruments(), publishView.getFans(),
                        bid, bandName, bandHeader) {
                        AlertTools.alert(requireActivity(), getStrings(R.string.save_success))
                        requireActivity().finish()
                    }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_PHOTOS -> {
                val picked = data?.getParcelableArrayListExtra<Video>("photo_mul") ?: return
                images.clear()
                images.addAll(picked.filter { it.path != "add" }.take(MAX_IMAGES))
                if (images.size < MAX_IMAGES) images.add(viewModel.getDefaultAddImage())
                imageAdapter.notifyDataSetChanged()
                isAllowPublish()
            }
            1006 -> publishView.onPublishListResult(resultCode, data)
        }
    }
}

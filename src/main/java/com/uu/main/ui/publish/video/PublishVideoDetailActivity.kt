/*
 * Collects a video post from one of three sources and either uploads it or keeps it as a draft.
 * parseIntent fills the shared fields (video, fid, streams, draftBox, band data). It tries the
 * split-screen recorder extras first, then a picked video, then a stored draft, and every later
 * step reads those fields. publish stops at the first missing piece, opening the cover screen when
 * no cover is set or login when needed. Otherwise it calls PublishViewModel.doHttpUpload, whose
 * success hands the returned tasks and draft id to UpLoadService and opens the main screen. On
 * back press, the view model reports whether anything was entered, and if so the user is offered a
 * draft.
 */
package com.uu.main.ui.publish.video

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.uu.common.Constants
import com.uu.common.base.BaseActivity
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.db.DraftBox
import com.uu.common.bean.db.LoginModel
import com.uu.common.bean.main.Tags
import com.uu.common.bean.main.UpLoadTaskModel
import com.uu.common.bean.main.Video
import com.uu.common.db.RoomDatabaseUtils
import com.uu.common.extension.USER_TOKEN_OUT_DATE
import com.uu.common.extension.getStrings
import com.uu.common.utils.AlertTools
import com.uu.common.utils.ImageUtils
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import com.uu.main.VideoCoverActivity
import com.uu.main.record.bean.CameraVideo
import com.uu.main.service.UpLoadService
import com.uu.main.viewmodel.PublishViewModel
import kotlinx.android.synthetic.main.fragment_publish_content.*

/**
 * Publishing a video post (route /activity/publishContent): a picked video ("publish_video"), a
 * split-screen recording ("KEY_MUL_RECORD_VIDEO" with its mixed file, layout and source streams)
 * or a video draft ("draft"); title, cover, tags / @users / instruments, whether others may record
 * along, then upload or keep as a draft.
 */
@Route(path = "/activity/publishContent")
class PublishVideoDetailActivity : BaseActivity() {

    // One view model handles the upload, the draft save and the back-press emptiness check.
    private val viewModel by lazy { getViewModel(PublishViewModel::class.java) }

    /** 3 marks a video post. */
    private val contentType = Constants.CONTENT_TYPE_VIDEO

    // The single video being published; the cover screen's result sets its coverPath, which
    // publish requires before uploading.
    private var video: Video? = null
    // Layout of a split-screen recording, sent with the upload; null for a plain picked video.
    private var fid: String? = null
    // Source streams of a split-screen recording, each carried as a Video with only its path set.
    private var streams: ArrayList<Video>? = null
    // Stored draft that saveDraft and the back check pass to the view model; null when the post
    // did not come from a draft.
    private var draftBox: DraftBox? = null
    // -1 when there is no draft; it travels to UpLoadService inside the upload task.
    private var draftBoxId: Long = -1
    // 0 when the post is not for a band.
    private var bid: Long = 0
    private var bandName: String? = null
    private var bandHeader: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_publish_content

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        headerView.setContent(getString(R.string.publish))
        // Must run before parseIntent, which fills this publish view's topic, tags, instruments
        // and users.
        publishView.setData(this, viewModel)
        parseIntent()
        // Loaded after parsing so it shows the parsed video's cover, falling back to the video
        // path when there is none.
        ImageUtils.loadImage(ivVideoCover, video?.coverPath ?: video?.path, isCenterCrop = true)
    }

    override fun bindEvent() {
        super.bindEvent()
        headerView.setBackListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onBackPressed()
            }
        })
        tvSelectCover.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                selectCover()
            }
        })
        btnPublish.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                publish()
            }
        })
        btnDraftBox.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                saveDraft()
            }
        })
    }

    private fun parseIntent() {
        val intent = intent ?: return
        // Band extras are read first; a draft loaded further down overrides them.
        bid = intent.getLongExtra("intent_bandId", 0)
        bandName = intent.getStringExtra("bandName")
        bandHeader = intent.getStringExtra("bandHeader")
        intent.getParcelableExtra<Tags>("INTENT_KEY_TOPIC")?.let { publishView.addTopic(it) }
        // Recorder branch: it returns early, so the publish_video and draft extras are then
        // ignored.
        if (intent.getBooleanExtra("KEY_MUL_RECORD_VIDEO", false)) {
            video = Video().apply {
                type = contentType
                path = intent.getStringExtra("KEY_MUL_RECORD_VIDEO_PATH")
                // Size and length go up with the work and give the cover screen its frame strip.
                PLMediaFile(path).run { width = videoWidth; height = videoHeight; duration = durationMs; release() }
            }
            fid = intent.getStringExtra("KEY_MUL_RECORD_VIDEO_LAYOUT")
            streams = intent.getParcelableArrayListExtra<CameraVideo>("paths")
                ?.mapTo(ArrayList()) { Video().apply { path = it.path } }
            draftBoxId = intent.getLongExtra("KEY_MUL_RECORD_VIDEO_DRAFT_BOX_ID", -1)
            // The recorder's draft holds the layout and the takes; a draft kept here updates it.
            draftBox = RoomDatabaseUtils.getInstance().draftBoxDao().query(draftBoxId, LoginUtils.getUid())
            // Split-screen recordings start with recording-along ticked; the box is sent as 1 or 0
            // on upload.
            checkRecord.isChecked = true
            return
        }
        // A picked video takes precedence over a draft id; with neither (a draft id of -1 or 0),
        // the screen starts empty.
        video = intent.getParcelableExtra("publish_video")
        val id = intent.getLongExtra("draft", -1)
        if (video != null || id <= 0) return
        // Looked up by id together with the current uid; a null result leaves the screen empty.
        val draft = RoomDatabaseUtils.getInstance().draftBoxDao().query(id, LoginUtils.getUid()) ?: return
        draftBox = draft
        draftBoxId = draft._id
        video = draft.video
        fid = draft.fid
        // Draft streams are rebuilt as path-only Video objects, the same shape the recorder branch
        // produces.
        streams = draft.multipleVideos?.mapTo(ArrayList()) { Video().apply { path = it.videoPath } }
        bid = draft.bandId
        bandName = draft.bName
        bandHeader = draft.bHeader
        // Restores the title, tags, instruments and mentioned users saved in the draft.
        etContent.setText(draft.title)
        publishView.initTagList(draft.tags)
        publishView.initInstrumentList(draft.instruments)
        publishView.initFansList(draft.focusUser)
    }

    private fun publish() {
        val title = etContent.text?.toString()
        // The checks run in order and stop at the first failure: title, then video path, then
        // cover, then login.
        if (TextUtils.isEmpty(title)) {
            AlertTools.alert(this, "请先填写标题!")
            return
        }
        val publishVideo = video
        if (publishVideo == null || TextUtils.isEmpty(publishVideo.path)) {
            AlertTools.alert(this, getString(R.string.alert_no_select_video))
            return
        }
        // A video goes up with its cover (PublishViewModel checks for one picture path).
        if (TextUtils.isEmpty(publishVideo.coverPath)) {
            selectCover()
            return
        }
        val loginModel = LoginUtils.getLoginModel()
        // Code -10000 opens login with isBindPhone true; a missing model opens it with false.
        if (loginModel == null || loginModel.code == -10000) {
            ARouter.getInstance().build("/activity/login")
                .withBoolean("isBindPhone", loginModel?.code == -10000)
                .navigation()
            return
        }
        doHttpUpload(publishVideo, loginModel)
    }

    /** The cover screen: a frame of the video or a photo, cropped; it answers 2008 with "coverFinal". */
    private fun selectCover() {
        // Without a video there is nothing to take a cover from.
        val publishVideo = video ?: return
        startActivityForResult(Intent(this, VideoCoverActivity::class.java).putExtra("cover", publishVideo), REQUEST_COVER)
    }

    private fun doHttpUpload(publishVideo: Video, loginModel: LoginModel) {
        showLoadingDialog()
        // Recording-along goes as 1 when ticked, else 0; fid and streams stay null for a plain
        // picked video.
        viewModel.doHttpUpload(etContent.text.toString(), loginModel, contentType, arrayListOf(publishVideo),
            publishView.getTags(), publishView.getFans(), publishView.getInstruments(), bid, bandName, bandHeader,
            if (checkRecord.isChecked) 1 else 0, fid, streams, { entityId, tasks ->
                if (isFinishing) return@doHttpUpload
                dismissLoadingDialog()
                // Task for UpLoadService: event 0, the tasks and entity id from the callback, and
                // the draft id (-1 when there is none).
                val uploadTaskModel = UpLoadTaskModel().apply {
                    event = 0
                    this.tasks = tasks
                    draftBoxId = this@PublishVideoDetailActivity.draftBoxId
                    this.entityId = entityId
                }
                // The service carries on with the upload after this screen finishes; the main
                // screen opens with the focus action.
                startService(Intent(this, UpLoadService::class.java).putExtra("upload_task", uploadTaskModel))
                ARouter.getInstance().build("/activity/main")
                    .withInt("activity_action", Constants.MAIN_ACTIVITY_ACTION_FOCUS)
                    .navigation()
                finish()
            }, { errorCode, errorMsg ->
                if (isFinishing) return@doHttpUpload
                dismissLoadingDialog()
                // An expired token sends the user to log in; any other error only shows its
                // message.
                if (errorCode == USER_TOKEN_OUT_DATE) {
                    AlertTools.alert(getString(R.string.user_token_out_date))
                    LoginUtils.toLoginActivity()
                } else {
                    AlertTools.alert(this, errorMsg)
                }
            })
    }

    private fun saveDraft() {
        // The recorder hid its draft on the way here; kept, it is listed again.
        draftBox?.isShow = 1
        // No picture list (null) is passed for a video; the screen finishes only after the save
        // reports back.
        viewModel.saveDraftBox(contentType, etContent.text.toString(), draftBox, video, video?.coverPath, null,
            publishView.getTags(), publishView.getInstruments(), publishView.getFans(), bid, bandName, bandHeader) {
            AlertTools.alert(this, getStrings(R.string.save_success))
            finish()
        }
    }

    override fun onBackPressed() {
        // When the view model reports nothing entered, the screen closes at once; otherwise the
        // user chooses between leaving without saving and keeping a draft.
        viewModel.isAllowToBack(contentType, etContent.text.toString(), draftBox, video, video?.coverPath, null,
            publishView.getTags(), publishView.getInstruments(), publishView.getFans()) { empty ->
            if (empty) {
                finish()
            } else {
                showErrorDialog(getString(R.string.confirm_sava_draft_box), getString(R.string.cancel),
                    object : OnNoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            hideErrorDialog()
                            finish()
                        }
                    }, getString(R.string.draft_box), object : OnNoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            hideErrorDialog()
                            saveDraft()
                        }
                    })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picker results go to the publish view whatever result code they carry.
        if (requestCode == Constants.REQUEST_CODE_OTHER_LIST) publishView.onPublishListResult(resultCode, data)
        // Only the cover screen's 2008 answer is used; any other result keeps the current cover.
        if (requestCode == REQUEST_COVER && resultCode == 2008) {
            // A result without a cover path changes nothing.
            val coverPath = data?.getParcelableExtra<Video>("coverFinal")?.coverPath ?: return
            video?.coverPath = coverPath
            ImageUtils.loadImage(ivVideoCover, coverPath, isCenterCrop = true)
        }
    }

    companion object {
        private const val REQUEST_COVER = 1004
    }
}

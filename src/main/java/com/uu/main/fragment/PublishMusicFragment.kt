/*
 * Collects a title, one chosen music item, an optional cover image and tag, instrument and fan
 * selections from publishView, then publishes them as a music post. On start it reads band details
 * and an optional draft id from the host activity's intent, and restores a draft of the music type
 * into the form. Publishing stores a hidden draft row when no draft was opened, keeps its id, and
 * hands the upload to PublishViewModel. On success the returned tasks go to UpLoadService and the
 * app moves to the main activity. Music and cover picks come back through onActivityResult, and
 * leaving with unsaved changes offers to save a draft.
 */
package com.uu.main.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.Constants
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.db.DraftBox
import com.uu.common.bean.db.LoginModel
import com.uu.common.bean.main.Video
import com.uu.common.bean.main.UpLoadTaskModel
import com.uu.common.db.RoomDatabaseUtils
import com.uu.common.extension.getStrings
import com.uu.common.extension.logE
import com.uu.common.utils.ActivityUtils
import com.uu.common.utils.AlertTools
import com.uu.common.utils.ImageUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.RxUtils
import com.uu.main.MusicListActivity
import com.uu.main.PhotoRadioActivity
import com.uu.main.R
import com.uu.main.service.UpLoadService
import com.uu.main.viewmodel.PublishViewModel
import kotlinx.android.synthetic.main.fragment_music_publish_content.*
import java.io.File
import java.util.Date

class PublishMusicFragment : BaseFragment() {

    /**
     * Band id from the "intent_bandId" extra or from a loaded draft; 0 when neither supplies one.
     */
    var bid: Long = 0
    var bandName: String? = null
    var bandHeader: String? = null

    /**
     * Looked up in the host activity's ViewModelStore rather than the fragment's own.
     */
    private val viewModel: PublishViewModel by lazy {
        getViewModel(requireActivity().viewModelStore, PublishViewModel::class.java)
    }
    /**
     * Filled from a draft or from the request 1007 result; publishing is refused and the publish
     * button stays dim while this is null.
     */
    private var music: Video? = null
    /**
     * Only its coverPath is read here; it is shown in both image views and copied onto music
     * before upload.
     */
    private var musicCover: Video? = null
    /**
     * Non-null only when the intent named a draft whose video has the music content type.
     */
    private var draftBox: DraftBox? = null
    /**
     * Draft row id handed to the upload task; -1 means no row id is known.
     */
    var draftBoxId: Long = -1
    private val contentType = Constants.CONTENT_TYPE_MUSIC

    override fun getLayoutResId(): Int = R.layout.fragment_music_publish_content

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // parseDraftBox must run before displayCoverImage, because it fills music and musicCover,
        // which that method renders.
        parseDraftBox()
        initList()
        displayCoverImage()
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        headerView.setContent(getString(R.string.header_title_music_publish))
        headerView.setNextGoldBackground(false)
    }

    override fun bindEvent() {
        super.bindEvent()
        ivMusic.setOnClickListener { toMusicListActivity() }
        musicLayout.setOnClickListener { toMusicListActivity() }
        ivCover.setOnClickListener {
            val intent = Intent(requireContext(), PhotoRadioActivity::class.java)
            intent.putExtra("action", 2)
            intent.putExtra("cover", musicCover)
            startActivityForResult(intent, 1004)
        }

        headerView.setNext(getString(R.string.publish)) {
            if (etContent.text != null && !TextUtils.isEmpty(etContent.text.toString())) {
                val textCount = etContent.text.toString().length
                if (textCount < 1) {
                    AlertTools.alert(requireContext(), "最少输入1个字!")
                    return@setNext
                }

                if (music == null) {
                    AlertTools.alert(requireContext(), "请选择发布的音乐!")
                    return@setNext
                }

                // A null login model opens login with isBindPhone false; code -10000 opens it with
                // isBindPhone true.
                val loginModel = LoginUtils.getLoginModel()
                if (loginModel != null && loginModel.code != -10000) {
                    showLoadingDialog()

                    // With no opened draft, a row is inserted on a background call before
                    // uploading, so the upload task can refer to a draft id.
                    if (draftBox == null) {
                        RxUtils.doObservableAuto({
                            val dbox = DraftBox().apply {
                                isShow = 1  // 提前存储，可能出错的草稿箱, ==1表示不会在草稿箱中展示
                                title = etContent?.text?.toString()  // nullable
                                date = Date().time
                                video = music
                                path = music?.path
                                cover = musicCover?.coverPath
                                tags = publishView.getTags()
                                focusUser = publishView.getFans()
                                instruments = publishView.getInstruments()
                                bandId = bid
                                bName = bandName
                                bHeader = bandHeader
                            }
                            RoomDatabaseUtils.getInstance().draftBoxDao().insert(dbox)
                            logE("提前存储可能出错的草稿箱, isShow = 1表示不会在草稿箱中展示")

                            // The new row's id is taken as the last entry of this user's draft
                            // list, so it relies on the insert appearing last in querySync's
                            // order.
                            val list = RoomDatabaseUtils.getInstance().draftBoxDao().querySync(LoginUtils.getUid())
                            if (list != null) {
                                list.last()?._id
                            } else {
                                null
                            }
                        }, {
                            // A null id becomes -1. If the background work fails, the error
                            // callback still uploads and leaves draftBoxId unchanged.
                            draftBoxId = it ?: -1
                            doHttpUpload(loginModel)
                        }, {
                            doHttpUpload(loginModel)
                        })
                    } else {
                        // An opened draft reuses its own id and no new row is written.
                        draftBoxId = draftBox!!._id
                        doHttpUpload(loginModel)
                    }
                } else {
                    ARouter.getInstance().build("/activity/login")
                            .withBoolean("isBindPhone", loginModel?.code == -10000)
                            .navigation()
                }
            } else {
                AlertTools.alert(requireContext(), "请先填写标题!")
            }
        }

        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit of the title re-checks whether the publish button is highlighted.
                isAllowPublish()
            }
        })
    }

    private fun displayCoverImage() {
        // With no music chosen, the round icon shows the default art and the name shows the
        // add-music prompt.
        if (music == null) {
            ivMusic.setBackgroundResource(R.drawable.ic_music_cover_default)
            tvMusicName.text = getString(R.string.add_music)
        } else {
            tvMusicName.text = music!!.name
        }

        if (TextUtils.isEmpty(musicCover?.coverPath)) {
            ivCover.setBackgroundResource(R.drawable.ic_image_add_default)
        } else {
            // 加载音乐封面
            musicCover?.coverPath?.let { ImageUtils.loadImage(ivCover, it, isSkipCache = true) }
            // 加载音乐圆形封面
            musicCover?.coverPath?.let { ImageUtils.loadImage(ivMusic, it, isSkipCache = true) }
        }
    }

    private fun toMusicListActivity() {
        val intent = Intent(requireContext(), MusicListActivity::class.java)
        // The current pick is sent along so the list can start from it; the choice returns under
        // request 1007.
        if (music != null) {
            intent.putExtra("music", music)
        }
        startActivityForResult(intent, 1007)
    }

    private fun initList() {
        publishView.setData(this, viewModel)
    }

    private fun isAllowPublish() {
        // True for any non-empty title. The button turns gold only when music is also set,
        // matching the publish handler's checks apart from login.
        val isAllow = !TextUtils.isEmpty(etContent.text.toString()) && etContent.text.toString().length >= 1
        headerView.setNextGoldBackground(isAllow && music != null)
    }

    override fun onResume() {
        super.onResume()
        // Registered again on each resume. If isAllowToBack reports true, the activity closes at
        // once; otherwise the save-draft dialog is shown.
        backPressDispatcher(true) {
            viewModel.isAllowToBack(contentType, etContent.text.toString(), draftBox, music, musicCover?.coverPath,
                    null, publishView.getTags(), publishView.getInstruments(), publishView.getFans(), callback = {
                        if (it) {
                            requireActivity().finish()
                        } else {
                            showSaveDraftBoxDialog()
                        }
                    })
        }
    }

    private fun showSaveDraftBoxDialog() {
        val content = getString(R.string.confirm_sava_draft_box)
        showErrorDialog(content, getString(R.string.cancel), object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissErrorDialog()   // 不必保存草稿箱
                // finish() does not stop this handler, so the cover cleanup below still runs.
                requireActivity().finish()

                val coverPath = musicCover?.coverPath ?: return
                // The cover file is deleted only when it differs from the draft's stored cover.
                // For example, with draft cover /a.jpg a current /a.jpg is kept and /b.jpg is
                // deleted. With no draft, any cover is deleted.
                if (draftBox?.cover != coverPath) {
                    File(coverPath).delete()
                }
            }
        }, getString(R.string.draft_box), object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissErrorDialog()   // 保存草稿箱
                // The opened draft, or null, is passed along with the band details, so the view
                // model decides between updating and creating the row.
                viewModel.saveDraftBox(contentType, etContent.text.toString(), draftBox, music, musicCover?.coverPath, null,
                        publishView.getTags(), publishView.getInstruments(), publishView.getFans(),
                        bid, bandName, bandHeader) {
                    AlertTools.alert(requireActivity(), getStrings(R.string.save_success))
                    requireActivity().finish()
                }
            }
        })
    }

    private fun parseDraftBox() {
        // Band extras are read first and are replaced below only if a valid music draft loads.
        val intent = requireActivity().intent ?: return

        // 读取Band类
        bid = intent.getLongExtra("intent_bandId", 0)
        bandName = intent.getStringExtra("bandName")
        bandHeader = intent.getStringExtra("bandHeader")

        val draftBoxId = intent.getLongExtra("draft", -1)
        // The default -1 means no draft was requested, so nothing more is read.
        if (draftBoxId < 0) return

        draftBox = RoomDatabaseUtils.getInstance().draftBoxDao().query(draftBoxId, LoginUtils.getUid())
        val draftVideo = draftBox?.video
        // A draft with no video or with another content type is dropped, leaving the form empty
        // and the intent's band values in place.
        if (draftVideo == null || draftVideo.type != contentType) {
            draftBox = null
            return
        }

        // 读取Band类
        bid = draftBox?.bandId ?: 0
        bandName = draftBox?.bName
        bandHeader = draftBox?.bHeader

        music = draftBox?.video
        // Only the draft's cover path is kept, wrapped in a fresh Video.
        if (!TextUtils.isEmpty(draftBox?.cover)) {
            if (musicCover == null) {
                musicCover = Video()
            }
            musicCover?.coverPath = draftBox?.cover
        }
        etContent.setText(draftBox?.title)
        publishView.initTagList(draftBox?.tags)
        publishView.initInstrumentList(draftBox?.instruments)
        publishView.initFansList(draftBox?.focusUser)

        // The restored title and music decide the initial button state.
        isAllowPublish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1004 -> {
                // resultCode is not checked. Any returned data replaces musicCover, which becomes
                // null if the "coverFinal" extra is absent.
                if (data != null) musicCover = data.getParcelableExtra("coverFinal")
                if (!TextUtils.isEmpty(musicCover?.coverPath)) {
                    musicCover?.coverPath?.let { ImageUtils.loadImage(ivCover, it, isSkipCache = true) }
                    // 加载音乐圆形封面
                    musicCover?.coverPath?.let { ImageUtils.loadImage(ivMusic, it, isSkipCache = true) }
                }
            }
            1006 -> {
                // Tag, fan and instrument pickers report back under 1006 and are handled by
                // publishView.
                publishView.onPublishListResult(resultCode, data)
            }
            1007 -> {
                // As with 1004, any returned data replaces music, even with null; the shown name
                // changes only when a music item came back.
                if (data != null) music = data.getParcelableExtra("music")
                if (music != null) {
                    tvMusicName.text = music?.name
                }
                isAllowPublish()
            }
        }
    }

    private fun doHttpUpload(loginModel: LoginModel) {
        showLoadingDialog()

        if (!TextUtils.isEmpty(musicCover?.coverPath)) {
            // The cover chosen here overrides the music item's own coverPath only when a non-empty
            // path exists.
            music?.coverPath = musicCover?.coverPath
        }

        // music is non-null here, because the publish handler returns early when it is null.
        excUpLoad(music!!, loginModel)
    }

    private fun excUpLoad(music: Video, loginModel: LoginModel) {
        val mediaItems = arrayListOf<Video>()
        mediaItems.add(music)

        viewModel.doHttpUpload(etContent.text.toString(), loginModel, contentType, mediaItems, publishView.getTags(),
                publishView.getFans(), publishView.getInstruments(), bid, bandName, bandHeader, 0, null, null, { entityId, dataArray ->
            if (fragmentNotActive()) {
                return@doHttpUpload
            }

            // config publish task
            val uploadTaskModel = UpLoadTaskModel().apply {
                // The task carries the draft id, so UpLoadService receives the draft row along
                // with the returned upload data and entity id.
                event = 0
                tasks = dataArray
                draftBoxId = this@PublishMusicFragment.draftBoxId
                this.entityId = entityId
            }

            val intent = Intent(requireContext(), UpLoadService::class.java)
            intent.putExtra("upload_task", uploadTaskModel)
            requireActivity().startService(intent)
            ARouter.getInstance().build("/activity/main")
                    .withInt("activity_action", 1000)
                    .navigation()

            dismissLoadingDialog()
        }, { errorCode, errorMsg ->
            if (fragmentNotActive()) {
                return@doHttpUpload
            }

            dismissLoadingDialog()
            // -10001 marks an expired token and leads to a fresh login; any other error shows the
            // server message.
            if (errorCode == -10001) {
                AlertTools.alert(getString(R.string.user_token_out_date))
                LoginUtils.toLoginActivity()
            } else {
                AlertTools.alert(requireContext(), errorMsg)
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden whenever the fragment pauses, including when another activity is
        // started for a result.
        ActivityUtils.closeKeyboard(etContent)
    }
}

/*
 * Lets the user add a new instrument or edit an existing one, with the mode chosen by whether the
 * host activity's intent carries an "instrument" parcelable. Images live in PublishViewModel's
 * shared list and are mirrored into a local sorted list that feeds a horizontal RecyclerView,
 * where an entry whose path starts with "add" acts as the add tile. Saving checks login and image
 * presence, then collects only local images. InstrumentViewModel.readyToUploadImages turns those
 * into upload tasks, which UpLoadService runs. An UploadTaskEvent arriving on EventBus then
 * triggers building a signed InstrumentRequest and calling add or update; with no local images the
 * request is sent at once. EventBus is registered in init and unregistered in onDestroyView.
 */
package com.uu.main.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.InstrumentBrandModel
import com.uu.common.bean.main.InstrumentDetailModel
import com.uu.common.bean.main.InstrumentRequest
import com.uu.common.bean.main.UpLoadTask
import com.uu.common.bean.main.UpLoadTaskModel
import com.uu.common.bean.main.UploadTaskEvent
import com.uu.common.bean.main.Video
import com.uu.common.extension.channelValue
import com.uu.common.extension.logE
import com.uu.common.utils.ActivityUtils
import com.uu.common.utils.AlertTools
import com.uu.common.utils.FileTools
import com.uu.common.utils.ImageUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.RxUtils
import com.uu.common.utils.Tools
import com.uu.main.R
import com.uu.main.adapter.InstrumentImageAddAdapter
import com.uu.main.bean.event.MusicToolEvent
import com.uu.main.dialog.BottomDeleteDialog
import com.uu.main.service.UpLoadService
import com.uu.main.txUtils.TXUploadUtils
import com.uu.main.viewmodel.InstrumentViewModel
import com.uu.main.viewmodel.PublishViewModel
import com.uu.main.widget.HeaderActionView
import io.reactivex.disposables.Disposable
import java.io.File
import java.net.URLEncoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InstrumentEditFragment : BaseFragment() {
    /**
     * Built in initRecycler over instrumentImages and rebuilt each time initRecycler runs.
     */
    private var imageAddAdapter: InstrumentImageAddAdapter? = null
    /**
     * Kept so onDestroyView can dispose the pending image collection started by the save button.
     */
    private var compressDisposable: Disposable? = null
    /**
     * Obtained from the activity's ViewModelStore, so fragments of the same activity that use this
     * store see the same image list.
     */
    private val photoViewModel by lazy { getViewModel(requireActivity().viewModelStore, PublishViewModel::class.java) }
    private val viewModel by lazy { getViewModel(requireActivity().viewModelStore, InstrumentViewModel::class.java) }
    /**
     * Null means add mode; non-null means edit mode, and its work_id becomes the request id.
     */
    private var instrumentModel: InstrumentDetailModel? = null
    private var deleteDialog: BottomDeleteDialog? = null
    /**
     * Adapter position picked for deletion; read when the delete dialog's confirm button runs, not
     * when the dialog is built.
     */
    private var deletePos = 0
    /**
     * Number of server images (paths starting with "http") when edit mode first loads the model's
     * pictures.
     */
    private var httpImageCount = 0

    /**
     * Display copy of the shared image list, re-sorted by selectedPos whenever it is refilled.
     */
    private val instrumentImages by lazy { arrayListOf<Video>() }

    /**
     * Tasks of the current publish attempt; createUpload checks that each localPath still exists
     * and appends each cosPath to the request's pic list.
     */
    private val upLoadTask = ArrayList<UpLoadTask>()
    /**
     * In add mode these three come from the fragment arguments; in edit mode they are rebuilt from
     * instrumentModel.
     */
    private var category: InstrumentBrandModel.Category? = null
    private var brand: InstrumentBrandModel.Brand? = null
    private var model: InstrumentBrandModel.Model? = null

    override fun getLayoutResId(): Int = R.layout.fragment_edit_fragment

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Read from the activity's intent rather than the fragment arguments, so edit mode is
        // fixed for the whole activity.
        instrumentModel = requireActivity().intent?.getParcelableExtra("instrument")
        if (instrumentModel == null) {
            addNewInstrument()
        } else {
            editInstrument()
        }
    }

    private fun addNewInstrument() {
        requireView().findViewById<HeaderActionView>(R.id.header).setContent(getString(R.string.add_instrument))
        instrumentImages.clear()
        // The shared list is taken as-is, which includes whatever the photo screen put there.
        instrumentImages.addAll(photoViewModel.getImageList())
        initRecycler()
        category = arguments?.getParcelable("category")
        brand = arguments?.getParcelable("brand")
        model = arguments?.getParcelable("model")
        // If any of the three selections is missing, an error dialog appears whose confirm
        // navigates up; the recycler is already set up by then.
        if (brand == null || category == null || model == null) {
            showError()
            return
        }
        val ivIcon: ImageView = requireView().findViewById(R.id.ivIcon)
        ImageUtils.loadImage(ivIcon, category?.icon)

        if (!TextUtils.isEmpty(brand?.name)) {
            // The brand label is written with a separator only when the name is non-empty;
            // otherwise the layout's text stays.
            requireView().findViewById<TextView>(R.id.tvBrand).text = "${brand?.name}  |  "
        }
        requireView().findViewById<TextView>(R.id.tvModel).text = (model?.name)
        requireView().findViewById<TextView?>(R.id.tvCategory)?.text = (category?.name)
    }

    private fun editInstrument() {
        requireView().findViewById<Button>(R.id.btnSave).text = getString(R.string.save)
        requireView().findViewById<TextView>(R.id.tvReSelected).visibility = View.GONE
        instrumentModel?.let {
            category = InstrumentBrandModel.Category()
            category?.musical_id = it.musical_id
            category?.name = it.name
            category?.icon = it.icon

            brand = InstrumentBrandModel.Brand()
            brand?.brand_id = it.brand_id_id
            brand?.name = it.brand_name

            model = InstrumentBrandModel.Model()
            model?.brand_model_id = it.model_id_id
            model?.name = it.model

            // An empty local list means the model's pictures have not been loaded yet; otherwise
            // the shared list is taken as the current state, so picks from the photo screen are
            // not overwritten by the server pictures.
            if (instrumentImages.isEmpty()) {
                it.pic.forEach { path ->
                    val video = Video()
                    video.path = path
                    instrumentImages.add(video)
                }
                val httpImages = instrumentImages.filter { video -> video.path?.startsWith("http") == true }
                httpImageCount = httpImages.size
                // The add tile is appended only below nine images: eight server pictures give nine
                // entries including the tile, nine give no tile.
                if (instrumentImages.size < 9) {
                    instrumentImages.add(photoViewModel.getDefaultAddImage())
                }
                // The shared list is overwritten so the photo screen and the save path both start
                // from the server pictures.
                photoViewModel.getImageList().clear()
                photoViewModel.getImageList().addAll(instrumentImages)
            } else {
                instrumentImages.clear()
                instrumentImages.addAll(photoViewModel.getImageList())
            }

            initRecycler()

            val ivIcon: ImageView = requireView().findViewById(R.id.ivIcon)
            ImageUtils.loadImage(ivIcon, it.icon)

            if (!TextUtils.isEmpty(instrumentModel?.brand_name)) {
                requireView().findViewById<TextView>(R.id.tvBrand).text = "${it.brand_name}    |    "
            }
            requireView().findViewById<TextView>(R.id.tvModel).text = (it.model)

            requireView().findViewById<TextView?>(R.id.tvCategory)?.text = (it.name)

            requireView().findViewById<EditText>(R.id.etStory)?.setText(it.story)
            requireView().findViewById<HeaderActionView>(R.id.header).setContent(getString(R.string.edit_instrument))
        }
    }

    override fun bindEvent() {
        super.bindEvent()
        requireView().findViewById<Button>(R.id.btnSave).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val uid = LoginUtils.getUid()
                // A uid of 0 sends the user to login instead of publishing.
                if (uid == 0L) {
                    LoginUtils.toLoginActivity()
                    return
                }
                if (isNoImageSelect()) {
                    AlertTools.alert("请选择乐器的封面图片!")
                    return
                }
                showLoadingDialog()
                // The success and error callbacks both go on to publish; the error branch just
                // recomputes the local image list itself.
                compressDisposable = RxUtils.doObservableAuto({
                    getAvailableImage()
                }, { images ->
                    excPublishInstrument(images, uid)
                }, {
                    excPublishInstrument(getAvailableImage(), uid)
                })
            }
        })
        // Only in edit mode, back is handled by finishing the activity.
        if (instrumentModel != null) {
            backPressDispatcher(true) {
                requireActivity().finish()
            }
        }
        requireView().findViewById<TextView>(R.id.tvReSelected).setOnClickListener {
            findNavController().navigateUp()
        }
    }

    fun excPublishInstrument(images: ArrayList<Video>, uid: Long) {
        // Cleared first so tasks from an earlier failed attempt are not checked or added to pic
        // again.
        upLoadTask.clear()
        // With no local images, the request goes out at once using only the server images already
        // in the shared list.
        if (images.isEmpty()) {
            excAddOrUpdateInstrument(uid)
        } else {
            viewModel.readyToUploadImages(images, { tasks: ArrayList<UpLoadTask>? ->
                if (fragmentNotActive()) return@readyToUploadImages
                if (tasks.isNullOrEmpty()) {
                    excAddOrUpdateInstrument(uid)
                } else {
                    // Tasks are kept for createUpload, and the service is started with event 1,
                    // the same event value onUploadEvent reacts to.
                    upLoadTask.addAll(tasks)
                    val taskModel = UpLoadTaskModel()
                    taskModel.event = 1
                    taskModel.tasks = tasks
                    val intent = Intent(requireContext(), UpLoadService::class.java)
                    intent.putExtra("upload_task", taskModel)
                    requireActivity().startService(intent)
                }
            }, { code: Int?, msg: String ->
                if (fragmentNotActive()) return@readyToUploadImages
                dismissLoadingDialog()
                logE("乐器发布失败 -> $msg")
                // Any code other than -10001, including null, shows the retry dialog; -10001 shows
                // the token-expired message and opens login.
                if (code == null || code != -10001) {
                    showUpdateError()
                } else {
                    AlertTools.alert(getString(R.string.user_token_out_date))
                    LoginUtils.toLoginActivity()
                }
            })
        }
    }

    fun getAvailableImage(): ArrayList<Video> {
        return ArrayList(photoViewModel.getImageList().filter {
            it.path != null && !it.path.startsWith("add") && !it.path.startsWith("http")
        })
    }

    private fun excAddOrUpdateInstrument(uid: Long) {
        // A null request means createUpload has already shown an alert about what is missing.
        val upLoadModel = createUpload(uid) ?: return
        // Add or update is picked by the same instrumentModel check as init; each call takes
        // success, failure and token-expired callbacks.
        if (instrumentModel == null) {
            viewModel.addInstrument(upLoadModel, {
                if (fragmentNotActive()) return@addInstrument
                dismissLoadingDialog()
                AlertTools.alert(requireContext(), "乐器添加成功!")
                EventBus.getDefault().post(MusicToolEvent())
                requireActivity().finish()
            }, {
                if (fragmentNotActive()) return@addInstrument
                dismissLoadingDialog()
                AlertTools.alert(requireContext(), "乐器添加失败!")
            }, {
                if (fragmentNotActive()) return@addInstrument
                dismissLoadingDialog()
                AlertTools.alert(getString(R.string.user_token_out_date))
                LoginUtils.toLoginActivity()
            })
        } else {
            viewModel.updateInstrument(upLoadModel, {
                if (fragmentNotActive()) return@updateInstrument
                dismissLoadingDialog()
                EventBus.getDefault().post(MusicToolEvent())
                AlertTools.alert(requireContext(), "乐器修改成功!")
                // Result code 10001 is set for the calling activity before finishing.
                requireActivity().setResult(10001)
                requireActivity().finish()
            }, {
                if (fragmentNotActive()) return@updateInstrument
                dismissLoadingDialog()
                AlertTools.alert(requireContext(), "乐器修改失败!")
            }, {
                if (fragmentNotActive()) return@updateInstrument
                dismissLoadingDialog()
                AlertTools.alert(getString(R.string.user_token_out_date))
                LoginUtils.toLoginActivity()
            })
        }
    }

    private fun createUpload(uid: Long): InstrumentRequest? {
        if (category == null) {
            AlertTools.alert(requireContext(), "请选择乐器分类!")
            return null
        }
        if (brand == null) {
            AlertTools.alert(requireContext(), "请选择乐器品牌!")
            return null
        }
        if (model == null) {
            AlertTools.alert(requireContext(), "请选择乐器型号!")
            return null
        }
        val upLoadModel = InstrumentRequest()
        instrumentModel?.let {
            upLoadModel.id = it.work_id
        }
        // A brand_id of 0 sets customize to 1, otherwise 0; the brand and model fields are filled
        // the same way in both branches.
        if (brand?.brand_id == 0) {
            upLoadModel.customize = 1

            upLoadModel.brandId = brand?.brand_id ?: 0
            upLoadModel.brandName = brand!!.name
            upLoadModel.modelId = model?.brand_model_id ?: 0
            val modelName = model?.name
            if (!TextUtils.isEmpty(modelName)) {
                // Model name is URL-encoded as UTF-8; an empty or null name is sent as "".
                upLoadModel.modelName = URLEncoder.encode(modelName, "utf-8")
            } else {
                upLoadModel.modelName = ""
            }
        } else {
            upLoadModel.customize = 0
            upLoadModel.brandId = brand?.brand_id ?: 0
            upLoadModel.brandName = brand!!.name
            upLoadModel.modelId = model?.brand_model_id ?: 0
            val modelName = model?.name
            if (!TextUtils.isEmpty(modelName)) {
                upLoadModel.modelName = URLEncoder.encode(modelName, "utf-8")
            } else {
                upLoadModel.modelName = ""
            }
        }
        upLoadModel.musicalId = category?.musical_id ?: 0
        upLoadModel.musicalName = category!!.name
        upLoadModel.icon = category?.icon

        // Every task's local file must still exist; one missing file aborts the whole request.
        var allFilesExist = true
        upLoadTask.forEach {
            if (!FileTools.isExists(File(it.localPath))) {
                allFilesExist = false
            }
        }
        if (!allFilesExist) {
            AlertTools.alert(requireContext(), "本地文件被删除!")
            return null
        }
        val videoList = photoViewModel.getImageList()
        if (videoList.size > 1) {
            if (upLoadModel.pic.isNullOrEmpty()) {
                upLoadModel.pic = arrayListOf()
            }
            videoList.forEach {
                if (it.path.startsWith("http")) {
                    upLoadModel.pic?.add(it.path)
                }
            }
        }
        if (upLoadModel.pic.isNullOrEmpty()) {
            upLoadModel.pic = arrayListOf()
        }
        upLoadTask.forEach {
            upLoadModel.pic?.add(it.cosPath)
        }
        upLoadModel.userId = ""
        upLoadModel.platform = "mobile-android"
        upLoadModel.channel = channelValue
        upLoadModel.uid = uid
        // The story is read from the view if it still exists and URL-encoded the same way as the
        // model name.
        val story = view?.findViewById<EditText>(R.id.etStory)?.text?.toString()
        if (!TextUtils.isEmpty(story)) {
            upLoadModel.story = URLEncoder.encode(story, "utf-8")
        } else {
            upLoadModel.story = ""
        }

        // The sign covers these fields in this exact order, with pic serialized through
        // Tools.getJsonStr, so it must be computed after every field is set and any later change
        // to a field would not be covered.
        val sign = Tools.sign(uid, upLoadModel.id, upLoadModel.musicalId, upLoadModel.musicalName, upLoadModel.icon, upLoadModel.brandId, upLoadModel.brandName,
            upLoadModel.modelId, upLoadModel.modelName, upLoadModel.story, upLoadModel.customize, Tools.getJsonStr(upLoadModel.pic), upLoadModel.platform, upLoadModel.channel, upLoadModel.userId)
        upLoadModel.sign = sign

        return upLoadModel
    }

    private fun initRecycler() {
        if (instrumentImages.size > 1) {
            // Sorting by selectedPos keeps the display order equal to the order in which images
            // were picked.
            instrumentImages.sortBy { it.selectedPos }
        }
        imageAddAdapter = InstrumentImageAddAdapter(instrumentImages)
        requireView().findViewById<RecyclerView>(R.id.recyclerImage).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerImage).layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Items match by path; contents also compare selectedPos, so a renumbered image is
        // redrawn.
        imageAddAdapter?.setDiffCallback(object : DiffUtil.ItemCallback<Video>() {
            override fun areItemsTheSame(oldItem: Video, newItem: Video): Boolean {
                return oldItem.path == newItem.path
            }

            override fun areContentsTheSame(oldItem: Video, newItem: Video): Boolean {
                return oldItem.path == newItem.path && oldItem.selectedPos == newItem.selectedPos
            }
        })
        imageAddAdapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_image_add_default) {
                val bundle = Bundle().apply {
                    putInt("action", 1)
                }
                findNavController().navigate(R.id.action_to_multiple_photo, bundle)
            } else {
                logE("删除图片 position -> $position")
                deletePos = position
                showDeleteDialog()
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerImage).adapter = imageAddAdapter
    }

    private fun isNoImageSelect(): Boolean {
        val list = photoViewModel.getImageList()
        // True when only add tiles or null paths remain; unlike getAvailableImage, server images
        // count as selected here.
        val filter = list.filter { video -> video.path != null && !video.path.startsWith("add") }
        return filter.isEmpty()
    }

    private fun showDeleteDialog() {
        // The dialog and its listeners are created once and reused, which works because deletePos
        // is read only on click.
        if (deleteDialog == null) {
            deleteDialog = BottomDeleteDialog(requireContext())
            deleteDialog?.showDialog(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    deleteDialog?.dismiss()
                    val imageList = photoViewModel.getImageList()
                    // Removal uses the adapter position as an index into the shared list.
                    val removed = imageList.removeAt(deletePos)
                    val pos = removed.selectedPos
                    // Later images are renumbered down by one: removing selectedPos 2 from 1, 2,
                    // 3, 4 leaves 1, 2, 3.
                    imageList.filterNot { it.selectedPos <= pos }.forEach { it.selectedPos-- }
                    // The add tile is restored when missing, for example after deleting one of
                    // nine images.
                    if (imageList.none { video -> video.path == "add" }) {
                        imageList.add(photoViewModel.getDefaultAddImage())
                    }
                    instrumentImages.clear()
                    instrumentImages.addAll(imageList)
                    if (instrumentImages.size > 1) {
                        instrumentImages.sortBy { it.selectedPos }
                    }
                    // A full refresh is used after rebuilding the local list in place.
                    imageAddAdapter?.notifyDataSetChanged()
                }
            }, object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    deleteDialog?.dismiss()
                }
            })
        }
        deleteDialog?.show()
    }

    private fun showError() {
        // The only button closes the dialog and navigates up, since the screen cannot work without
        // a category, brand and model.
        showErrorDialog(getString(R.string.get_instrument_error),
            getString(R.string.confirm),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                    findNavController().navigateUp()
                }
            })
    }

    private fun showUpdateError() {
        showErrorDialog(getString(R.string.http_request_error),
            getString(R.string.cancel),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                }
            },
            getString(R.string.confirm),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                    // Retry clicks save again, rerunning the login check, image collection and
                    // upload from the start.
                    requireView().findViewById<Button>(R.id.btnSave).callOnClick()
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissLoadingDialog()
        // Matches the register call in init, which checks first so it never registers twice.
        EventBus.getDefault().unregister(this)
        TXUploadUtils.delete()
        // Stops a pending image collection so its callbacks do not run after the view is gone.
        compressDisposable?.dispose()
    }

    override fun onPause() {
        super.onPause()
        // Closes the keyboard tied to the story field when the fragment pauses.
        ActivityUtils.closeKeyboard(view?.findViewById<EditText>(R.id.etStory))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadEvent(event: UploadTaskEvent) {
        // Only event 1, the value this fragment puts on its upload task, is handled; other events
        // are ignored.
        when (event.event) {
            1 -> {
                when (event.action) {
                    // Action 8 re-checks login and then builds and sends the add or update
                    // request.
                    8 -> {
                        val uid = LoginUtils.getUid()
                        if (uid == 0L) {
                            AlertTools.alert(requireContext(), "发布失败,请重新登录!")
                            return
                        }
                        excAddOrUpdateInstrument(uid)
                    }
                    // Action 0 offers a choice: cancel posts action 2 and retry posts action 1,
                    // both as event 1 on EventBus.
                    0 -> {
                        showErrorDialog("上传失败,是否重试?",
                            getString(R.string.cancel),
                            object : OnNoDoubleClickListener() {
                                override fun onNoDoubleClick(v: View?) {
                                    dismissErrorDialog()
                                    val event = UploadTaskEvent(1)
                                    event.action = 2
                                    EventBus.getDefault().post(event)
                                }
                            },
                            getString(R.string.retry),
                            object : OnNoDoubleClickListener() {
                                override fun onNoDoubleClick(v: View?) {
                                    dismissErrorDialog()
                                    val event = UploadTaskEvent(1)
                                    event.action = 1
                                    EventBus.getDefault().post(event)
                                }
                            })
                    }
                }
            }
            else -> {
            }
        }
    }
}

/*
 * A bottom-anchored dialog for writing a comment or a reply on a work, with two input modes: the
 * system keyboard, or a panel of stored quick phrases. onStart reads the arguments and picks the
 * mode, and currentKeyBordInputState tracks which mode is active as the user switches. Typing @
 * can open a horizontal list of followed users. That list is fetched page by page through a view
 * model shared with the parent fragment, and picking a user inserts a mention into the edit box.
 * Keyboard show and hide events arrive over EventBus. On show, the dialog posts a ScrollEvent
 * based on the input area's measured bottom; on hide in keyboard mode, it dismisses itself. Send
 * passes the content to the parent fragment's IVideoAddCommentCallback.
 */
package com.uu.main.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.Instrumentation
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.uu.common.base.BaseDialogFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.CommentBean
import com.uu.common.bean.RelateFansBean
import com.uu.common.bean.WorkBean
import com.uu.common.extension.closeKeyboard
import com.uu.common.extension.getDrawable
import com.uu.common.extension.getStrings
import com.uu.common.extension.logD
import com.uu.common.utils.AlertTools
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.SPUtil
import com.uu.common.widget.LoadMoreViewFollow
import com.uu.main.R
import com.uu.main.adapter.HomeAtFocusAdapter
import com.uu.main.adapter.HomeFastCommentAdapter
import com.uu.main.bean.event.KeyBoardChangeEvent
import com.uu.main.bean.event.ScrollEvent
import com.uu.main.callback.IVideoAddCommentCallback
import com.uu.main.databinding.FragmentHomeAddCommentBinding
import com.uu.main.detail.VideoMusicDetailActivity
import com.uu.main.viewmodel.HomeAddCommentModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.reflect.Type

class HomeAddCommentFragment : BaseDialogFragment() {

    /**
     * The view model is taken from the parent fragment's viewModelStore, so this dialog must be
     * shown from a fragment (requireParentFragment throws otherwise). Loaded data stays with the
     * parent across new instances of this dialog.
     */
    private val model by lazy {
        getViewModel(requireParentFragment().viewModelStore, HomeAddCommentModel::class.java)
    }
    private var _binding: FragmentHomeAddCommentBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    private var mContent: String? = null
    private var mWorkBean: WorkBean? = null
    private var mCommentBean: CommentBean? = null

    /**
     * 输入区域底部在屏幕上的纵坐标
     */
    private var inputHeight: Int = 0

    /**
     * Returns true when the activity is finishing or destroyed, or when it is a
     * VideoMusicDetailActivity.
     */
    private fun checkFromDetail(): Boolean {
        val activity = requireActivity()
        if (activity.isDestroyed || activity.isFinishing) {
            return true
        }else if (activity is VideoMusicDetailActivity) {
            return true
        }
        return false
    }

    /**
     * 初始进入键盘的输入状态，是表情键盘还是系统键盘，true是系统键盘，false是表情键盘
     */
    private var currentKeyBordInputState = true

    /**
     * A refresh whose first page comes back empty shows an alert instead of opening the list. A
     * network error on refresh offers a retry dialog that calls this again with the same flag; on
     * load-more, the same error marks the load as failed. A token error offers a retry after the
     * token refresh dialog.
     */
    private fun fetchData(refresh: Boolean) {
        model.fetchData(LoginUtils.getUid(), refresh, success = { it, noMore ->
            if (refresh && it.isEmpty()) {
                AlertTools.alert(getString(R.string.at_focus_empty))
            } else {
                initUserData(refresh, noMore, it)
            }
        }, netErr = {
            if (refresh) {
                showNetErrorDialog(it) {
                    fetchData(refresh)
                }
            } else {
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }, tokenErr = {
            showRefreshTokenDialog {
                fetchData(refresh)
            }
        })
    }

    /**
     * Index of the next quick-phrase page to hand out, cycling through 0, 1 and 2.
     */
    private var currentFast: Int = 0

    /**
     * Pages hold five phrases each: page 0 is indices 0..4, page 1 is 5..9, page 2 is 10..14, and
     * after page 2 the index wraps back to 0. For example, with 7 phrases a reset call returns 5
     * items, the next call returns indices 5..6, and the third call matches nothing, so it returns
     * the whole list. Returns null if no phrases are stored.
     */
    private fun fetchDataFast(reset: Boolean): List<String>? {
        if (reset) currentFast = 0
        if (currentFast < 3) {
        } else {
            currentFast = 0
        }
        val pageRange = when (currentFast) {
            0 -> 0..4
            1 -> 5..9
            else -> 10..14
        }
        val result = fastList?.filterIndexed { index, _ ->
            index in pageRange
        }
        currentFast++
        return if (result.isNullOrEmpty()) fastList else result
    }

    internal val mAdapter by lazy {
        HomeAtFocusAdapter()
    }

    private val mFastAdapter by lazy {
        HomeFastCommentAdapter()
    }
    /**
     * 快捷的评论语句
     */
    private val fastList by lazy {
        val result = SPUtil.INSTANCE.fastReplyContent
        try {
            result.stringToList()
        } catch (e: Exception) {
            e.printStackTrace()
            arrayListOf<String>()
        }
    }

    /**
     * Tapping a phrase appends it to the current text and then moves the cursor to the end, so
     * repeated taps keep appending.
     */
    private fun initFastAdapter(result: List<String>?) {
        binding.fastRv.layoutManager = LinearLayoutManager(requireContext())
        binding.fastRv.adapter = mFastAdapter
        mFastAdapter.setList(result)
        mFastAdapter.setOnItemClickListener { adapter, view, position ->
            val name = mFastAdapter.data[position]
            binding.edit.setText(binding.edit.text?.append(name))
            binding.edit.setSelection(binding.edit.text?.length ?: 0)
        }
    }

    /**
     * Users scroll horizontally, and each load-more asks the view model for the next page with
     * refresh set to false.
     */
    private fun initFocusAdapter() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        mAdapter.loadMoreModule.loadMoreView = LoadMoreViewFollow()
        binding.recyclerView.adapter = mAdapter
        mAdapter.loadMoreModule.isEnableLoadMore = true
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            fetchData(false)
        }
    }

    /**
     * While the list is hidden (alpha 0), this reveals it and attaches the adapter on first use.
     * Each user already in the edit box's mention map is marked selected, so the item click
     * handler ignores them. A refresh replaces the list and a further page appends to it.
     */
    internal fun initUserData(refresh: Boolean, noMore: Boolean, users: ArrayList<RelateFansBean>) {
        if (binding.userListLl.alpha == 0f) {
            binding.recyclerView.isInvisible = false
            binding.userListLl.alpha = 1f
            if (binding.recyclerView.adapter == null) {
                initFocusAdapter()
            }
        }
        val map = binding.edit.fetchPersonMap()
        users.forEach { user ->
            user.selected = map[user.uid] != null
        }
        if (refresh) {
            mAdapter.setList(users)
        } else {
            mAdapter.addData(users)
        }
        if (noMore) {
            mAdapter.loadMoreModule.loadMoreEnd()
        } else {
            mAdapter.loadMoreModule.loadMoreComplete()
        }
    }


    /**
     * The keyboard is closed before every dismissal, whichever path triggers it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext()) {
            override fun dismiss() {
                binding.edit.closeKeyboard()
                super.dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The title feature has to be requested before the dialog's content is set.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        _binding = FragmentHomeAddCommentBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        "HomeAddCommentFragment onDismiss".logD()
        super.onDismiss(dialog)
    }

    /**
     * When the keyboard appears, the offset is the input area's bottom minus the keyboard height.
     * For example, 1800 - 800 posts ScrollEvent(1000). inputHeight stays 0 until the first layout
     * has been measured. When the keyboard hides in keyboard mode, the dialog closes. In phrase
     * mode the keyboard is closed on purpose, so the dialog stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKeyBoardChangeEvent(event: KeyBoardChangeEvent) {
        Log.d(
            "HomeAddCommentFragment",
            "onKeyBoardChangeEvent() visible = ${event.visible},height =${event.oftKeyboardHeight}"
        )

        val visible = event.visible
        val height = event.oftKeyboardHeight
        if (visible) {
            val offset = inputHeight - height
            EventBus.getDefault().post(ScrollEvent(offset))
        }
        if (checkFromDetail()) {
            if (!visible && currentKeyBordInputState) {
                dismiss()
            }
        } else {
            if (!visible && currentKeyBordInputState) {
                dismiss()
            }
        }
    }

    /**
     * Leaving the screen always closes the keyboard and the dialog.
     */
    override fun onPause() {
        super.onPause()
        binding.edit.closeKeyboard()
        dismiss()
    }

    /**
     * Arguments are read on every start, with keys matching newInstance. Without a WorkBean the
     * method returns early: the window is not configured and no input mode is set up.
     */
    override fun onStart() {
        super.onStart()
        arguments?.let {
            mWorkBean = it.getParcelable<WorkBean>("key_work_bean")
            mCommentBean = it.getParcelable<CommentBean>("key_comment_bean")
            mContent = it.getString("key_comment_content", null)
            currentKeyBordInputState = it.getBoolean("key_keyboard_model", true)
        }
        mWorkBean ?: return
        if (!TextUtils.isEmpty(mContent)) {
            binding.edit.setText(mContent)
        }
        // A reply shows the target comment's author in the hint, or an empty name if the author is
        // null.
        mCommentBean?.let { comment ->
            binding.edit.hint =
                String.format(getStrings(R.string.reply_user_hint), comment.author_name ?: "")
        }
        isCancelable = true

        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.apply {
            setDimAmount(0.6f)
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        if (currentKeyBordInputState) {
            //默认是显示系统键盘
            showSoftInput()
            return
        }
        //显示表情键盘
        binding.edit.isCursorVisible = false
        binding.edit.isFocusable = false
        binding.edit.isFocusableInTouchMode = false
        binding.edit.closeKeyboard()
        binding.edit.postDelayed({
            if (!fastList.isNullOrEmpty()) {
                binding.fastLl.visibility = View.VISIBLE
                if (binding.fastRv.adapter == null) {
                    currentFast = 0
                    val result = fetchDataFast(true)
                    initFastAdapter(result)
                }
            }
        }, 1)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d("HomeAddCommentFragment", "onViewCreated() called with")
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this)
        binding.sendFl.setOnClickListener {
            // The parent must implement IVideoAddCommentCallback, or the click does nothing. Empty
            // content is ignored. The box is cleared and the dialog dismissed before the callback
            // receives the content together with the work and reply target.
            if (!isParentUnavailable() && parentFragment is IVideoAddCommentCallback) {
                val callback = parentFragment as IVideoAddCommentCallback
                val content = binding.edit.checkPublishContent()
                if (TextUtils.isEmpty(content)) {
                    return@setOnClickListener
                }
                binding.edit.setText("")
                binding.edit.closeKeyboard()
                dismiss()
                callback.onSendClick(content, mWorkBean, mCommentBean)
            }
        }
        //@
        binding.atFl.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The @ button first returns from phrase mode to the keyboard.
                if (!currentKeyBordInputState) {
                    showOrHideFastUI()
                }
                // 模拟输入 @
                val eventThread = Thread {
                    try {
                        Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_AT)
                    } catch (e: Exception) {

                    }
                }
                eventThread.start()
            }
        })
        binding.spacexFl.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Toggles between the quick-phrase panel and the system keyboard.
                showOrHideFastUI()
            }
        })
        binding.changeInputView.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Shows the next page of phrases, wrapping after the third page.
                val result = fetchDataFast(false)
                mFastAdapter.setList(result)
            }
        })
        binding.userListLl.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Taps on the list container only close the dialog while the list is hidden, so
                // the empty area then acts like an outside touch.
                if (binding.userListLl.alpha == 0f) {
                    dismiss()
                }
            }
        })
        // 输入监听切换发送图标
        binding.edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s?.toString())) {
                    // The send arrow uses its active icon only while text is present.
                    binding.sendIv.background = getDrawable(R.mipmap.arrow_up_yes)
                } else {
                    binding.sendIv.background = getDrawable(R.mipmap.arrow_up)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.edit.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                val text = binding.edit.text.toString()
                if (TextUtils.isEmpty(text) || !text.endsWith("@")) {
                    binding.userListLl.alpha = 0f
                    binding.recyclerView.isInvisible = true
                }
            }
            return@OnKeyListener false
        })
        binding.edit.setOnJumpListener {
            // A mention request loads the first page only while the list is hidden, so an open
            // list is not reloaded.
            if (binding.userListLl.alpha == 0f) {
                fetchData(true)
            }
        }
        binding.edit.setOnClickListener {
            //点击编辑框时候，显示表情键盘变成系统键盘模式
            if (!currentKeyBordInputState) {
                showOrHideFastUI()
            }
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val data = mAdapter.data[position]
            // Picking a user not yet mentioned hides the list and inserts the mention. Users
            // already selected are ignored.
            if (!data.selected) {
                binding.recyclerView.isInvisible = true
                binding.userListLl.alpha = 0f
                binding.edit.handleResult(data.uid, data.author_name)
            }
        }
        binding.inputCL.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself, so the measurement is taken once, at the first
                // layout.
                binding.inputCL.viewTreeObserver.removeOnGlobalLayoutListener(this)
                "HomeAddCommentFragment onGlobalLayout".logD()
                val arr = intArrayOf(0, 0)
                binding.inputCL.getLocationOnScreen(arr)
                "HomeAddCommentFragment onGlobalLayout,arr0=${arr[0]},arr1=${arr[1]}".logD()
                // The bottom edge on screen is the top y plus the height. For example, a top of
                // 1650 plus a height of 150 gives 1800.
                inputHeight = arr[1] + binding.inputCL.height
            }
        })
    }

    private fun showOrHideFastUI() {
        // Switches to phrase mode only from keyboard mode with the panel hidden. Every other state
        // goes back to keyboard mode and hides the panel with GONE.
        if (currentKeyBordInputState && binding.fastLl.visibility != View.VISIBLE) {
            binding.edit.isCursorVisible = false
            binding.edit.isFocusable = false
            binding.edit.isFocusableInTouchMode = false
            binding.edit.closeKeyboard()
            // The panel appears after a 10 ms delay, once closeKeyboard has been called.
            binding.edit.postDelayed({
                if (!fastList.isNullOrEmpty()) {
                    binding.fastLl.visibility = View.VISIBLE
                    if (binding.fastRv.adapter == null) {
                        val result = fetchDataFast(true)
                        initFastAdapter(result)
                    }
                }
            }, 10)
            currentKeyBordInputState = false
        } else {
            currentKeyBordInputState = true
            binding.edit.isCursorVisible = true
            binding.edit.isFocusable = true
            binding.edit.isFocusableInTouchMode = true
            binding.edit.requestFocus()
            val inputManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(binding.edit, 0)
            binding.fastLl.visibility = View.GONE
        }
    }

    /**
     * Runs after a 30 ms delay, and only if the activity is still alive by then. It forces the
     * soft keyboard open on the edit box.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun showSoftInput() {
        binding.edit.postDelayed({
            if (isActivityAlive()) {
                binding.edit.isFocusable = true
                binding.edit.isFocusableInTouchMode = true
                binding.edit.requestFocus()
                val inputManager =
                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(binding.edit, InputMethodManager.SHOW_FORCED)
            }
        }, 30)
    }

    /**
     * A null or empty string yields null. Otherwise the string is parsed as a JSON array of
     * strings.
     */
    private fun String?.stringToList(): ArrayList<String>? {
        if (TextUtils.isEmpty(this)) {
            return null
        }
        val type: Type = object : TypeToken<ArrayList<String>>() {}.type
        return Gson().fromJson<ArrayList<String>>(this, type)
    }

    companion object {

        /**
         * @param item 回复评论
         * @param fastInput 键盘类型，true 表情键盘，false 系统键盘
         */
        fun newInstance(
            content: String?,
            workBean: WorkBean?,
            item: CommentBean?,
            fastInput: Boolean
        ): HomeAddCommentFragment {
            // The stored mode is the inverse of fastInput. For example, fastInput = true stores
            // false under key_keyboard_model, so onStart opens the quick-phrase panel rather than
            // the keyboard.
            val f = HomeAddCommentFragment()
            f.arguments =
                bundleOf(
                    "key_work_bean" to workBean,
                    "key_comment_bean" to item,
                    "key_comment_content" to content,
                    "key_keyboard_model" to !fastInput
                )
            return f
        }

    }
}

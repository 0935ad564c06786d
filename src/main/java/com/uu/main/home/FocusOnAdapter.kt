/*
 * Binds a feed of WorkBean items into a multi-type list, picking each row's layout from the bean's
 * type: picture posts, two video types, an empty-feed row and a logged-out row. convertData routes
 * each bound row. Picture and video rows first go through handleCommonData for the title, likers,
 * author header, action bar, tags and hot comments, then get their media-specific binding. User
 * actions are forwarded to the optional IClickListener. Video playback calls resetPlayingVideoUi
 * before starting a video and setCurrentVideoVH after, both from BasePlayAdapter. Payload rebinds
 * refresh only the like bar.
 */
package com.uu.main.home

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.to.aboomy.banner.HolderCreator
import com.to.aboomy.banner.IndicatorView
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.TagBean
import com.uu.common.bean.WorkBean
import com.uu.common.extension.deviceWidth
import com.uu.common.extension.dp2px
import com.uu.common.extension.getStrings
import com.uu.common.extension.numConvert
import com.uu.common.utils.ImageUtils
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import com.uu.main.callback.IClickListener
import com.uu.main.utils.CommentUtils
import com.uu.main.utils.MyLinkedMovementMethod
import com.uu.main.widget.CommentText
import com.uu.main.widget.CustomBanner
import com.uu.main.widget.HomeUserView
import com.uu.main.widget.InputCommentView
import com.uu.main.widget.LikeHomeView
import com.uu.main.widget.LikeListView
import com.uu.main.widget.TagViewLayout

/**
 * nullFocus is passed unchanged to every author header. Because every listener call is made with
 * ?., a null listener turns each forwarded tap into a no-op.
 */
open class FocusOnAdapter(var nullFocus:Boolean, var listener: IClickListener?) :
    BasePlayAdapter() {


    init {
        // The view type is read straight from WorkBean.type, so that value must be one of the
        // types registered below to get a layout.
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<WorkBean>() {
            override fun getItemType(data: List<WorkBean>, position: Int): Int {
                return data[position].type
            }
        })

        // Types 2 and 5 have layouts, but convertData has no branch for them, so those rows show
        // their layout without any data bound.
        getMultiTypeDelegate()?.apply {
            //引用之前定义好的xml,对应对应布局
            addItemType(2, R.layout.item_music)
            addItemType(1, R.layout.item_pic)
            addItemType(3, R.layout.item_focus_video)
            addItemType(4, R.layout.item_focus_video)
            addItemType(5, R.layout.item_focus_null)
            addItemType(6, R.layout.item_focus_unlogin)
        }

    }

    /**
     * Types 3 and 4 are bound identically. The isVideo flag passed to handleCommonData is what
     * adds the tap-to-detail handler on the player area.
     */
    override fun convertData(holder: BaseViewHolder, workBean: WorkBean) {
        when (holder.itemViewType) {
            //图片
            1 -> {
                handleCommonData(holder, workBean, false)
                bindPicHolder(holder, workBean)
            }

            //视频
            3 -> {
                handleCommonData(holder, workBean, true)
                bindVideoHolder(holder, workBean)
            }

            //视频
            4 -> {
                handleCommonData(holder, workBean, true)
                bindVideoHolder(holder, workBean)
            }

            //未登录
            6 -> {
                bindUnLogin(holder)
            }
        }
    }

    /**
     * When payloads are present, only the like bar is re-initialised, leaving the rest of the row
     * as it was. With an empty payload list, this override does nothing.
     */
    override fun convert(holder: BaseViewHolder, item: WorkBean, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            val likeHomeView = holder.getViewOrNull<LikeHomeView>(R.id.message_hlv)
            likeHomeView?.initUi(item, holder.adapterPosition)
        }
    }

    private fun bindUnLogin(holder: BaseViewHolder) {
        holder.getView<ImageView>(R.id.login_iv)
            .setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    LoginUtils.toLoginActivity()
                }
            })
    }

    private fun bindVideoHolder(holder: BaseViewHolder, workBean: WorkBean) {
        val playTotalCard = holder.getView<CardView>(R.id.play_total_cv)
        val coverIv = holder.getView<ImageView>(R.id.cover_iv)
        val ivPlayer = holder.getView<ImageView>(R.id.play_iv)
        val playerRl = holder.getView<RelativeLayout>(R.id.player_rl)
        // The video card height keeps the cover's aspect ratio at the card width, while the width
        // stays as the layout gives it.
        val lpInfo = playTotalCard.layoutParams as LinearLayout.LayoutParams
        // The card width is the screen width minus the card's own left and right margins.
        val cardWidth = deviceWidth() - lpInfo.leftMargin - lpInfo.rightMargin
        // The height scales the cover's aspect ratio to the card width. For example, a 1080x1920
        // cover on a 1000px card gives 1920/1080*1000 = 1777. A width of 0 or less falls back to
        // the raw cover height, which avoids dividing by zero.
        val height = if (workBean.first_pic_width > 0) {
            (workBean.first_pic_height * 1.0f / workBean.first_pic_width * cardWidth).toInt()
        } else {
            workBean.first_pic_height
        }
        lpInfo.height = height
        playTotalCard.layoutParams = lpInfo
        ImageUtils.loadImage(coverIv, workBean.first_pic_url,workBean.first_pic_width,workBean.first_pic_height)
        ivPlayer.setOnClickListener {
            // The previously playing row's UI is reset first, even when the checks below then
            // abort this tap.
            resetPlayingVideoUi()
            val sourceList = workBean.source_url_list
            // Only the first source URL is played. An empty list or blank URL makes the tap stop
            // here.
            if (sourceList.isNullOrEmpty()) return@setOnClickListener
            val videoUrl = sourceList[0]
            if (TextUtils.isEmpty(videoUrl)) return@setOnClickListener
            holder.setGone(R.id.loading, false)
            // The boolean is true only for landscape covers; a square cover counts as portrait.
            listener?.onPlayVideoClick(
                videoUrl,
                playerRl,
                (workBean.first_pic_width > workBean.first_pic_height),
                holder.adapterPosition
            )
            // This holder is recorded as the current video row only after the listener has been
            // asked to start playback.
            setCurrentVideoVH(holder)
        }
    }

    private fun bindPicHolder(holder: BaseViewHolder, item: WorkBean) {
        val sourceList = item.source_url_list
        if (sourceList.isNullOrEmpty()) return
        val cardView = holder.getView<CardView>(R.id.card_view)
        val bannerView = holder.getView<CustomBanner>(R.id.banner_pic)
        val lp = cardView.layoutParams
        val winWidth = deviceWidth()
        // The card fills the full device width, with its height scaled by the first picture's
        // aspect ratio. For example, an 800x600 picture on a 1080px screen gives 600/800*1080 =
        // 810.
        val winHeight = (item.first_pic_height * 1.0f / item.first_pic_width * deviceWidth()).toInt()
        lp.width = winWidth
        lp.height = winHeight
        cardView.layoutParams = lp
        // This builds the page indicator that sits centred at the bottom of the banner, 6dp above
        // its edge.
        val indicatorView =
            IndicatorView(context)
                .setIndicatorColor(Color.parseColor("#C0C0C0"))
                .setIndicatorRadius(3f)
                .setIndicatorSpacing(5f)
                .setIndicatorSelectorColor(Color.parseColor("#E7CC84"))
                .setIndicatorStyle(1)
        val layoutParams =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        layoutParams.bottomMargin = dp2px(6f)
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        indicatorView.setParams(layoutParams)
        bannerView.setIndicator(indicatorView)
            ?.setHolderCreator(object : HolderCreator {
                // Each page is inflated fresh and sized to the same winWidth x winHeight as the
                // card, so pages fill it exactly. If context or the page data is null, the page is
                // returned unsized and without an image or click handler. Only String entries get
                // an image loaded.
                override fun createView(context: Context?, index: Int, any: Any?): View {
                    val view =
                        LayoutInflater.from(context).inflate(R.layout.item_banner_focus, null)
                    if (context != null && any != null) {
                        val ivBanner = view.findViewById<ImageView>(R.id.ivBanner)
                        val lp: ViewGroup.LayoutParams =
                            ivBanner.getLayoutParams()
                        lp.width = winWidth //这里设置宽
                        lp.height = winHeight //这里设置高
                        ivBanner.setLayoutParams(lp)
                        if (any is String) {
                            ImageUtils.loadImageCut(
                                ivBanner,
                                any,
                                winWidth,
                                winHeight
                            )
                        }
                        ivBanner.setOnClickListener {
                            // The tapped page index is passed together with the whole URL list of
                            // this post.
                            listener?.onPicClick(index, sourceList as java.util.ArrayList<String?>)
                        }
                    }
                    return view
                }
            })?.setAutoPlay(false)
        bannerView.setPages(sourceList)
        bannerView.setOnClickListener {

        }
    }

    private fun handleCommonData(holder: BaseViewHolder, workBean: WorkBean, isVideo: Boolean) {
        handleCommentUI(holder, workBean)
        handleMusicToolTag(holder, workBean)
        // In the title, @-mentions are turned into spans by handleCommentAt. The result is then
        // passed to limitLines with a width of the screen minus 18dp. The movement method set next
        // lets those spans receive taps.
        val ssb: SpannableString = CommentUtils.handleCommentAt(workBean.title)
        val contentTv = holder.getView<TextView>(R.id.title_tv)
        contentTv.text =
            CommentUtils.limitLines(contentTv, ssb, deviceWidth() - dp2px(18f))
        contentTv.movementMethod = MyLinkedMovementMethod.getInstance()
        val likeList = holder.getView<LikeListView>(R.id.likeList)
        // The row of liker avatars is hidden when there are no head pictures; otherwise it also
        // shows like_num.
        if (workBean.head_pics.isNullOrEmpty()) {
            likeList.visibility = View.GONE
        } else {
            likeList.visibility = View.VISIBLE
            likeList.initData(workBean.head_pics!! as ArrayList<String>, workBean.like_num)
            likeList.setListener {
                listener?.onLikeWorkUserClick(workBean)
            }
        }
        val hpvHead = holder.getViewOrNull<HomeUserView>(R.id.head_pv)
        val likeHomeView = holder.getViewOrNull<LikeHomeView>(R.id.message_hlv)
        hpvHead?.initUI(workBean.is_band, workBean.author_head_url, workBean.author_name,workBean.author_id, workBean.is_follow(),nullFocus)
        // A null head URL or nickname is forwarded as an empty string, and a null is_band as
        // false.
        hpvHead?.setFocusClick { head_url, nick_name, is_band, userId ->
            listener?.onFocusClick(
                holder.adapterPosition,
                head_url.orEmpty(),
                nick_name.orEmpty(),
                is_band == true,
                userId
            )
        }
        likeHomeView?.initUi(workBean, holder.adapterPosition)
        // The like bar's listener is replaced on every bind, so its callbacks use the workBean of
        // the current bind. Like and comment callbacks forward the position the view reports,
        // while share uses holder.adapterPosition.
        likeHomeView?.mListener = object : LikeHomeView.IClickListener {
            override fun onLikeClick(regentBean: WorkBean?, position: Int) {
                regentBean?.let {
                    listener?.onLikeClick(
                        it,
                        position
                    )
                }
            }

            override fun onCommentClick(regentBean: WorkBean?, position: Int) {
                listener?.onCommentIconClick(regentBean, position)
            }

            override fun onShareClick(regentBean: WorkBean?, position: Int) {
                regentBean?.let {
                    listener?.onShareClick(
                        it,
                        holder.adapterPosition
                    )
                }
            }

        }
        // Only video rows open the detail screen when the player area is tapped. The full adapter
        // data list is passed along with the work id.
        if (isVideo) {
            holder.getView<View>(R.id.player_rl)
                .setOnClickListener(object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        listener?.onGoToDetail(data, workBean.work_id, null, null)
                    }
                })
        }
        // The input view's own content, bean and comment arguments are ignored. Only isComment,
        // the current workBean and the holder are forwarded.
        holder.getView<InputCommentView>(R.id.inputView).setListener { isComment, content, bean, commentBean ->
            listener?.onInputContentClick(
                isComment,
                workBean,
                holder
            )
        }
    }

    /**
     * Binds the topic tags as well as the hot comments. The tag area is optional in the layout,
     * hence the null-safe calls.
     */
    private fun handleCommentUI(holder: BaseViewHolder, workBean: WorkBean) {
        val fl_tag = holder.getViewOrNull<TagViewLayout>(R.id.tag_fl)
        if (workBean.tag.isNullOrEmpty()) {
            fl_tag?.visibility = View.GONE
        } else {
            fl_tag?.visibility = View.VISIBLE
            fl_tag?.initData(workBean.tag)
            fl_tag?.listener = object : TagViewLayout.IClickTagListener {
                override fun onClick(tagBean: TagBean) {
                    listener?.onGoTopic(tagBean.id)
                }
            }
        }

        var commentList = workBean.hot_comment
        // With no hot comments, the count and both comment lines are hidden. The method returns
        // before any comment click handler is attached.
        if (commentList.isNullOrEmpty()) {
            holder.setGone(R.id.comment_num_tv, true)
            holder.setGone(R.id.first_text, true)
            holder.setGone(R.id.second_text, true)
            return
        }
        // Lists longer than 3 are cut to their first 2 entries; a list of exactly 3 is kept. For
        // example, 5 comments leave 2. In every case, at most the first two comments are
        // displayed.
        if (commentList.size > 3) {
            commentList = ArrayList(commentList.subList(0, 2))
        }

        // The count shown is comment_num formatted by numConvert, not the size of the hot comment
        // list.
        holder.setText(
            R.id.comment_num_tv,
            String.format(getStrings(R.string.comment_num), workBean.comment_num.numConvert())
        )
        holder.setGone(R.id.comment_num_tv, false)
        when (commentList.size) {
            1 -> {
                holder.setGone(R.id.first_text, false)
                holder.setGone(R.id.second_text, true)
                val commentText = holder.getView<CommentText>(R.id.first_text)
                commentText.initData(workBean.author_id, commentList[0])
            }
            2 -> {
                holder.setGone(R.id.first_text, false)
                holder.setGone(R.id.second_text, false)
                val commentText = holder.getView<CommentText>(R.id.first_text)
                commentText.initData(workBean.author_id, commentList[0])
                val commentText2 = holder.getView<CommentText>(R.id.second_text)
                commentText2.initData(workBean.author_id, commentList[1])
            }
            3 -> {
                holder.setGone(R.id.first_text, false)
                holder.setGone(R.id.second_text, false)
                val commentText = holder.getView<CommentText>(R.id.first_text)
                commentText.initData(workBean.author_id, commentList[0])
                val commentText2 = holder.getView<CommentText>(R.id.second_text)
                commentText2.initData(workBean.author_id, commentList[1])
            }


        }
        // Both click handlers are attached whatever the list size. With one comment, the second
        // line is gone and so cannot be tapped, which keeps commentList[1] from being reached.
        val commentText = holder.getView<CommentText>(R.id.first_text)
        val commentText2 = holder.getView<CommentText>(R.id.second_text)
        commentText.setOnClickListener {
            // The tap opens the comment only when the TextView reports no selection, that is, both
            // ends are -1.
            if (commentText.selectionStart == -1 && commentText.selectionEnd == -1) {
                val commentBean = commentList[0]
                listener?.onCommentContentClick(workBean, commentBean)
            }
        }
        commentText2.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (commentText2.selectionStart == -1 && commentText2.selectionEnd == -1) {
                    val commentBean = commentList[1]
                    listener?.onCommentContentClick(workBean, commentBean)
                }
            }
        })


    }

    /**
     * Each tool entry is copied into a TagBean marked music = true, so the shared TagViewLayout
     * can show tools as tags. A tag tap forwards that tool's idMusic and returns true.
     */
    private fun handleMusicToolTag(holder: BaseViewHolder, workBean: WorkBean) {
        val tool_tag = holder.getView<TagViewLayout>(R.id.tool_tag)
        if (workBean.tool.isNullOrEmpty()) {
            tool_tag.visibility = View.GONE
        } else {
            val toolModelList = ArrayList<TagBean>()
            workBean.tool?.let {
                for (bean in it) {
                    val tagBean = TagBean()
                    tagBean.name = bean.name
                    tagBean.idMusic = bean.id
                    tagBean.icon = bean.icon
                    tagBean.music = true
                    tagBean.type = bean.type
                    tagBean.model = bean.model
                    toolModelList.add(tagBean)
                }
            }

            tool_tag.visibility = View.VISIBLE
            tool_tag.initData(toolModelList)
            tool_tag.setOnTagClickListener { _, position, _ ->
                val tagBean = toolModelList[position]
                listener?.onMusicToolClick(tagBean.idMusic)
                true
            }
        }
    }
}

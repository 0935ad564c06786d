/*
 * WorkUtils sorts works by numeric ranges of their ids, resizes the poster sizes stored on
 * WorkBean and MusicToolBean to fit the screen, and opens detail, profile and follower pages
 * through ARouter. The same id ranges appear in fetchType, isPicWork, fetchReCommendType,
 * fetchTypeVideo and fetchVideoOrMusicType, so a change to one range has to be made in all of
 * them. The sizing methods change the beans in place. handleVideo writes the content width first,
 * and checkVideoPic then clamps the height against that width, so handleData and handleDataList
 * call them in that order. checkMyWorkOK runs MUtils.parseIndex on an IO thread and reports a
 * status code on the main thread.
 */
package com.uu.main.utils

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.bean.BandRole
import com.uu.common.bean.BaseCommentBean
import com.uu.common.bean.LikeBean
import com.uu.common.bean.MessageListBean
import com.uu.common.bean.MusicToolBean
import com.uu.common.bean.WorkBean
import com.uu.common.c.C
import com.uu.common.extension.checkIdBand
import com.uu.common.extension.deviceWidth
import com.uu.common.extension.dp2px
import com.uu.common.extension.getStrings
import com.uu.common.extension.logD
import com.uu.common.utils.LoginUtils
import com.uu.main.BandDetailActivity
import com.uu.main.PersonInfoActivity
import com.uu.main.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.math.abs

/**
 * @TODO 作品相关
 */
object WorkUtils {

    /**
     * Content width is device width minus 18dp, and this value is that width times 16/9; for a
     * content width of 1000px it is 1777. It is computed once, on first access, and
     * handlePicDetail uses it as the height cap.
     */
    private val maxHeight16: Int by lazy {
        ((deviceWidth() - dp2px(18f)) * (16 / 9f)).toInt()
    }
    private val maxHeight4: Int by lazy {
        ((deviceWidth() - dp2px(18f)) * (4 / 3f)).toInt()
    }

    /**
     * @TODO 查询作品类型
     * @param work_id Long 作品id 用头尾来区分
     * @return String
     */
    private fun fetchType(work_id: Long): String {
        // Ranges are checked in order. Ids outside every range, including 0 and negative ids, fall
        // to the last branch. Both live ranges and the fallback return the same string as the
        // video ranges.
        return if (work_id in 1..10000000000000000) {//活动-图片
            getStrings(R.string.daily_activity)
        } else if (work_id in 10000000000000001..20000000000000000) {//活动-音频
            getStrings(R.string.daily_music)
        } else if (work_id in 20000000000000001..30000000000000000) {//活动-视频
            getStrings(R.string.daily_video)
        } else if (work_id in 30000000000000001..40000000000000000) {//活动-直播
            getStrings(R.string.daily_video)
        } else if (work_id in 1000000000000000001..1010000000000000000) {//日常-图片
            getStrings(R.string.daily_activity)
        } else if (work_id in 1010000000000000001..1020000000000000000) {//日常-音频
            getStrings(R.string.daily_music)
        } else if (work_id in 1020000000000000001..1030000000000000000) {//日常-视频
            getStrings(R.string.daily_video)
        } else if (work_id in 1030000000000000001..1040000000000000000) {//日常-直播
            getStrings(R.string.daily_video)
        } else {//日常-其他
            getStrings(R.string.daily_video)
        }
    }

    /**
     * The callback receives 0 when parseIndex returns 200 and 1 when it returns 404. It receives 2
     * for an empty url, any other status, a thrown exception or a stream error. The empty-url case
     * calls back at once on the caller's thread, and every other case calls back on the main
     * thread.
     */
    fun checkMyWorkOK(url: String?, result: (Int) -> Unit) {
        if (TextUtils.isEmpty(url)) {
            logD("checkWorkOK Observable url==null 2")
            result(2);
            return
        }
        // This emits exactly one value and never completes. The isDisposed check skips parseIndex
        // if the subscription has already been disposed.
        Observable.create<Int> {
            try {
                if (!it.isDisposed) {
                    when(MUtils.parseIndex(url!!)) {
                        200->{
                            it.onNext(0)
                            logD("checkWorkOK MUtils.parseIndex 0")
                        }
                        404 ->{
                            it.onNext(1)
                            logD("checkWorkOK MUtils.parseIndex 1")
                        }
                        else -> {
                            it.onNext(2)
                            logD("checkWorkOK MUtils.parseIndex 2")
                        }
                    }
                }
            } catch (e: Exception) {
                it.onNext(2)
                logD("checkWorkOK Observable Exception 2 it.message=" + e.message)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                result(it)
                logD("checkWorkOK success=$it ")
            }, {
                result(2)
                logD("checkWorkOK Throwable 2 error=" + it.message + " ")
            }).isDisposed
    }


    /** 已审核返回 false，否则不是当前登录用户自己的评论时返回 true */
    fun checkRemove(bean: BaseCommentBean) :Boolean{
        // A logged-out viewer never owns a comment, so an unverified comment returns true for
        // them.
        return if (bean.is_verify) {
            false
        } else {
            !(LoginUtils.login() && LoginUtils.getUid() == bean.author_id)
        }
    }


    /**
     * @TODO 视频海报图片高度调整 9 / 16 ~ 4 / 3
     * @param workBean WorkBean
     */
    fun checkVideoPic(workBean: WorkBean) {
        // Bounds are taken from the bean's own stored width, not from the screen. The height is
        // kept between w*9/16 and w*4/3; with w=1000, h=2000 becomes 1333 and h=300 becomes 562. A
        // size of 0 or 1 sets the height to device width*4/3 and leaves the width unchanged.
        val width = deviceWidth()
        var h = workBean.first_pic_height
        val w = workBean.first_pic_width
        if (h == 0 || h == 1 || w == 0 || w == 1) {//后台没传返回，默认 4 / 3
            h = (width * (4 / 3f)).toInt()
        } else {
            val widthC = (w * (9 / 16f)).toInt()
            val heightC = (w * (4 / 3f)).toInt()
            if (h > heightC) {
                h = heightC
            } else {
                if (h < widthC) {//最小 9 / 16
                    h = widthC
                }
            }
        }
        workBean.first_pic_height = h
    }

    /**
     * @TODO 音频海报调整
     * @param bean WorkBean
     */
    private fun checkMusicPic(bean: WorkBean) {
        // Audio posters use exactly the same clamping as video posters.
        checkVideoPic(bean)
    }



    /**
     * @TODO  美颜评论判断是否存在 如果是自己美颜了评论 返回true 反之返回false
     * @param commentId String?
     * @param likeArr ArrayList<String>?
     * @return Boolean
     */
    fun meLikeComment(commentId: String?, likeArr: ArrayList<String>?): Boolean {
        // A null commentId returns false, because the list holds only non-null strings.
        if (!LoginUtils.login()) {
            return  false
        }
        if (likeArr == null || likeArr.isEmpty()) {
            return false
        }
        return likeArr.contains(commentId)
    }

    /**
     * This builds a new LikeBean from the work's author ids, sub-author head url, id, cover, like
     * state, like count and trace fields.
     */
    fun convertLikeBean(workBean: WorkBean) = workBean.run {
        LikeBean().apply {
            toUid = workBean.author_id
            toSubUid = workBean.sub_author_id
            realHeadUrl = workBean.sub_author_head_url
            work_id = workBean.work_id
            first_pic_url = workBean.first_pic_url
            is_like = workBean.is_like
            like_num = workBean.like_num
            traceId = workBean.traceId
            traceInfo = workBean.traceInfo
        }
    }

    /**
     * @TODO 查询美颜，评论type 美颜以类型为准 > 评论 > 删除写死了type
     * @param item MessageListBean
     * @return String
     */
    fun fetchMsgLikeType(item: MessageListBean): String {
        // A positive page1 or page2 marks the message as a comment. Otherwise the label comes from
        // the id range.
        return if (item.page1 > 0 || item.page2 > 0) {//评论
            getStrings(R.string.comment)
        } else {
            fetchType(item.workId)
        }
    }

    /**
     * @TODO 角色名用 / 拼接
     * @param roleList ArrayList<BandRole>?
     * @return String?
     */
    fun fetchRoleStr(roleList: ArrayList<BandRole>?) :String? {
        // A null or empty list returns null. Names are joined with "/" and no trailing slash, so
        // ["A","B"] gives "A/B" and ["A"] gives "A". A null name is appended as the text "null".
        if (roleList.isNullOrEmpty()) {
            return null
        }
        val sb = StringBuilder()
        for (i in 0..roleList.size - 1) {
            if (i == roleList.size - 1) {
                sb.append(roleList[i].name)
            } else {
                sb.append(roleList[i].name).append("/")
            }
        }
        return sb.toString()
    }

    /**
     * @TODO 判断 个人乐队进对应主页
     * checkIdBand 用于判断是否是个人还是乐队
     * @param userId Long
     */
    fun goPersonOrBandInfo(userId: Long) {
        // Ids of zero or below do nothing. checkIdBand decides between the band page and the
        // person page.
        if (userId <= 0) return
        if (checkIdBand(userId)) {
            BandDetailActivity.goBandDetail(userId)
        } else {
            PersonInfoActivity.goPersonInfo(userId)
        }
    }
    /**
     * @TODO 跳转到作品详情，视频类进竖屏视频详情，其他进图片详情
     * @param id Long 主键id
     * @param wid Long 作品id
     */
    fun goToDetailUnSearch(
    //来源页面
        from: Int,
        dType: Int,
        id: Long,
        list: List<WorkBean>?,
        wid: Long,
        trackId: String?,
        trackInfo: String?,
        fromSearch: Boolean = false,//来自搜索
        pageNum: Int = -1,
        page1: Long = 0,
        page2: Long = 0,
        tagId: Long = 0
    ) {
        // The detail page receives 2 when opened from search and 1 otherwise.
        val detail_search = if (fromSearch) {
            2
        } else {
            1
        }
        // Every id outside the image ranges, including unknown ones, opens the vertical video
        // page. The passed list is filtered to the same kind of works, and a null list stays null.
        if (fetchTypeVideo(wid)) {
            val lists = list?.filter {
                fetchTypeVideo(it.work_id)
            }
            ARouter.getInstance().build("/activity/video_detail_vertical")
                .withLong("key_super_id", id)
                .withInt("key_d_type", dType)
                .withInt("key_detail_search", detail_search)
                .withInt("key_share_page_num", pageNum)
                .withLong("key_work_id", wid)
                .withLong("key_tag_id", tagId)
                .withLong("key_page_1", page1)
                .withLong("key_page_2", page2)
                .withParcelableArrayList("key_work_list", lists as ArrayList<WorkBean>?)
                .withString("track_id", trackId)
                .withString("track_info", trackInfo)
                .navigation()
        } else {
            // Image works pass only the search flag, work id and trace values. dType, id, list,
            // pageNum, page and tag arguments are dropped.
            ARouter.getInstance().build("/activity/pic_detail")
                .withInt("key_detail_search", detail_search)
                .withLong("key_work_id", wid)
                .withString("track_id", trackId)
                .withString("track_info", trackInfo)
                .navigation()
        }
    }
    /**
     *
     * @param uid Long
     * @param type Int 3:关注 其他:粉丝
     * @param bandMember Int 乐队成员
     */
    fun goToFansOrFollow(uid: Long, type: Int, bandMember: Int = 0) {
        // Only C.TYPE_MY_FOLLOW opens the follow list; every other type opens the fans list.
        if (type == C.TYPE_MY_FOLLOW) {
            ARouter.getInstance().build("/activity/my_follow")
                .withLong("key_user_id", uid)
                .withInt("band_member", bandMember)
                .navigation()
        } else {
            ARouter.getInstance().build("/activity/my_fans")
                .withLong("key_user_id", uid)
                .withInt("band_member", bandMember)
                .navigation()
        }
    }




    /**
     * @TODO 处理：对应图片，视频，音频，视频海报
     * @param workList ArrayList<WorkBean>
     */
    fun handleData(workList: ArrayList<WorkBean>)  {
        // Every item is sized as a video, whatever its type. handleVideo must run first, because
        // checkVideoPic clamps against the width that handleVideo writes.
        workList.apply {
            this.forEach {
                handleVideo(it)
                checkVideoPic(it)
            }
        }
    }


    /**
     * @TODO 处理：图片，音频，视频海报
     *  为了区分 handleData handleDataList 加上 视频海报
     * @param workList ArrayList<WorkBean>
     */
    fun handleDataList(workList: ArrayList<WorkBean>) {
        // Type 1 goes through handlePicFocus, type 2 through checkMusicPic, and types 3 and 4
        // through video sizing. Any other type is left unchanged.
        workList.apply {
            this.forEach {
                when (it.type) {
                    1 -> {
                        handlePicFocus(it)
                    }
                    2 -> {
                        checkMusicPic(it)
                    }
                    3, 4 -> {
                        handleVideo(it)
                        checkVideoPic(it)
                    }
                }
            }
        }
    }

    /**
     * @TODO 音乐工具图片处理
     * @param bean MusicToolBean
     * @return MusicToolBean
     */
    fun handleMusicToolPic( bean: MusicToolBean): MusicToolBean {
        // Only a width or height of 0 or 1 is replaced, by half the device width and 4/3 of that;
        // on a 1080px screen this gives 540x720. The same instance is returned.
        if (bean.first_pic_width == 0
            || bean.first_pic_width == 1
            || bean.first_pic_height == 0
            || bean.first_pic_height == 1
        ) {//宽高默认为0、1
            val w = deviceWidth() * 0.5f
            val h = w * (4 / 3f)
            bean.first_pic_height = h.toInt()
            bean.first_pic_width = w.toInt()
        }
        return bean
    }

    /**
     * @TODO 图片类处理
     * @param workBean WorkBean
     * @return WorkBean
     */
    fun handlePicDetail( workBean: WorkBean): WorkBean {
        // Ids outside the image ranges are returned untouched.
        val id = workBean.work_id
        if(!isPicWork(id)){
            return workBean
        }
        val width = deviceWidth() - dp2px(18f)
        if (workBean.first_pic_height == 0
            || workBean.first_pic_height == 1
            || workBean.first_pic_width == 0
            || workBean.first_pic_width == 1
        ) {//宽高默认为0、1
            // A missing size makes the poster a square at the content width.
            workBean.first_pic_height = width
        } else {
            val m = width * 1f
            // The height keeps the original aspect ratio at the content width. With content width
            // 1000, a 500x1000 picture scales to 2000, which maxHeight16 caps at 1777. The width
            // is written only afterwards because this step divides by the original width.
            workBean.first_pic_height = (m * workBean.first_pic_height / (workBean.first_pic_width * 1f)).toInt()
            if (workBean.first_pic_height > maxHeight16) {
                workBean.first_pic_height = maxHeight16
            }
        }
        workBean.first_pic_width = width
        return workBean
    }

    /**
     * @TODO 图片类处理
     * @param workBean WorkBean
     * @return WorkBean
     */
    fun handlePicFocus( workBean: WorkBean): WorkBean {
        val id = workBean.work_id
        if(!isPicWork(id)){
            return workBean
        }
        // Unlike handlePicDetail, this clamps the height against the original width and leaves the
        // width as it is.
        checkVideoPic(workBean)
        return workBean
    }

    /**
     * These are the same two image ranges used in fetchType and fetchReCommendType, and
     * fetchTypeVideo is the negation of this check.
     */
    private fun isPicWork(id: Long): Boolean {
       return id in 1..10000000000000000 || id in 1000000000000000001..1010000000000000000
    }



    /**
     * The height is the source ratio h/w times the content width, clamped between 9/16 and 4/3 of
     * that width. With content width 1000, a 1920x1080 source gives 562.
     */
    fun handleVideo(it: WorkBean) {
        val w = it.first_pic_width * 1f
        val h = it.first_pic_height * 1f
        val width = deviceWidth() - dp2px(18f)
        // When w is 0 and h is positive, the division gives Infinity, which becomes Int.MAX_VALUE
        // and is capped at 4/3. When both are 0 it gives NaN, which becomes 0 and is raised to
        // 9/16.
        var height = (h / w * width).toInt()
        val widthTemp = (width * (9 / 16f)).toInt()
        val heightTemp = (width * (4 / 3f)).toInt()
        if (height > heightTemp) {
            height = heightTemp //最大 4 / 3
        }
        it.first_pic_width = width
        it.first_pic_height = if (height >= widthTemp) height else widthTemp
    }

    /**
     * @TODO 海报宽高比取最接近的 1:1 4:3 3:4
     */
    fun pullWorkRadio(with: Int, height: Int): Float {
        // A zero width or height returns 1.
        if (with == 0 || height == 0) return 1f
        val value = height * 1f / with
        val list = mutableListOf(1f, 4f / 3f, 3f / 4f)
        val results = list.map {
            abs(value - it)
        }
        // On a tie, the earliest candidate in the order 1, 4/3, 3/4 wins. For 1000x1200 the ratio
        // is 1.2, the distances are 0.2, 0.133 and 0.45, and the result is 4/3.
        val min = Math.min(Math.min(results[0], results[1]), results[2])
        return when (min) {
            results[0] -> {
                1f
            }
            results[1] -> {
                4f / 3f
            }
            results[2] -> {
                3f / 4f
            }
            else -> {
                1f
            }
        }
    }

    /**
     * @TODO 按作品id查询推荐类型
     * @todo image:图片 audio:音频 shortvideo:视频
     * @param workId Long
     * @return String
     */
    fun fetchReCommendType(workId: Long): String {
       // Live ranges map to "shortvideo". An id outside all ranges returns the four-letter string
       // "null", not a null reference.
       return if(workId in 1..10000000000000000){//活动-图片
            "image"
        }else if(workId in 10000000000000001..20000000000000000){//活动-音频
            "audio"
        }else if(workId in 20000000000000001..30000000000000000){//活动-视频
            "shortvideo"
        } else if(workId in 30000000000000001..40000000000000000){//活动-直播
            "shortvideo"
        }else if(workId in 1000000000000000001..1010000000000000000){//日常-图片
            "image"
        }else if(workId in 1010000000000000001..1020000000000000000){//日常-音频
            "audio"
        }else if(workId in 1020000000000000001..1030000000000000000){//日常-视频
            "shortvideo"
        }else if(workId in 1030000000000000001..1040000000000000000){//日常-直播
            "shortvideo"
        }else{//日常-其他
            "null"
        }
    }

    /**
     * 查询是否不是图片类型 是，true  图片 false
     * @param workId Long
     * @return Boolean
     */
    fun fetchTypeVideo(workId: Long): Boolean {
        // This returns true for every id outside the two image ranges, including 0, negative ids
        // and unknown ranges.
        return !( workId in 1..10000000000000000
                ||  workId in 1000000000000000001..1010000000000000000)
    }

    /**
     * Only the two audio ranges give 1; every other id, including images, video, live and unknown
     * ids, gives 2.
     */
    fun fetchVideoOrMusicType(workId: Long): Int {
        return when {
            workId in 10000000000000001..20000000000000000 -> {
                //活动音频
                1
            }
            workId in 1010000000000000001..1020000000000000000 -> {
                //日常音频
                1
            }
            else -> {
                //视频，图片
                2
            }
        }
    }
}

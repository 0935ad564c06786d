/*
 * Declares one object that holds only compile-time String constants, one per UI action, grouped by
 * screen under short headings. Each value is the lowercase form of its constant name, so either
 * can be read from the other. Every value in the object is distinct. Nothing in the object reads,
 * checks or sends these strings; it only supplies them to code that names them.
 */
package com.uu.common.c

object AnalyseC {


    //报名
    const val BAND_SQUARE_CARD = "band_square_card"


    //发布
    const val PUBLISH_PIC_BUTTON = "publish_pic_button"
    /**
     * The plain and _BUTTON variants are distinct strings for both pictures and videos, so a check
     * against one never matches the other.
     */
    const val PUBLISH_PIC = "publish_pic"
    const val PUBLISH_VIDEO_BUTTON = "publish_video_button"
    const val PUBLISH_VIDEO = "publish_video"

    /**
     * These keep lowercase constant names, unlike the rest of the object, so callers must refer to
     * them by exactly these names.
     */
    const val mul_publish_button = "mul_publish_button"
    const val mul_publish_local_upload =    "mul_publish_local_upload"
    const val mul_publish_record_button = "mul_publish_record_button"
    const val mul_publish_preview_button = "mul_publish_preview_button"
    const val mul_publish_save_draft = "mul_publish_save_draft"

    /**
     * Stands apart from the mul_publish_ group above: its value starts with publish_ rather than
     * mul_publish_.
     */
    const val PUBLISH_MUL_CELL = "publish_mul_cell"

    //首页关注
    const val HOME_FOCUS_FOCUS = "home_focus_focus"
    /**
     * The home-follow keys match the home-recommend keys below suffix for suffix and differ only
     * in the home_focus_ versus home_rec_ prefix, so a new suffix needs adding to both lists to
     * keep them in step.
     */
    const val HOME_FOCUS_ITEM = "home_focus_item"
    const val HOME_FOCUS_LIKE_PERSON = "home_focus_like_person"
    const val HOME_FOCUS_LIKE = "home_focus_like"
    const val HOME_FOCUS_SHARE = "home_focus_share"
    const val HOME_FOCUS_QUICK_REPLY = "home_focus_quick_reply"
    const val HOME_FOCUS_TOPIC = "home_focus_topic"
    const val HOME_FOCUS_MUSICTOOL = "home_focus_musictool"
    const val HOME_FOCUS_INPUT = "home_focus_input"
    const val HOME_FOCUS_DOWNLOAD = "home_focus_download"
    const val HOME_FOCUS_HOT_COMMENT = "home_focus_hot_comment"

    //首页推荐
    const val HOME_REC_FOCUS = "home_rec_focus"
    const val HOME_REC_ITEM = "home_rec_item"
    const val HOME_REC_LIKE_PERSON = "home_rec_like_person"
    const val HOME_REC_LIKE = "home_rec_like"
    const val HOME_REC_SHARE = "home_rec_share"
    const val HOME_REC_QUICK_REPLY = "home_rec_quick_reply"
    const val HOME_REC_TOPIC = "home_rec_topic"
    const val HOME_REC_MUSICTOOL = "home_rec_musictool"
    const val HOME_REC_INPUT = "home_rec_input"
    const val HOME_REC_DOWNLOAD = "home_rec_download"
    const val HOME_REC_HOT_COMMENT = "home_rec_hot_comment"

    //详情
    const val DETAIL_CLEAR_SCREEN = "detail_clear_screen"
    /**
     * Danmu on and off are two separate keys, not one key with a flag, and so are swiping up and
     * down.
     */
    const val DETAIL_DANMU_OPEN = "detail_danmu_open"
    const val DETAIL_DANMU_OFF = "detail_danmu_off"
    const val DETAIL_DOWNLOAD = "detail_download"
    const val DETAIL_SWAP_UP = "detail_swap_up"
    const val DETAIL_SWAP_DOWN = "detail_swap_down"
    const val DETAIL_SHARE = "detail_share"
    const val DETAIL_PLAY_TOGETHER = "detail_play_together"

    //发现
    const val FIND_FOCUS = "find_focus"
    /**
     * The discover keys all begin with find_, matching the other groups' screen prefixes.
     */
    const val FIND_SEE_ALL_ACTIVITY = "find_see_all_activity"
    const val FIND_BANNER = "find_banner"
    const val FIND_SHARE_TOPIC = "find_share_topic"
    const val FIND_JOIN_TOPIC = "find_join_topic"
    const val FIND_TOPIC_DETAIL = "find_topic_detail"
    //我的
    const val ME_CREATE_BAND = "me_create_band"
    const val ME_JOIN_BAND = "me_join_band"
    const val ME_SETTING_DRAFT = "me_setting_draft"
    const val ME_MUSIC_TOOL_ADD = "me_music_tool_add"
    //消息
    const val MSG_COMMENT = "msg_comment" //评论
    /**
     * Each message key's trailing comment gives the message tab it belongs to.
     */
    const val MSG_LIKE = "msg_like" //赞
    const val MSG_SYS = "msg_sys" //系统
    const val MSG_FOCUS = "msg_focus" //粉丝
    const val MSG_IM = "msg_im" //私聊

}

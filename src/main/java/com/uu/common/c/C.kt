/*
 * Gathers the app's shared constants in one object: Int codes for message, content, list and
 * network types and refresh states, plus String tags for dialog fragments and String keys for
 * passing values. The object has no logic. Many Int values repeat across groups, so a code only
 * has meaning when it is compared with constants from its own group. The String tags and keys work
 * only when the code that writes a value and the code that reads it use the same constant.
 */
package com.uu.common.c

object C {
    const val KEY_KEYBOARD_MODEL = "key_keyboard_model"
    const val KEY_LIKE_WORK_NUM = "key_like_work_num"
    /**
     * Message type codes run from 1001 to 1005, which keeps them clear of the small values used by
     * the other groups.
     */
    const val MESSAGE_TYPE_FANS = 1001
    const val MESSAGE_TYPE_LIKE = 1002
    const val MESSAGE_TYPE_COMMENT = 1003
    const val MESSAGE_TYPE_SYS = 1004
    const val MESSAGE_TYPE_REFER_ME = 1005
    /**
     * MESSAGE_TYPE_SYS_TEXT equals MESSAGE_TYPE_SYS (1004), so a check against either matches the
     * same messages, while MESSAGE_TYPE_SYS_IMAGE is the small value 2.
     */
    const val MESSAGE_TYPE_SYS_TEXT = 1004
    const val MESSAGE_TYPE_SYS_IMAGE = 2


    /**
     * TYPE_SYS_0 to TYPE_SYS_7 give each name its own suffix as its value, for example TYPE_SYS_5
     * is 5.
     */
    const val TYPE_SYS_0 = 0
    const val TYPE_SYS_1 = 1
    const val TYPE_SYS_2 = 2
    const val TYPE_SYS_3 = 3
    const val TYPE_SYS_4 = 4
    const val TYPE_SYS_5 = 5
    const val TYPE_SYS_6 = 6
    const val TYPE_SYS_7 = 7


    /**
     * From here down, values repeat across groups: 1 is TYPE_RECOMMEND, TYPE_WORK_INFO and
     * TYPE_COMMENT_COMMENT alike.
     */
    const val TYPE_RECOMMEND = 1

    //关注
    const val TYPE_FOCUS = 2

    //我的作品
    const val TYPE_WORK_INFO = 1
    const val TYPE_COMMENT = 2
    /**
     * TYPE_PIC_INFO and TYPE_VIDEO are both 3, so a branch on one value also catches the other.
     */
    const val TYPE_PIC_INFO = 3
    const val TYPE_VIDEO = 3
    const val TYPE_COMMENT_COMMENT = 1
    const val TYPE_COMMENT_REPLY = 2
    const val TYPE_COMMENT_MSG = 3
    const val TYPE_WORK_LIKE = 4

    //乐队招募更多样式
    const val TYPE_BAND_PERSON_STYLE = 0
    const val TYPE_BAND_CREATE_STYLE = 1
    const val TYPE_BAND_MODIFY_STYLE = 2

    /**
     * TYPE_AT_FOLLOW and TYPE_MY_FOLLOW are both 3, while TYPE_MY_FANS is 2.
     */
    const val TYPE_AT_FOLLOW = 3 //@我的
    const val TYPE_MY_FANS = 2 //我的粉丝
    const val TYPE_MY_FOLLOW = 3 //我关注
    //下拉刷新状态
    const val STATE_NOTHING = 0
    /**
     * The refresh states run from 0 for nothing, through 1 for the first load and 2 for more data,
     * to 3 for no more data.
     */
    const val STATE_DATA_INIT = 1
    const val STATE_DATA_MORE = 2
    const val STATE_DATA_NO_MORE = 3

    //弹窗
    const val TAG_FRAGMENT_LOADING_DIALOG = "fragment_loading_dialog"
    /**
     * Each tag string here is distinct from the others, so no two names share a tag value.
     */
    const val TAG_FRAGMENT_PHOTO_SELECT = "fragment_photo_select"
    const val TAG_FRAGMENT_SEX_SELECT = "fragment_sex_select"
    const val TAG_FRAGMENT_LIKE_WORK_USER = "fragment_like_work_user"
    const val TAG_FRAGMENT_COMMENT = "fragment_comment"
    const val TAG_FRAGMENT_COMMENT_REPLY = "fragment_comment_reply"
    const val TAG_FRAGMENT_ADD_COMMENT = "fragment_comment_add"
    const val TAG_FRAGMENT_PERSON_MORE = "fragment_person_more"
    const val TAG_FRAGMENT_BAND_MORE = "fragment_band_more"
    const val TAG_FRAGMENT_TOAST = "fragment_toast"
    const val TAG_FRAGMENT_BAND_INVITE = "fragment_band_invite"
    const val TAG_FRAGMENT_ASK_FOR_BAND = "fragment_ask_for_band"
    const val TAG_FRAGMENT_IM_DELETE = "fragment_im_delete"
    const val TAG_FRAGMENT_DOWNLOAD_VIDEO = "fragment_download_video"
    const val TAG_FRAGMENT_DOWNLOAD_VIDEO_SUCCESS = "ragment_download_video_success"
    const val TAG_FRAGMENT_METRONOME = "fragment_metronome"
    const val TAG_FRAGMENT_HOME_ADD_COMMENT = "fragment_home_comment_add"
    const val TAG_FRAGMENT_DAN_ADD_COMMENT = "tag_fragment_dan_add_comment"
    const val TAG_ACTIVITY_LOADING_DIALOG = "activity_loading_dialog"
    const val TAG_ACTIVITY_PROGrESS_DIALOG = "activity_progress_dialog"
    const val TAG_FRAGMENT_DAN_CLICK = "fragment_dan_click"
    const val TAG_FRAGMENT_EAR_PHONE_TIP = "fragment_ear_phone_tip"
    const val TAG_FRAGMENT_EAR_PHONE_USE = "fragment_ear_phone_use"
    const val TAG_FRAGMENT_MICROPHONE_USE = "fragment_microphone_use"

    /**
     * Some key values carry a key_ prefix and some do not (for example band_member), so use the
     * constant rather than retyping the string.
     */
    const val KEY_WORK_ID = "key_work_id"
    const val KEY_USER_INFO = "key_user_info"
    const val KEY_BAND_INFO = "key_band_info"
    const val KEY_USER_ID = "key_user_id"
    const val KEY_PAGE_1 = "key_page_1"
    const val KEY_PAGE_2 = "key_page_2"
    const val KEY_COMMENT_CONTENT = "key_comment_content"
    const val KEY_COMMENT_FROM_DETAIL = "key_comment_from_detail"
    const val KEY_COMMENT_DAN = "key_comment_dan"
    const val KEY_MUSIC_STYLE_SON = "music_style_son"
    const val KEY_MUSIC_STYLE_SELECTED = "music_style_selected"
    const val KEY_BAND_PERSON_MUSIC_STYLE = "band_person_music_style"
    const val KEY_CITY_LIST = "key_city_list"
    const val KEY_FIELD_CITY = "key_field_city"
    const val KEY_BAND_MEMBER = "band_member"
    const val KEY_WORK_BEAN = "key_work_bean"
    const val KEY_COMMENT_BEAN = "key_comment_bean"
    const val KEY_CLICK_COMMENT_ID = "key_click_comment_id"
    const val KEY_DELETE_COMMENT = "key_delete_comment"

    const val KEY_DOWNLOAD_URL = "key_download_url"
    const val PIC_DETAIL_URL = "pic_detail_url"
    const val PIC_INDEX = "pic_index"

    //网络类型
    const val NET_TYPE_PIC = 1
    const val NET_TYPE_MUSIC = 2
    const val NET_TYPE_VIDEO_HORIZON = 3
    const val NET_TYPE_VIDEO_VERTICAL = 4
    const val NET_TYPE_FOCUS_NULL = 5
    //未登陆状态
    const val NET_TYPE_UN_LOGIN = 6
    /**
     * 公共参数
     * */
    //平台字段
    const val PLATFORM = "mobile-android"

    //其他key
    const val KEY_BRAND_ID = "brandId"

    //通用Token
    const val DEFAULT_TOKEN = "YOUR_DEFAULT_TOKEN"

    //服务器错误code
    const val TOKEN_INVALID = -10001

}

/*
 * Central table of compile-time constants shared across the app: ARouter route paths, intent and
 * bundle extra keys, numeric type codes, and request/result codes for activity results. Route
 * strings are built by joining one of two private prefixes with a page name, so every activity
 * route starts with "/activity/" and every fragment route with "/fragment/". Key strings are used
 * on both sides of a hand-off: SplashActivity in this document writes extras under these keys when
 * it navigates to ACTIVITY_MAIN, and the receiver must read them back with the same constant.
 * Because most values are plain integers, two code families can hold the same number with
 * different meanings.
 */
package com.uu.common

object Constants {

    /**
     * Private, so routes can only be formed here; ARouter takes the first path segment as the
     * route group by default, so all ACTIVITY_* paths fall in group "activity" and all FRAGMENT_*
     * paths in group "fragment".
     */
    private const val PATH_ACTIVITY = "/activity/"
    private const val PATH_FRAGMENT = "/fragment/"

    /**
     * The same string "type" is used by SplashActivity as the deep-link query parameter name and
     * as the extra key it forwards to the main page.
     */
    const val KEY_WEB_TYPE = "type"
    const val KEY_WEB_WORK_ID = "web_work_id"
    const val KEY_WEB_TAG_ID = "web_tag_id"
    const val KEY_WEB_CATE_NAME = "web_cate_tag_name"
    const val KEY_WEB_ACTIVITY = "web_activity"
    /**
     * Keys are matched as exact strings, so a writer and a reader must both use the constant
     * rather than retyping the literal.
     */
    const val KEY_PAGE_1 = "key_page_1"
    const val KEY_PAGE_2 = "key_page_2"
    const val KEY_DETAIL_DATA_LIST = "detail_data_list"
    const val KEY_DETAIL_CHANNEL = "detail_channel"
    const val KEY_D_TYPE = "key_d_type"
    const val KEY_DETAIL_SEARCH = "key_detail_search"
    const val KEY_HAS_BUILDER_BAND = "has_builder_band"

    /**
     * List-type codes run 0 to 2 and are separate from the detail codes below.
     */
    const val LIST_TYPE_TAG = 0
    const val LIST_TYPE_INSTRUMENT = 1
    const val LIST_TYPE_FANS = 2
    /**
     * DETAIL_MUSIC is 2 but CONTENT_TYPE_VIDEO is 3 and CONTENT_TYPE_MUSIC is 2, so detail codes
     * and content-type codes do not line up; keep each family with the key it belongs to.
     */
    const val DETAIL_VIDEO = 1
    const val DETAIL_MUSIC = 2

    /**
     * Stored as a plain name string; anything comparing filter names must match "normal" exactly.
     */
    const val DEFAULT_FILTER_NAME = "normal"

    const val INTENT_INSTRUMENT_LIST = "instrument_list"
    const val INTENT_GALLERY = "gallery"

    /**
     * SplashActivity forwards the user id under this key as a long, so it must be read back as a
     * long.
     */
    const val KEY_USER_ID = "key_user_id"
    const val KEY_TAG_ID = "key_tag_id"
    const val KEY_SUPER_ID = "key_super_id"

    /**
     * Unlike most keys here, these values are camelCase and carry no "key_" prefix; copy the exact
     * string when matching them elsewhere.
     */
    const val KEY_BRAND_ID = "brandId"
    const val KEY_BRAND_NAME = "brandName"
    const val KEY_BRAND_HEADER = "brandHeader"
    const val KEY_COVER_URL = "cover_url"

    const val KEY_WORK_ID = "key_work_id"
    const val KEY_WORK_LIST = "key_work_list"

    const val KEY_SHARE_PAGE_NUM = "key_share_page_num"

    //from 来源
    const val KEY_FROM_WHO_COLLECT = "from_who_collect"
    const val KEY_FROM_POSITION = "key_from_position"
    const val KEY_FROM_WHAT = "key_from_what"
    const val KEY_FROM_BAND_DETAIL = "from_band_detail"
    const val KEY_FROM_ASK_FOR_JOIN = "from_ask_for_join"
    /**
     * Its value drops the "from_" prefix that the other KEY_FROM_ keys use, so the name and the
     * string differ.
     */
    const val KEY_FROM_ASK_FOR_JOIN_RESULT = "ask_for_join_result"

    //乐队组队
    const val KEY_BAND_ROLE_LIST = "band_role_list"
    const val KEY_BAND_GROUP_ID = "band_group_id"

    //音乐选择器
    const val KEY_RESULT_GENRE_ARR = "result_genre_arr"
    const val KEY_RESULT_GENRE_STR = "result_genre_str"

    /**
     * Action codes start at 1000, in the same numeric range as the request codes further down.
     */
    const val MAIN_ACTIVITY_ACTION_FOCUS = 1000

    const val INTENT_BAND_ID = "intent_bandId"
    const val INTENT_BAND_NAME = "bandName"
    const val INTENT_BAND_HEADER = "bandHeader"

    //编辑个人资料
    const val ACTIVITY_EDIT_PERSON_INFO = PATH_ACTIVITY + "edit_person_info"

    //我的粉丝
    const val ACTIVITY_MY_FANS = PATH_ACTIVITY + "my_fans"
    //我的关注
    const val ACTIVITY_MY_FOLLOW = PATH_ACTIVITY + "my_follow"

    //活动详情
    const val ACTIVITY_DETAIL_ACTIVITY = PATH_ACTIVITY + "detail_activity"

    //拍摄单视频，类似快手
    const val ACTIVITY_CAMERA_LOCAL_VIDEO = PATH_ACTIVITY + "camera_local_video"
    //专辑库
    const val ACTIVITY_PHOTO_RADIO = PATH_ACTIVITY + "photo_radio"
    //图库
    const val ACTIVITY_IMAGE_GALLERY = PATH_ACTIVITY + "gallery"

    //多视频拼接
    const val ACTIVITY_CHOOSE_FRAME = PATH_ACTIVITY + "choose_frame"

    //乐器馆
    const val ACTIVITY_INSTRUMENT = PATH_ACTIVITY + "instrument"

    //其他列表
    const val ACTIVITY_LIST_ACTIVITY = PATH_ACTIVITY + "list_activity"

    //创建乐队/演出品牌
    const val ACTIVITY_CREATE_BRAND = PATH_ACTIVITY + "create_brand"

    //选择头像
    const val ACTIVITY_HEAD_PIC = PATH_ACTIVITY + "head_pic"

    //发布视频/声音
    const val ACTIVITY_PUBLISH = PATH_ACTIVITY + "publish"

    //发布文字图片
    const val ACTIVITY_PUBLISH_CONTENT = PATH_ACTIVITY + "publishContent"

    //登录页
    const val ACTIVITY_LOGIN = PATH_ACTIVITY + "login"

    /**
     * Evaluates to "/activity/im_login".
     */
    const val ACTIVITY_IM_LOGIN = PATH_ACTIVITY + "im_login"

    //主页
    const val ACTIVITY_MAIN = PATH_ACTIVITY + "main"

    //选择器
    const val ACTIVITY_TOPIC = PATH_ACTIVITY + "topic"

    //更多设置
    const val ACTIVITY_MORE_SETTING = PATH_ACTIVITY + "more_setting"

    //乐队广场
    const val ACTIVITY_BAND_SQUARE = PATH_ACTIVITY + "band_square"

    /**
     * Evaluates to "/activity/add_instrument".
     */
    const val ACTIVITY_ADD_INSTRUMENT = PATH_ACTIVITY + "add_instrument"

    //添加乐队成员
    const val ACTIVITY_ADD_BAND_MEMBER = PATH_ACTIVITY + "ADD_BAND_MEMBER"

    //图片预览
    const val ACTIVITY_PIC_FULL = PATH_ACTIVITY + "pic_full"

    //乐队详情
    const val ACTIVITY_BAND_DETAIL = PATH_ACTIVITY + "band_detail"

    //招募中心
    const val ACTIVITY_BAND_RECRUIT = PATH_ACTIVITY + "band_recruit"

    //新建招募
    const val ACTIVITY_BAND_CREATE_RECRUIT = PATH_ACTIVITY + "band_create_recruit"

    //我的乐队
    const val ACTIVITY_MY_BAND_LIST = PATH_ACTIVITY + "my_band_list"

    //草稿箱
    const val ACTIVITY_DRAFT_BOX = PATH_ACTIVITY + "draft_box"

    //消息-回复我的
    const val ACTIVITY_MSG_COMMENT = PATH_ACTIVITY + "msg_comment"
    //消息-点赞我的
    const val ACTIVITY_MSG_LIKE = PATH_ACTIVITY + "msg_like"
    //消息-@我的
    const val ACTIVITY_MSG_REFER_ME = PATH_ACTIVITY + "refer_me"
    //消息-新粉丝
    const val ACTIVITY_MSG_FANS = PATH_ACTIVITY + "msg_fans"
    //消息-系统消息
    const val ACTIVITY_MSG_SYS = PATH_ACTIVITY + "msg_sys"

    //个人信息
    const val ACTIVITY_PERSON_INFO = PATH_ACTIVITY + "person_info"

    //音乐详情
    const val ACTIVITY_MUSIC_DETAIL = PATH_ACTIVITY + "music_detail"

    /**
     * Evaluates to "/activity/music_style".
     */
    const val ACTIVITY_MUSIC_STYLE = PATH_ACTIVITY + "music_style"

    //视频详情
    const val ACTIVITY_VIDEO_DETAIL_VERTICAL = PATH_ACTIVITY + "video_detail_vertical"

    //临时中转页面，在该页面中再跳转到短视频页面
    const val ACTIVITY_TEMP = PATH_ACTIVITY + "temp"

    //乐队角色选取页面
    const val ACTIVITY_BAND_ROLE = PATH_ACTIVITY + "band_role"

    //图片详情
    const val ACTIVITY_PIC_DETAIL = PATH_ACTIVITY + "pic_detail"

    /**
     * The group detail and group remove routes end in different page names ("im_group_detail" and
     * "im_group_remove") and so are distinct routes.
     */
    const val ACTIVITY_IM_CONVERSATION = PATH_ACTIVITY + "im_conversation"
    const val ACTIVITY_IM_GROUP_DETAIL = PATH_ACTIVITY + "im_group_detail"
    const val ACTIVITY_IM_GROUP_DETAIL_REMOVE = PATH_ACTIVITY + "im_group_remove"

    /**
     * Fragment routes share the "/fragment/" prefix, for example "/fragment/community".
     */
    const val FRAGMENT_PUBLISH_COMMUNITY = PATH_FRAGMENT + "community"
    const val FRAGMENT_PUBLISH_FOCUS = PATH_FRAGMENT + "focus"
    const val FRAGMENT_PUBLISH_DETAIL = PATH_FRAGMENT + "publish_detail"

    const val ACTIVITY_SYS_SETTING = PATH_ACTIVITY + "sys_setting"

    const val ACTIVITY_USER_AGREEMENT = PATH_ACTIVITY + "user_agreement"

    const val ACTIVITY_MSG_IM_FRIEND = PATH_ACTIVITY + "im_friend"

    const val ACTIVITY_SEARCH = PATH_ACTIVITY + "search"

    const val ACTIVITY_PUBLISH_LIST = PATH_ACTIVITY + "publish_list"

    /**
     * These values are intent extra keys, not routes, and carry no path prefix.
     */
    const val INTENT_VALUE_PUBLISH_TYPE = "publish_type"
    const val INTENT_VALUE_DRAFT_TYPE = "draft_type"

    const val INTENT_KEY_TOPIC = "INTENT_KEY_TOPIC"

    //从后台到前台，展示草稿箱（自动上传视频这种）
    const val INTENT_KEY_MAIN_TO_DRAFTBOX = "INTENT_KEY_MAIN_TO_DRAFTBOX"

    /**
     * The page name already contains "activity_", so the full path is
     * "/activity/activity_person_location".
     */
    const val ACTIVITY_PERSON_LOCATION = PATH_ACTIVITY + "activity_person_location"

    /**
     * Fragment argument keys are short plain words; "tags" and "content_type" differ from the
     * constant names.
     */
    const val FRAGMENT_KEY_BRAND = "brand"
    const val FRAGMENT_KEY_USER = "user"
    const val FRAGMENT_KEY_TAG = "tags"
    const val FRAGMENT_KEY_MODEL = "model"
    const val FRAGMENT_KEY_CATEGORY = "category"
    const val FRAGMENT_KEY_INSTRUMENT = "instrument"
    const val FRAGMENT_KEY_TYPE = "content_type"
    const val FRAGMENT_KEY_PHONE_NUM = "phone_num"
    const val FRAGMENT_KEY_LOGIN_TYPE = "code_type"

    const val ACTIVITY_INSTRUMENT_GALLERY = PATH_ACTIVITY + "instrument_gallery"

    /**
     * Content types run 1 to 7 with no gaps, so each value names one kind of content.
     */
    const val CONTENT_TYPE_IMAGE = 1
    const val CONTENT_TYPE_MUSIC = 2
    const val CONTENT_TYPE_VIDEO = 3
    const val CONTENT_TYPE_LIVE = 4
    const val CONTENT_TYPE_BRAND_HEADER = 5
    const val CONTENT_TYPE_BRAND_COVER = 6
    const val CONTENT_TYPE_BRAND_STYLE = 7

    /**
     * Login code types 1 to 3 are consecutive, while the unbind value is set far outside that
     * range at -10000 so it cannot be confused with them.
     */
    const val CODE_TYPE_LOGIN = 1
    const val CODE_TYPE_PASSWORD = 2
    const val LOGIN_CODE_BIND_PHONE = 3
    const val LOGIN_CODE_UNBIND_PHONE = -10000

    const val CONTENT_USER_AGREEMENT = 1
    const val CONTENT_PRIVACY_POLICY = 2

    /**
     * Request codes 1001 to 1010 and 10001 are all distinct and small enough for the 16-bit
     * request-code limit of androidx activity results.
     */
    const val REQUEST_CODE_PHOTO_RADIO = 1004
    const val REQUEST_CODE_PHOTO_MULTIPLE = 1005
    const val REQUEST_CODE_OTHER_LIST = 1006
    const val REQUEST_CODE_MUSIC = 1007
    const val REQUEST_CODE_VIDEO = 1008
    const val REQUEST_CODE_BRAND_HEADER = 1009
    const val REQUEST_CODE_BRAND_COVER = 1010

    /**
     * Result codes use the 2000 range, but they skip 2001 and 2009 and are not always paired with
     * a request code of the same last digits: photo multiple uses 1005 and 2002.
     */
    const val RESULT_CODE_PHOTO_MULTIPLE = 2002
    const val RESULT_CODE_PHOTO_RADIO = 2003
    const val RESULT_CODE_INSTURMENTS = 2004
    const val RESULT_CODE_TAGS = 2005
    const val RESULT_CODE_FANS = 2006
    const val RESULT_CODE_MUSIC = 2007
    const val RESULT_CODE_VIDEO = 2008
    const val RESULT_CODE_ADD_MEMBER = 2010

    /**
     * REQUEST_CODE_LOGIN is 10001 while the three numbered login codes are 1001 to 1003, which sit
     * directly below REQUEST_CODE_PHOTO_RADIO at 1004.
     */
    const val REQUEST_CODE_LOGIN = 10001
    const val REQUEST_CODE_LOGIN_1 = 1001
    const val REQUEST_CODE_LOGIN_2 = 1002
    const val REQUEST_CODE_LOGIN_3 = 1003

    /**
     * The login result code is 20001, outside the 2000-range block above.
     */
    const val RESULT_CODE_LOGIN = 20001

    const val CHAT_INFO = "chatInfo"

    const val INTENT_VALUE_ACTION = "activity_action"
    const val INTENT_VALUE_DRAFT = "draft"
    const val INTENT_TAG_LIST = "tag_list"
    const val INTENT_USER_LIST = "user_list"
    const val INTENT_INSTRUMENT_GALLERY = "instrument_gallery"
    const val INTENT_INSTRUMENT_GALLERY_START = "instrument_gallery_start"
    const val INTENT_PHOTO_MULTIPLE_IMAEGS = "photo_mul_image"
    const val INTENT_PHOTO_CROP = "photo_crop"
    const val INTENT_DRAFT_BOX_ID = "draft_box_id"
    const val INTENT_INSTRUMENT_AUTHOR_ID = "instrument_author_id"
    const val INTENT_PHOTO_MULTIPLE = "photo_mul"
    const val INTENT_PHOTO_MULTIPLE_MAX_SIZE = "photo_mul_image_max_size"
    const val INTENT_GALLERY_INDEX = "gallery_index"

    const val INTENT_VALUE_VIDEO = "publish_video"

    const val INTENT_INSTRUMENT_ID = "instrument_id"
    const val INTENT_UPLOAD_INSTRUMENT = "isUpInstrument"
    const val INTENT_VALUE_INSTRUMENT = "instrument"
    const val INTENT_SEARCH_KEYWORD = "keyWord"
    const val INTENT_VALUE_TASK = "upload_tasks"
    const val INTENT_UPLOAD_TASK = "upload_task"
    const val INTENT_UPLOAD_ENTITY_ID = "uploadEntityId"
    const val INTENT_PHOTO_MULTIPLE_PUBLISH = "photo_mul_image_publish"

    const val KEY_TRACK_ID = "track_id"
    const val KEY_TRACK_INFO = "track_info"

    const val KEY_MUL_RECORD_VIDEO = "KEY_MUL_RECORD_VIDEO"
    const val KEY_MUL_RECORD_VIDEO_PATH = "KEY_MUL_RECORD_VIDEO_PATH"
    const val KEY_MUL_RECORD_VIDEO_DRAFT_BOX_ID = "KEY_MUL_RECORD_VIDEO_DRAFT_BOX_ID"
    const val KEY_MUL_RECORD_VIDEO_LAYOUT = "KEY_MUL_RECORD_VIDEO_LAYOUT"

    /**
     * Evaluates to 1024 × 3000 = 3,072,000.
     */
    const val DEFAULT_VIDEO_BITRATE = 1024 * 3000

    const val DEFAULT_VIDEO_FPS = 25

    /**
     * The main page receives these two keys from SplashActivity: content as a string that may be
     * null, and type as an int that falls back to -1.
     */
    const val KEY_PUSH_TYPE = "push_type"
    const val KEY_PUSH_CONTENT = "push_content"
    /**
     * Share platform values are Chinese display text, not identifiers, so code that matches on
     * them must use these constants instead of literals.
     */
    const val SHARE_PLATFORM_WX = "微信好友"
    const val SHARE_PLATFORM_MOMENTS = "朋友圈"
    const val SHARE_PLATFORM_QQ = "QQ好友"
    const val SHARE_PLATFORM_QZone = "QQ空间"
    const val SHARE_PLATFORM_WB = "微博"
    const val SHARE_PLATFORM_APP = "站内好友"

}

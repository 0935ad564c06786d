package com.uu.common.c

/**
 * Source codes run from 1 to 10 with no gaps. None of them is 0.
 */
object DetailFromC {

    //1.关注   2.推荐）3.视频   4个人的作品 5.乐队作品 6.消息
    const val TYPE_FROM_FOCUS = 1
    const val TYPE_FROM_RECOMMEND = 2
    const val TYPE_FROM_VIDEO = 3
    const val TYPE_FROM_PERSON_WORK = 4
    const val TYPE_FROM_BAND_WORK = 5
    const val TYPE_FROM_MSG = 6
    //7收藏
    const val TYPE_FROM_COLLECT = 7
    //8 搜索
    const val TYPE_FROM_SEARCH = 8
    //9banner
    const val TYPE_FROM_BANNER = 9
    //10 推送
    const val TYPE_FROM_PUSH = 10

}

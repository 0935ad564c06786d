package com.uu.main.detail

import com.uu.main.detail.comment.CommentViewModel

/**
 *  视频详情viewmodel
 *
 */
open class VideoDetailBaseModel : CommentViewModel() {

}

package com.uu.main.bean.event

/**
 *    desc   : 点赞收藏
 */
class LikeCollectEvent(
            var like:Boolean,
            var likeNum:Int,
            var collect:Boolean,
            var from:Int=-1,
            var position:Int=-1
)

package com.uu.main.home

import com.uu.main.callback.IClickListener

/**
 * The feed adapter of the recommend tab and of search results; [isRecommend] shows the follow
 * button in each row's header.
 */
class NewRecommendOnAdapter(listener: IClickListener?, isRecommend: Boolean) :
    FocusOnAdapter(isRecommend, listener) {

    /** Set once a refresh has shown data, so a resume only restarts playback. */
    var dataSuccess = false
}

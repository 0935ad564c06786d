package com.uu.main.utils

import android.app.Activity
import com.uu.main.widget.MusicShowView
import java.util.HashMap

class MusicViewUtils {

    private val playerMap by lazy { HashMap<String, MusicShowView>() }

    fun fetchPlayer(activity: Activity?): MusicShowView? {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return null
        // Keyed by class simple name; a view built for an earlier instance of the same Activity
        // class is replaced by one built for this instance.
        val name = activity.javaClass.simpleName
        if (playerMap[name]?.context !== activity) {
            playerMap[name] = MusicShowView(activity)
        }
        return playerMap[name]
    }

    companion object {

        const val TAG = "MusicViewUtils"

        val instance: MusicViewUtils by lazy(
            mode = LazyThreadSafetyMode.SYNCHRONIZED,
            initializer = { MusicViewUtils() })
    }
}

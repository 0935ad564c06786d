package com.uu.main.utils

import android.app.Activity
import com.uu.main.widget.MusicShowView
import java.util.HashMap

class MusicViewUtils {

    private val playerMap by lazy { HashMap<String, MusicShowView>() }

    fun fetchPlayer(activity: Activity?): MusicShowView? {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return null
        // Keyed by class simple name, so a later instance of the same Activity class gets the view
        // built for the earlier one.
        val name = activity.javaClass.simpleName
        if (playerMap[name] == null) {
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

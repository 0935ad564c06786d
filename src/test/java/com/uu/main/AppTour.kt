/*
 * Starts the in-process UuServer, points the app's hosts at it through system properties, and
 * walks the launch flow. The flow covers the splash screen, the consent dialog, whichever activity
 * the splash starts, and each item of that activity's bottom bar. After every step, save() draws
 * the current window into a numbered PNG, so the file names keep the order of the tour. The server
 * is stopped in a finally block, so it is shut down even when a step throws or returns early.
 */
package com.uu.main

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.uu.common.SplashActivity
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.SPUtil
import com.uu.stubs.server.UuServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The README's "start the app": the backend stand-in in this process, then the app from its
 * launcher under Robolectric (BaseApplication, SplashActivity, the consent dialog, the main screen
 * and each of its tabs), saving a PNG of each screen under target/screens/. Not part of the test
 * suite (see app/pom.xml); run with -Dtest=AppTour.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppTour {

    /**
     * File-name counter, incremented before use, so the first saved screen is numbered 01.
     */
    private var shot = 0

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun save(view: View, name: String) {
        idle()
        // A view that has not been laid out has zero size, which Bitmap.createBitmap rejects. Such
        // screens are skipped without using up a number.
        if (view.width <= 0 || view.height <= 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Pads the number to two digits, so the second shot, named consent, becomes
        // 02-consent.png.
        val out = File("target/screens/%02d-%s.png".format(++shot, name))
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${out.absolutePath}")
    }

    @Test
    fun tour() {
        val server = UuServer()
        // Without the uu.server.port property, 0 is passed. The port that start returns is the one
        // the hosts below use.
        val port = System.getProperty("uu.server.port")?.toInt() ?: 0
        val bound = server.start(port)
        // Set before the first screen is built, so requests made during startup go to the local
        // server.
        System.setProperty(RetrofitUtils.CONTENT_HOST, "http://127.0.0.1:$bound/")
        System.setProperty(RetrofitUtils.USER_HOST, "http://127.0.0.1:$bound/")
        System.setProperty("uu.cos.base", "http://127.0.0.1:$bound/cos")
        try {
            // Clearing the stored agreement makes the splash show the consent dialog, which the
            // next lines take as the latest dialog.
            SPUtil.INSTANCE.agreement = false
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            save(splash.window.decorView, "splash")
            val dialog = ShadowDialog.getLatestDialog()
            save(dialog.window!!.decorView, "consent")
            dialog.findViewById<View>(com.uu.common.R.id.btnAgree).performClick()
            idle()

            // If agreeing started no activity, the tour ends here with the screens saved so far.
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val main = Robolectric.buildActivity(type, intent).setup().get()
            save(main.window.decorView, type.simpleName)
            val tabs = main.findViewById<RecyclerView?>(R.id.mainRecyclerView) ?: return
            for (i in 0 until tabs.childCount) {
                tabs.getChildAt(i).performClick()
                val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                // A click may start another activity. If it does, that activity's short class name
                // follows "-opens" in the file name; otherwise the name is just tab plus its
                // index.
                save(main.window.decorView, "tab$i" + (started?.component?.shortClassName?.let { "-opens$it" } ?: ""))
            }
        } finally {
            server.stop()
        }
    }
}

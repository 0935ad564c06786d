package com.uu

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.tencent.qcloud.tim.uikit.TUIKit
import com.uu.common.SplashActivity
import com.uu.common.bean.BandRole
import com.uu.common.bean.db.LoginModel
import com.uu.common.bean.db.UpLoadRequestEntity
import com.uu.common.bean.main.CosResId
import com.uu.common.bean.main.CosResItem
import com.uu.common.bean.main.CreateBandRequest
import com.uu.common.bean.main.Tags
import com.uu.common.extension.channelValue
import com.uu.common.im.LoginIMModel
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.SPUtil
import com.uu.main.MainActivity
import com.uu.main.R
import com.uu.main.api.PublishApi
import com.uu.main.viewmodel.BandViewModel
import com.uu.main.viewmodel.LoginViewModel
import com.uu.main.viewmodel.MyRoleViewModel
import com.uu.stubs.server.UuServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app as its user starts it, for the job tests: one backend stand-in for the whole JVM
 * (RetrofitUtils keeps the first host it reads), SplashActivity opening the main screen, and a
 * phone + SMS-code login through the app's login code.
 */
object AppHarness {

    val server: UuServer by lazy {
        UuServer().also {
            val port = it.start(0)
            System.setProperty(RetrofitUtils.CONTENT_HOST, "http://127.0.0.1:$port/")
            System.setProperty(RetrofitUtils.USER_HOST, "http://127.0.0.1:$port/")
            System.setProperty("uu.cos.base", "http://127.0.0.1:$port/cos")
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets a frame pass, so lists lay out the rows the app has just given them. */
    fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Waits until [list] has rows ([what] names them in the failure), then lets it lay them out. */
    fun waitForRows(list: RecyclerView, what: String) {
        waitFor(what) { (list.adapter?.itemCount ?: 0) > 0 }
        frame()
    }

    /** Runs the main looper until [done] holds (the app's requests answer there). */
    fun waitFor(what: String = "an answer", done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("no $what in time", System.currentTimeMillis() < until)
            idle()
            Thread.sleep(10)
        }
    }

    /** The backend is up, ARouter starts activities from this test's application. */
    fun begin() {
        server
        TestRouter.useCurrentApplication()
    }

    /** Launcher start with consent given: SplashActivity, then the main screen it opens. */
    fun startMain(): MainActivity {
        begin()
        SPUtil.INSTANCE.agreement = true
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        return main
    }

    /** Taps the main screen's bottom bar slot [position] (0 community, 1 find, 2 publish, 3 messages, 4 me). */
    fun clickTab(main: MainActivity, position: Int) {
        val tabs = main.findViewById<RecyclerView>(R.id.mainRecyclerView)
        tabs.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** Logs [phone] in with the SMS code the backend sent, stores the user and logs in to IM, as the login screen does. */
    fun login(phone: String): LoginModel {
        begin()
        val viewModel = LoginViewModel()
        var sent = false
        var error: String? = null
        viewModel.getValidationCode(phone, 1, { sent = true }, { error = it ?: "failed" })
        waitFor("SMS code") { sent || error != null }
        assertTrue("code not sent: $error", sent)
        var user: LoginModel? = null
        viewModel.authCodeLogin(phone, server.lastSmsCode(phone)!!, { user = it }, { error = it ?: "failed" })
        waitFor("login") { user != null || error != null }
        assertNotNull("login failed: $error", user)
        LoginUtils.update(user)
        TUIKit.logout(null)
        var im = false
        LoginIMModel.loadingIMMessage { im = true }
        waitFor("IM login") { im }
        return user!!
    }

    /** [user] publishes a picture (or [video]) work with [text] (in [topic], if any; as [band]'s work, if any) through the app's publish requests; returns its id. */
    fun publish(user: LoginModel, text: String, topic: Long? = null, video: Boolean = false, band: Long = 0): Long = runBlocking {
        val api = RetrofitUtils.getInstance().getUserApi(PublishApi::class.java)
        val keys = api.getCosSourceIds(CosResId().apply {
            uid = user.id
            type = 1
            pic = arrayListOf(CosResItem().apply { w = 720; h = 960; end = "jpg" })
            if (video) this.video = arrayListOf(CosResItem().apply { w = 720; h = 960; end = "mp4" })
        })!!
        val created = api.createWork(UpLoadRequestEntity().apply {
            uid = user.id
            name = user.username
            type = if (video) 3 else 1
            pic = keys.pic
            if (video) this.video = keys.video
            if (band > 0) bandId = band.toString()
            txt = text
            tag = topic?.let { arrayListOf(Tags().apply { id = it }) }
            platform = "mobile-android"
            channel = channelValue
        }).blockingFirst()
        assertEquals(0, created.code)
        created.workId
    }

    /** The logged-in user creates a band named [name] through the app's view model; returns its id. */
    fun createBand(name: String): Long {
        var bid = 0L
        BandViewModel().createTheBand(CreateBandRequest().apply { this.name = name; profile = "" }, { bid = it }, { throw AssertionError(it) }, {})
        waitFor("band") { bid > 0 }
        return bid
    }

    /** The logged-in user takes the role 主唱 and asks to join band [bid]; returns the answer's status. */
    fun askToJoin(bid: Long): Int {
        var roleSet = false
        MyRoleViewModel().modify(listOf(BandRole().apply { id = 1; name = "主唱" }), { roleSet = true }, { throw AssertionError(it) }, {})
        waitFor("role") { roleSet }
        var status = -1
        BandViewModel().doSendJoinMsg(bid, { status = it.status }, { throw AssertionError(it) }, {})
        waitFor("application") { status >= 0 }
        return status
    }

    /** The next activity the app started whose class name ends with [name] (ARouter navigations). */
    fun started(name: String): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val next = app.nextStartedActivity ?: throw AssertionError("$name not started")
            if (next.component?.className?.endsWith(name) == true) return next
        }
    }
}

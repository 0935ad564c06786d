package com.uu.main.ui.login

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.tencent.imsdk.v2.V2TIMManager
import com.uu.AppHarness
import com.uu.Taps
import com.uu.common.dialog.CTitleDialogFragment
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import com.uu.main.fragment.CommunityFragment
import com.uu.main.fragment.MyFragment2
import com.uu.main.home.NewRecommendFragment
import com.uu.main.setting.MoreSettingActivity
import com.uu.main.setting.SysSettingActivity
import com.uu.main.ui.login.fragment.LoginMsgValidationFragment
import com.uu.main.ui.login.fragment.LoginPhoneLoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * A logged-out user taps Me, logs in through the login screens (no one-tap login without a
 * SIM, no WeChat client for a third-party login, so phone, then the SMS code the backend sent);
 * the user is stored and logged in to IM.
 * Logging out from the settings ends the token on the backend, the stored user and the IM login;
 * the main screen it returns to (just after the Recommend feed has answered the logout) shows nothing
 * of that user, and the next user who logs in from Me sees their own page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class LoginJobTest {

    private fun shown(activity: AppCompatActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_login_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** The Me page (the feed's rows have a more_fl and nick_tv of their own). */
    private fun me(main: AppCompatActivity): View =
        main.supportFragmentManager.fragments.filterIsInstance<MyFragment2>().single().requireView()

    private fun <T : AppCompatActivity> next(type: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun logInWithPhoneAndSmsCodeThenLogOutFromSettings() {
        val phone = "13700005555"
        val other = AppHarness.login("13700005556").also { AppHarness.publish(it, "Feed work") }
        LoginUtils.delete()
        val main = AppHarness.startMain()
        val feed = main.supportFragmentManager.fragments.filterIsInstance<CommunityFragment>().single().childFragmentManager
            .fragments.filterIsInstance<NewRecommendFragment>().single().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppHarness.clickTab(main, 4)
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        AppHarness.waitFor("the phone screen") { shown(login) is LoginPhoneLoginFragment }
        login.findViewById<CheckBox>(R.id.checkInput).isChecked = true
        // WeChat login: no WeChat client here, so the phone screen stays, says so and answers again (no loading dialog left over it).
        Taps.finger(login.findViewById(R.id.wx))
        assertEquals("您尚未安装App!", ShadowToast.getTextOfLatestToast())
        assertTrue(shown(login) is LoginPhoneLoginFragment)
        assertTrue(shown(login)!!.childFragmentManager.fragments.none { (it as? DialogFragment)?.dialog?.isShowing == true })

        login.findViewById<EditText>(R.id.etPhone).setText(phone)
        Taps.finger(login.findViewById(R.id.btnValidation))
        AppHarness.waitFor("the SMS code") { shown(login) is LoginMsgValidationFragment && AppHarness.server.lastSmsCode(phone) != null }
        login.findViewById<EditText>(R.id.etValidationCode).setText(AppHarness.server.lastSmsCode(phone))
        AppHarness.frame()
        Taps.finger(login.findViewById(R.id.btnNext))
        AppHarness.waitFor("the login") { login.isFinishing }

        val user = LoginUtils.loginModel!!
        val stored = synchronized(AppHarness.server.store.lock) { AppHarness.server.store.users[user.id]!! }
        assertEquals(stored.username, user.username)
        assertEquals(stored.token, user.token)
        assertEquals(user.id.toString(), V2TIMManager.getInstance().loginUser)

        shadowOf(main).receiveResult(intent, 20001, null)
        AppHarness.waitFor("the profile") { me(main).findViewById<TextView>(R.id.nick_tv).text.toString() == user.username }
        Taps.tap(me(main).findViewById(R.id.more_fl))
        val more = next(MoreSettingActivity::class.java)
        more.findViewById<View>(R.id.sys_setting).performClick()
        val settings = next(SysSettingActivity::class.java)
        settings.findViewById<TextView>(R.id.log_out).performClick()
        AppHarness.idle()
        // The confirm dialog's "log out".
        val dialog = settings.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.first { it is CTitleDialogFragment }
        // The Recommend feed answers the logout; the logout's /activity/main reaches the main screen just after.
        var returned = false
        feed.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                feed.adapter!!.unregisterAdapterDataObserver(this)
                feed.post { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, AppHarness.started("MainActivity")); returned = true }
            }
        })
        listOf(R.id.tv_dialog_title, R.id.tv_dialog_msg, R.id.btnCancel).forEach { assertTrue(Taps.onScreen(dialog.requireView().findViewById(it))) }
        // 取消 / 确定 right under the message's line, no empty band between.
        assertEquals(dialog.requireView().findViewById<View>(R.id.view_divider).bottom, dialog.requireView().findViewById<View>(R.id.btnCancel).top)
        Taps.finger(dialog.requireView().findViewById(R.id.btnConfirm)) // a finger on the measured 确定
        AppHarness.waitFor("the logout") { !LoginUtils.login() }

        assertNull(synchronized(AppHarness.server.store.lock) { stored.token })
        assertNull(V2TIMManager.getInstance().loginUser)
        assertFalse(LoginUtils.login())
        // The main screen, past the feed's calls 100 and 500 ms after its answer, shows nothing of the user who left.
        AppHarness.waitFor("the main screen again") { returned }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertNull(Taps.textView(main.window.decorView, user.username))

        AppHarness.clickTab(main, 4)
        val again = shadowOf(main).nextStartedActivityForResult.intent
        AppHarness.login("13700005556")
        shadowOf(main).receiveResult(again, 20001, null)
        AppHarness.waitFor("the next user's profile") { me(main).findViewById<TextView>(R.id.nick_tv).text.toString() == other.username }
        assertNull(Taps.textView(main.window.decorView, user.username))
    }
}

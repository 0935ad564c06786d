package com.uu.main.ui.login

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.platform.app.InstrumentationRegistry
import com.tencent.imsdk.v2.V2TIMManager
import com.uu.AppHarness
import com.uu.Taps
import com.uu.common.dialog.CTitleDialogFragment
import com.uu.common.utils.LoginUtils
import com.uu.main.R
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
import org.robolectric.shadows.ShadowToast

/**
 * J2: a logged-out user taps Me, logs in through the login screens (no one-tap login without a
 * SIM, no WeChat client for a third-party login, so phone, then the SMS code the backend sent);
 * the user is stored and logged in to IM.
 * Logging out from the settings ends the token on the backend, the stored user and the IM login;
 * the main screen it returns to shows nothing of that user.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {

    private fun shown(activity: AppCompatActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_login_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun <T : AppCompatActivity> next(type: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun logInWithPhoneAndSmsCodeThenLogOutFromSettings() {
        val phone = "13700005555"
        LoginUtils.delete()
        val main = AppHarness.startMain()
        AppHarness.clickTab(main, 4)
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        AppHarness.waitFor("the phone screen") { shown(login) is LoginPhoneLoginFragment }
        login.findViewById<CheckBox>(R.id.checkInput).isChecked = true
        // WeChat login: no WeChat client here, so the phone screen stays and says so.
        login.findViewById<View>(R.id.wx).performClick()
        AppHarness.idle()
        assertEquals("您尚未安装App!", ShadowToast.getTextOfLatestToast())
        assertTrue(shown(login) is LoginPhoneLoginFragment)

        login.findViewById<EditText>(R.id.etPhone).setText(phone)
        login.findViewById<TextView>(R.id.btnValidation).performClick()
        AppHarness.waitFor("the SMS code") { shown(login) is LoginMsgValidationFragment && AppHarness.server.lastSmsCode(phone) != null }
        login.findViewById<EditText>(R.id.etValidationCode).setText(AppHarness.server.lastSmsCode(phone))
        login.findViewById<TextView>(R.id.btnNext).performClick()
        AppHarness.waitFor("the login") { login.isFinishing }

        val user = LoginUtils.loginModel!!
        val stored = synchronized(AppHarness.server.store.lock) { AppHarness.server.store.users[user.id]!! }
        assertEquals(stored.username, user.username)
        assertEquals(stored.token, user.token)
        assertEquals(user.id.toString(), V2TIMManager.getInstance().loginUser)

        shadowOf(main).receiveResult(intent, 20001, null)
        AppHarness.waitFor("the profile") { main.findViewById<TextView>(R.id.nick_tv).text.toString() == user.username }
        main.findViewById<View>(R.id.more_fl).performClick()
        val more = next(MoreSettingActivity::class.java)
        more.findViewById<View>(R.id.sys_setting).performClick()
        val settings = next(SysSettingActivity::class.java)
        settings.findViewById<TextView>(R.id.log_out).performClick()
        AppHarness.idle()
        // The confirm dialog's "log out".
        val dialog = settings.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.first { it is CTitleDialogFragment }
        Thread.sleep(500) // OnNoDoubleClickListener drops a click within 500 ms of the last one (more_fl)
        dialog.requireView().findViewById<TextView>(R.id.btnConfirm).performClick()
        AppHarness.waitFor("the logout") { !LoginUtils.login() }

        assertNull(synchronized(AppHarness.server.store.lock) { stored.token })
        assertNull(V2TIMManager.getInstance().loginUser)
        assertFalse(LoginUtils.login())
        // The logout returns to the main screen, which shows nothing of the user who left.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, AppHarness.started("MainActivity"))
        AppHarness.idle()
        assertNull(Taps.textView(main.window.decorView, user.username))
    }
}

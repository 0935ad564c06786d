/*
 * Two Robolectric tests start SplashActivity with the stored consent flag set one way or the other
 * before the activity is built. With no consent, a tap on the dialog's agree button stores the
 * flag and opens the main screen. With consent already stored, no dialog appears and the splash
 * finishes on its own.
 */
package com.uu.common

import android.os.Looper
import android.view.View
import com.uu.common.utils.SPUtil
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
import org.robolectric.shadows.ShadowDialog

/** The first start asks for consent, stores it and opens the main screen; later starts skip it. */
@RunWith(RobolectricTestRunner::class)
class SplashStartTest {

    /**
     * ARouter keeps the first application it saw, and each test gets a new one, so it is pointed
     * at the current one before every test.
     */
    @org.junit.Before
    fun routeFromThisApplication() = com.uu.TestRouter.useCurrentApplication()

    @Test
    fun firstStartAsksConsentThenOpensMain() {
        // Set before the activity is built, because setup() runs the splash through creation and
        // resume, where the dialog is already expected.
        SPUtil.INSTANCE.agreement = false
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertFalse(splash.isFinishing)

        dialog.findViewById<View>(R.id.btnAgree).performClick()
        // Runs the work posted to the main looper, so the navigation and finish have happened
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(SPUtil.INSTANCE.agreement)
        assertTrue(splash.isFinishing)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.uu.main.MainActivity", next.component?.className)
    }

    @Test
    fun consentStoredSkipsTheDialog() {
        SPUtil.INSTANCE.agreement = true
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Relies on Robolectric forgetting the previous test's dialogs, so null means this start
        // showed none.
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(splash.isFinishing)
    }
}

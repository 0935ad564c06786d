package com.uu.main.setting

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.uu.AppHarness
import com.uu.AppHarness.idle
import com.uu.AppHarness.waitFor
import com.uu.Taps.dialogButton
import com.uu.Taps.finger
import com.uu.Taps.fingerHigh
import com.uu.Taps.next
import com.uu.Taps.onScreen
import com.uu.Taps.sheetRow
import com.uu.Taps.shownTexts
import com.uu.Taps.tap
import com.uu.Taps.textView
import com.uu.Taps.within
import com.uu.common.bean.UserInfo
import com.uu.common.extension.handleGenre
import com.uu.common.utils.LoginUtils
import com.uu.main.BandRoleActivity
import com.uu.main.R
import com.uu.main.adapter.MyMemberRuleAdapter
import com.uu.main.viewmodel.MyViewModel
import com.uu.stubs.server.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Me tab → edit profile. A new name reaches the backend and the stored user (an empty one is
 * refused); band roles, one of them named by the user (one character is refused), saved with the
 * title's button show on the edit screen and in the profile the backend returns; a music style
 * chosen in the picker (返回, the title 音乐风格 and 完成 on one title row) is read back from a fresh profile load; the photo and sex sheets' options are
 * full-width rows, and a sex picked there by finger is saved and shown.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileJobTest {

    private fun backendUser(uid: Long): Store.User = synchronized(AppHarness.server.store.lock) {
        AppHarness.server.store.users[uid]!!
    }

    /** Logs [phone] in and opens edit profile from the Me tab, by the header's 编辑资料. */
    private fun openEditProfile(phone: String): Pair<Long, ActivityController<EditPersonInfoActivity>> {
        val uid = AppHarness.login(phone).id
        val main = AppHarness.startMain()
        AppHarness.clickTab(main, 4)
        waitFor("the profile") { main.findViewById<TextView>(R.id.nick_tv)?.text?.isNotEmpty() == true }
        tap(textView(main.findViewById(R.id.layout_include), "编辑资料")!!)
        return uid to next(EditPersonInfoActivity::class.java)
    }

    private fun rightButton(screen: Activity): TextView =
        screen.findViewById<TextView>(R.id.right_tv).also { assertTrue("right_tv ${it.height}", it.visibility == View.VISIBLE && fingerHigh(it)) }

    @Test
    fun aNewNameReachesTheBackendAndTheStoredUserAndAnEmptyOneIsRefused() {
        val (uid, edit) = openEditProfile("13711110001")
        val screen = edit.get()
        val before = backendUser(uid).username
        for ((word, row) in listOf("头像" to R.id.head_iv, "封面" to R.id.cover_iv)) {
            val image = screen.findViewById<View>(row).apply { requestRectangleOnScreen(Rect(0, 0, width, height), true) }
            AppHarness.frame()
            val (label, at, box) = Triple(shownTexts(screen.window.decorView, word).singleOrNull(), Rect(), Rect())
            assertTrue(word, label != null && onScreen(label, at) && image.getGlobalVisibleRect(box) && box.contains(at))
        }
        val nameRow = screen.findViewById<View>(R.id.user_name_rl)
        assertNotNull(textView(nameRow, "昵称"))
        nameRow.requestRectangleOnScreen(Rect(0, 0, nameRow.width, nameRow.height), true) // the row is reached by scrolling
        AppHarness.frame()
        assertTrue(onScreen(nameRow))
        nameRow.performClick()
        idle()

        screen.findViewById<EditText>(R.id.name_et).setText("")
        rightButton(screen).performClick()
        idle()
        assertEquals("用户名不能为空！", ShadowToast.getTextOfLatestToast())
        assertNotNull(screen.findViewById(R.id.name_et))
        assertEquals(before, backendUser(uid).username)

        screen.findViewById<EditText>(R.id.name_et).setText("新的乐手")
        rightButton(screen).performClick()
        waitFor("the edit screen again") { screen.findViewById<View>(R.id.name_et) == null }
        assertEquals("新的乐手", backendUser(uid).username)
        assertEquals("新的乐手", LoginUtils.getLoginModel()!!.username)
        assertEquals("新的乐手", screen.findViewById<TextView>(R.id.user_name_tv).text.toString())
    }

    @Test
    fun rolesAndOnesOwnRoleSavedWithTheTitleButtonShowOnTheEditScreenAndTheBackend() {
        val (uid, edit) = openEditProfile("13711110002")
        edit.get().findViewById<View>(R.id.band_role_rl).performClick()
        val roles = next(BandRoleActivity::class.java).get()
        val list = roles.findViewById<RecyclerView>(R.id.recyclerRule)
        waitFor("the roles") { (list.adapter?.itemCount ?: 0) >= 6 && list.findViewHolderForAdapterPosition(1) != null }
        val shown = (list.adapter as MyMemberRuleAdapter).data
        for (name in listOf("主唱", "吉他手")) {
            list.findViewHolderForAdapterPosition(shown.indexOfFirst { it.name == name })!!.itemView.performClick()
        }
        // A role of one's own: its name needs two characters at least.
        list.findViewHolderForAdapterPosition(shown.indexOfFirst { it.id == 0L })!!.itemView.performClick()
        idle()
        roles.findViewById<EditText>(R.id.etBrandName).setText("和")
        rightButton(roles).performClick()
        assertEquals("请按照规范填写角色名称!", ShadowToast.getTextOfLatestToast())
        roles.findViewById<EditText>(R.id.etBrandName).setText("和声")
        rightButton(roles).performClick()
        idle()

        rightButton(roles).performClick()
        waitFor("the roles saved") { roles.isFinishing }
        edit.pause().resume()
        assertEquals("主唱/吉他手/和声", edit.get().findViewById<TextView>(R.id.band_role_tv).text.toString())
        shownTexts(edit.get().window.decorView, "主唱/吉他手/和声").let { assertTrue("$it", it.size == 1 && onScreen(it[0]) && within(it[0], edit.get().findViewById(R.id.band_role_rl))) }
        var saved: UserInfo? = null
        MyViewModel().fetchData(uid, { saved = it }, {}, {})
        waitFor("the profile from the backend") { saved != null }
        assertEquals(listOf("主唱", "吉他手", "和声"), saved!!.role!!.map { it.name })
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aMusicStyleChosenInThePickerSurvivesAFreshProfileLoad() {
        val (uid, edit) = openEditProfile("13711110003")
        tap(edit.get().findViewById(R.id.music_style_rl))
        val picker = next(MusicStyleActivity::class.java).get()
        // One title row: 返回 at its start, 完成 at its end, both finger-high.
        val (row, back, done) = listOf(R.id.titleView, R.id.left_tv, R.id.right_tv).map { Rect().also { r -> assertTrue(onScreen(picker.findViewById(it), r)) } }
        assertTrue("$row $back $done", back.top == done.top && back.left == row.left && done.right == row.right && minOf(back.height(), done.height()) >= 40 * picker.window.decorView.resources.displayMetrics.density)
        // The title between them names the screen as the edit profile row does.
        shownTexts(picker.window.decorView, "音乐风格").let { assertTrue("$it", it.size == 1 && onScreen(it[0]) && within(it[0], picker.findViewById(R.id.titleView))) }
        fun list() = picker.findViewById<RecyclerView>(R.id.recyclerView)
        AppHarness.waitForRows(list(), "the styles")
        // The first style's list of sub-styles: the first one chosen, then back and save.
        tap(list().findViewHolderForAdapterPosition(0)!!.itemView)
        val son = (list().adapter as MusicStyleNextAdapter).data[0]
        tap(list().findViewHolderForAdapterPosition(0)!!.itemView)
        picker.onBackPressedDispatcher.onBackPressed()
        idle()
        tap(picker.findViewById(R.id.right_tv))
        waitFor("the style saved") { picker.isFinishing }
        // The Me tab shows the profile's genre_arr through handleGenre, and the picker opens with it.
        var saved: UserInfo? = null
        MyViewModel().fetchData(uid, { saved = it }, {}, {})
        waitFor("the profile from the backend") { saved != null }
        assertEquals(son.name, saved!!.genre_arr.handleGenre())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theSheetsOptionsAreFullWidthRowsAndASexPickedByFingerIsSaved() {
        val (uid, edit) = openEditProfile("13711110004")
        fun reach(id: Int) = edit.get().findViewById<View>(id).also { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true); AppHarness.frame() }
        finger(reach(R.id.head_iv))
        sheetRow("从相册选择"); sheetRow("拍照"); finger(sheetRow("取消"))
        finger(reach(R.id.sex_rl))
        sheetRow("男"); finger(sheetRow("女"))
        finger(dialogButton("确定"))
        waitFor("the sex saved") { backendUser(uid).gender == 2 }
        assertEquals("女", edit.get().findViewById<TextView>(R.id.sex_tv).text.toString())
    }
}

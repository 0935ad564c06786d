/*
 * Plays three logins in turn against the harness server. The first user creates a band, the second
 * applies, and the first, logged in again, agrees through the band manager screen. The manager is
 * built directly from an intent carrying the band id. The outcome is checked on both sides the app
 * talks to: the band's member list in the server store, and IM group membership keyed by the band
 * id.
 */
package com.uu.main.ui.band.manager

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.imsdk.v2.IMService
import com.uu.AppHarness
import com.uu.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A creates a band, B (with a role) asks to join it, A opens the band manager, goes to the
 * join applications and agrees: B is a member of the band and of its IM group.
 */
@RunWith(RobolectricTestRunner::class)
class BandJoinJobTest {

    /**
     * Scrolls so the row is laid out, then idles. It does not wait, so callers wait for the
     * adapter count first; a row still unbound fails the non-null assertion.
     */
    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        AppHarness.idle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun applicantAcceptedInTheBandManagerJoinsTheBandAndItsGroup() {
        AppHarness.startMain()
        val a = AppHarness.login("13800001801")
        val bid = AppHarness.createBand("夜航乐队")

        // Logging in as b makes b the current user for the join request. The following login
        // switches the app back to the band's creator before the manager opens.
        val b = AppHarness.login("13800001802")
        assertEquals(3, AppHarness.askToJoin(bid))

        AppHarness.login("13800001801")
        val intent = Intent(RuntimeEnvironment.getApplication(), BandManagerActivity::class.java).putExtra("bandId", bid)
        val manager = Robolectric.buildActivity(BandManagerActivity::class.java, intent).setup().get()
        val rows = manager.findViewById<RecyclerView>(R.id.bandRecycler)
        // More than ten rows means position 10 exists; that is the entry tapped to open the join
        // applications.
        AppHarness.waitFor("band manager") { (rows.adapter?.itemCount ?: 0) > 10 }
        rows.row(10).performClick()
        AppHarness.idle()
        val applications = manager.findViewById<RecyclerView>(R.id.recyclerApplyForMembers)
        AppHarness.waitFor("applications") { (applications.adapter?.itemCount ?: 0) > 0 }
        applications.row(0).findViewById<View>(R.id.btnAgree).performClick()

        val band = AppHarness.server.store.bands[bid]!!
        // The store is shared with the server, so it is polled under its lock until b appears as a
        // member.
        AppHarness.waitFor("member") { synchronized(AppHarness.server.store.lock) { band.member(b.id) != null } }
        // Order matters: the creator stays first and the accepted applicant follows.
        assertEquals(listOf(a.id, b.id), band.members.map { it.uid })
        // The IM group id is the band id as a string.
        assertTrue(IMService.getInstance().isMember(bid.toString(), b.id.toString()))
    }
}

/*
 * Exercises the app's Retrofit interfaces against the server AppHarness.login talks to. A login
 * yields a user, and the publish API hands out a storage credential and object keys. createWork
 * then makes a work, which the home and recommend APIs read back. Reads on the content host are
 * signed with Tools.signSecond over their arguments plus LoginUtils.contentToken, so the token
 * stored by the latest login must be current. The second test checks that a signature made with
 * another token is refused. It also checks that both logout calls reject a user token a later
 * login has replaced.
 */
package com.uu.common.retrofit

import com.uu.AppHarness
import com.uu.common.api.HomeApi
import com.uu.common.bean.CommonResponse
import com.uu.common.bean.db.LoginModel
import com.uu.common.bean.db.UpLoadRequestEntity
import com.uu.common.bean.main.CosResId
import com.uu.common.bean.main.CosResItem
import com.uu.common.bean.main.CredentialRequest
import com.uu.common.extension.channelValue
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.api.LoginApi
import com.uu.main.api.PublishApi
import com.uu.main.api.RecommendApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Against the backend stand-in: a phone + SMS-code login through the app's login code
 * gives a user; a work the app then creates is read back through the app's own requests in the
 * user's centre list and in the recommend feed.
 */
@RunWith(RobolectricTestRunner::class)
class BackendLoginPublishTest {

    /**
     * AppHarness.login leaves the user stored in LoginUtils, and the uid assertion and the API
     * clients below rely on that.
     */
    private fun login(phone: String): LoginModel = AppHarness.login(phone)

    @Test
    fun loginThenCreatedWorkShowsInCentreAndRecommendFeed(): Unit = runBlocking {
        val user = login("13800001111")
        assertEquals(user.id, LoginUtils.uid)
        val publish = RetrofitUtils.getInstance().getUserApi(PublishApi::class.java)

        val credential = publish.getCosTempInfos(CredentialRequest().apply {
            uid = user.id
            platform = "mobile-android"
            channel = channelValue
            // Inside apply, uid, platform and channel are the request's own fields set just above.
            // The sign therefore covers those values, and moving this line earlier would sign the
            // unset ones.
            sign = Tools.sign(uid, platform, channel)
        })!!
        assertEquals(0, credential.code)
        val keys = publish.getCosSourceIds(CosResId().apply {
            uid = user.id
            type = 1
            pic = arrayListOf(CosResItem().apply { w = 720; h = 960; end = "jpg" })
        })!!
        assertEquals(1, keys.pic.size)

        val created = publish.createWork(UpLoadRequestEntity().apply {
            uid = user.id
            name = user.username
            type = 1
            pic = keys.pic
            // The title is sent URL-encoded, and the centre list returns it decoded, as the title
            // assertion below checks.
            txt = "first%20song"
            platform = "mobile-android"
            channel = channelValue
        }).blockingFirst()
        assertEquals(0, created.code)

        val token = LoginUtils.contentToken
        val home = RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
        val centre = home.doGetCenter(user.id.toString(), user.id.toString(), 0, 1,
            Tools.signSecond(user.id.toString(), user.id, 0, 1, token))
        assertEquals(0, centre.code)
        assertEquals(listOf(created.workId), centre.data!!.map { it.work_id })
        assertEquals("first song", centre.data!![0].title)
        assertTrue(centre.data!![0].first_pic_url!!.endsWith(keys.pic[0]))

        // The device id sent to the feed is itself a Tools.sign digest, and it is signed again
        // together with the other arguments.
        val imei = Tools.sign("test-device")
        val feed = RetrofitUtils.getInstance().getContentApi(RecommendApi::class.java)
            .getRecommends1("tj01", user.id, imei, 1, 1, Tools.signSecond("tj01", user.id, imei, 1, 1, token))!!
        assertTrue(feed.data!!.any { it.work_id == created.workId && it.author_id == user.id })
    }

    @Test
    fun readsSignedWithAnOldContentTokenAreRefusedAndALoginEndsTheOldUserToken(): Unit = runBlocking {
        val user = login("13800002222")
        val home = RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
        val stale = home.doGetCenter(user.id.toString(), user.id.toString(), 0, 1,
            Tools.signSecond(user.id.toString(), user.id, 0, 1, "not-the-token"))
        // A token other than the stored content token is answered with code 401 inside the
        // response body, not with a thrown error.
        assertEquals(401, stale.code)

        // Logging in again elsewhere replaces the user token this app holds.
        login("13800002222")
        // The second login issued a new user token. Writing the first login's token back into
        // LoginUtils makes both logout calls present the replaced one.
        LoginUtils.update(LoginUtils.loginModel!!.apply { this.token = user.token })
        val answer: CommonResponse = RetrofitUtils.getInstance().getUserApi(com.uu.common.api.UserApi::class.java).logout()
        assertEquals(-10001, answer.code)
        assertEquals(-10001, RetrofitUtils.getInstance().getUserApi(LoginApi::class.java).logout()!!.code)
    }
}

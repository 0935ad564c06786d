package com.uu

import android.content.Intent
import android.os.Looper
import com.uu.common.bean.db.LoginModel
import com.uu.common.bean.db.UpLoadRequestEntity
import com.uu.common.bean.main.CosResId
import com.uu.common.bean.main.CosResItem
import com.uu.common.extension.channelValue
import com.uu.common.retrofit.RetrofitUtils
import com.uu.main.api.PublishApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Data for the job tests made with the app's own requests, and the main looper's clock moved on. */
object JobData {

    /** [user] publishes a picture (or video) work as the publish screen's requests do: COS keys, then createWork. */
    fun publish(user: LoginModel, title: String, video: Boolean = false): Long = runBlocking {
        val api = RetrofitUtils.getInstance().getUserApi(PublishApi::class.java)
        fun item(end: String) = arrayListOf(CosResItem().apply { w = 720; h = 960; this.end = end })
        val keys = api.getCosSourceIds(CosResId().apply {
            uid = user.id
            type = 1
            pic = item("jpg")
            if (video) this.video = item("mp4")
        })!!
        val created = api.createWork(UpLoadRequestEntity().apply {
            uid = user.id
            name = user.username
            type = if (video) 3 else 1
            pic = keys.pic
            if (video) this.video = keys.video
            txt = title
            platform = "mobile-android"
            channel = channelValue
        }).blockingFirst()
        assertEquals(created.msg, 0, created.code)
        created.workId
    }

    /** Runs the main looper [ms] further on its clock (animations, delayed posts such as autoRefresh). */
    fun later(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The next activity the app started whose class name ends with [name] (ARouter navigations). */
    fun started(name: String): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val next = app.nextStartedActivity ?: throw AssertionError("$name not started")
            if (next.component?.className?.endsWith(name) == true) return next
        }
    }
}

/*
 * Keeps the signed-in user's profile as a LoginModel row in the Room database and exposes it
 * through a singleton. Every property getter calls loginDao().querySync() on each access, so this
 * object caches nothing and a write made by update is seen on the next read. Each setter reads the
 * row, changes one field and writes the whole model back through update. A uid of 0 means nobody
 * is signed in, and checkLogin and the toLoginActivity overloads open the login route through
 * ARouter.
 */
package com.uu.common.utils

import android.app.Activity

import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.Constants
import com.uu.common.bean.BandRole
import com.uu.common.bean.UserMusicStyle
import com.uu.common.bean.db.LoginModel
import com.uu.common.db.RoomDatabaseUtils

object LoginUtils {

    /**
     * Opens the login screen itself when no user is stored, so callers only need to stop when it
     * returns false.
     */
    fun checkLogin(): Boolean {
        if (uid == 0L) {
            toLoginActivity()
            return false
        }
        return true
    }

    /**
     * login() and uid each query the row, so this makes two reads. It returns false for every
     * userId when signed out, including userId 0.
     */
    fun checkMe(userId: Long) = login() && uid == userId

    fun delete() {
        RoomDatabaseUtils.getInstance().loginDao().delete()
    }

    val contentToken: String
        get() {
            val result = loginModel?.contentToken
            // Returns the fixed literal when the row is missing or its contentToken is null or
            // empty, the same rule as getContentToken.
            return if (result.isNullOrEmpty()) "YOUR_CONTENT_TOKEN" else result
        }

    val headUrl: String?
        get() = loginModel?.icon

    val loginModel: LoginModel?
        @JvmName("queryLoginModel") get() = RoomDatabaseUtils.getInstance().loginDao().querySync()

    val name: String?
        get() = loginModel?.username

    val noticeIdList: ArrayList<Long>?
        get() = loginModel?.noticeFree

    val role: ArrayList<BandRole>?
        get() = loginModel?.role

    val token: String?
        get() = loginModel?.token

    /**
     * Gives 0 when no row is stored, which login() and checkLogin read as signed out.
     */
    val uid: Long
        get() = getUid(loginModel)

    val userSig: String?
        get() = loginModel?.userSig

    fun login() = uid != 0L

    fun setCity(cityT: String?) {
        // Null or empty input is ignored, so a city cannot be cleared here. Nothing is written
        // when no row is stored.
        if (cityT.isNullOrEmpty()) return
        (loginModel)?.let {
            it.city = cityT
            update(it)
        }
    }

    fun setCover(coverT: String?) {
        if (coverT.isNullOrEmpty()) return
        (loginModel)?.let {
            it.cover = coverT
            update(it)
        }
    }

    fun setGender(genderT: Int) {
        (loginModel)?.let {
            it.gender = genderT
            update(it)
        }
    }

    fun setGenre(genre_arrT: ArrayList<UserMusicStyle>?) {
        (loginModel)?.let {
            it.genre_arr = genre_arrT
            update(it)
        }
    }

    fun setHeadUrl(headUrlT: String?) {
        if (headUrlT.isNullOrEmpty()) return
        (loginModel)?.let {
            it.icon = headUrlT
            update(it)
        }
    }

    fun setNoticeIdList(noticeList: ArrayList<Long>?) {
        // Only null is skipped; an empty list is stored.
        if (noticeList == null) return
        (loginModel)?.let {
            it.noticeFree = noticeList
            update(it)
        }
    }

    fun setProfile(profileT: String?) {
        // Only null is skipped, so an empty string does clear the profile.
        if (profileT == null) return
        (loginModel)?.let {
            it.profile = profileT
            update(it)
        }
    }

    fun setRole(roleT: ArrayList<BandRole>?) {
        (loginModel)?.let {
            it.role = roleT
            update(it)
        }
    }

    fun setUserName(userNameT: String?) {
        if (userNameT.isNullOrEmpty()) return
        (loginModel)?.let {
            it.username = userNameT
            update(it)
        }
    }

    fun setUserSig(userSigT: String?) {
        if (userSigT == null) return
        (loginModel)?.let {
            it.userSig = userSigT
            update(it)
        }
    }

    fun toLoginActivity() {
        ARouter.getInstance()
            .build("/activity/login")
            .navigation()
    }

    fun toLoginActivity(activity: Activity) {
        // Starts the login route for a result with Constants.REQUEST_CODE_LOGIN so the calling
        // activity gets a result back. The overload above navigates without one.
        ARouter.getInstance()
            .build("/activity/login")
            .navigation(activity, Constants.REQUEST_CODE_LOGIN)
    }

    fun update(model: LoginModel?){
        // A null model returns before either step, so the stored row is left as it was. Otherwise
        // delete() runs before insert, and every setter depends on that order to write its change.
        if (model==null) return
        delete()
        RoomDatabaseUtils.getInstance().loginDao().insert(model)
    }

    /**
     * The default argument reads the stored row. Passing a model already fetched avoids another
     * query.
     */
    fun getUid(model: LoginModel? = loginModel) = model?.id ?: 0L

    fun getContentToken(model: LoginModel? = loginModel): String {
        val result = model?.contentToken
        return if (result.isNullOrEmpty()) "YOUR_CONTENT_TOKEN" else result
    }

    // Callers also read these through getter calls; model defaults to the stored row as above.
    fun getLoginModel() = loginModel
    fun getHeadUrl(model: LoginModel? = loginModel) = model?.icon
    fun getName(model: LoginModel? = loginModel) = model?.username
    fun getNoticeIdList(model: LoginModel? = loginModel) = model?.noticeFree
    fun getToken(model: LoginModel? = loginModel) = model?.token
    fun getUserSig(model: LoginModel? = loginModel) = model?.userSig

}

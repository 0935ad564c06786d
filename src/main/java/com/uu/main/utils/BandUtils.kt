/*
 * Keeps a local Room copy of the band the user built and keeps it in step with IM group actions
 * and EventBus notifications. Each write method either loads the stored BandBean by bid and
 * changes it, or builds a new one. It then clears the whole table with deleteAll before inserting,
 * so every write here replaces the table's contents with a single row. Changes to fields shown
 * elsewhere (avatar, name, city, genre) and dissolving a band post a BandChangeEvent.
 */
package com.uu.main.utils

import android.text.TextUtils

import com.uu.common.bean.BandInfo
import com.uu.common.bean.BandRole
import com.uu.common.bean.UserMusicStyle
import com.uu.common.bean.db.BandBean
import com.uu.common.bean.event.BandChangeEvent
import com.uu.common.bean.main.CreateBandRequest
import com.uu.common.db.RoomDatabaseUtils
import com.uu.common.extension.checkBandBuilder
import com.uu.common.utils.LoginUtils

import org.greenrobot.eventbus.EventBus

object BandUtils {

    /**
     * 删除所有本地乐队
     */
    private fun deleteBandDb() {
        // Removes every stored band, not only one bid.
        RoomDatabaseUtils.getInstance().bandBeanDao().deleteAll()
    }

    /**
     * 切换登录账号时，删除本地乐队
     */
    fun changeBuilderBand(bid:Long){
        // The bid argument is not used; the whole table is cleared.
        deleteBandDb()
    }

    /**
     * 新建乐队 保存乐队
     */
    fun createBan(it: CreateBandRequest, genreArr: ArrayList<UserMusicStyle>?) {
        // The IM tip goes out before the local row is written, using the band id as a string group
        // id.
        IMUtils.sendCreateGroupTips(it.bandId.toString())
        insertBandDb(it, genreArr)
    }


    /**
     * 解散乐队，删除乐队
     * 乐队解散时，乐队成员解散乐队tips
     */
    fun disTheBan(bid: Long) {
        // The event is posted with true before the IM group is dismissed and the table cleared.
        EventBus.getDefault().post(BandChangeEvent(true))
        IMUtils.dismissGroup(bid)
        deleteBandDb()
    }

    /**
     * 修改乐队，单个成员角色
     */
    fun modifyBandRoleDb(bid: Long, toUid: Long, value: ArrayList<CreateBandRequest.Role>) {
        // A zero id counts as unset, and nothing is written.
        if (bid == 0L || toUid == 0L) return
        RoomDatabaseUtils.getInstance().bandBeanDao().query(bid)?.let {
            it.band_member?.forEach { bd ->
                if (bd.id == toUid) {
                    bd.roleStr = fetchRoleStr(value)
                    RoomDatabaseUtils.getInstance().bandBeanDao().deleteAll()
                    RoomDatabaseUtils.getInstance().bandBeanDao().insert(it)
                    // Returning here ends the whole method, so only the first member with a
                    // matching id is updated. If no member matches, or the band is not stored, the
                    // table is left untouched.
                    return
                }
            }
        }
    }

    /**
     * Joins role names with "/". For example, roles named Vocal and Guitar give "Vocal/Guitar",
     * one role gives its bare name, and an empty list gives an empty string, because 0..-1 is an
     * empty range.
     */
    private fun fetchRoleStr(rols: ArrayList<CreateBandRequest.Role>): String {
        val banRolStrBuilder = StringBuilder()
        (0..rols.lastIndex).forEach { i ->
            banRolStrBuilder.append(rols[i].name)
            if (i != rols.size - 1) banRolStrBuilder.append("/")
        }
        return banRolStrBuilder.toString()
    }

    /**
     * remove bandmember
     */
    fun removeMember(bid: Long, toUid: Long) {
        // If the band is not stored or has a null member list, nothing is written. Otherwise every
        // member with id toUid is dropped.
        RoomDatabaseUtils.getInstance().bandBeanDao().query(bid)?.let {
            it.band_member?.let { members ->
                val roles = members.filter { bd -> bd.id != toUid }
                it.band_member = roles as ArrayList<BandRole>?
                RoomDatabaseUtils.getInstance().bandBeanDao().deleteAll()
                RoomDatabaseUtils.getInstance().bandBeanDao().insert(it)
            }
        }
    }

    /**
     * 修改乐队信息
     */
    fun modifyBandDb(bid: Long, key: String?, value: String?, selectResult: ArrayList<UserMusicStyle>? = null) {
        // A null key or value, or a zero bid, skips the update. An unknown key still rewrites the
        // loaded row unchanged.
        if (key == null || value == null || bid == 0L) return
        RoomDatabaseUtils.getInstance().bandBeanDao().query(bid)?.let { it ->
            when (key) {
                "cover" -> {
                    it.cover = value
                }
                "avatar" -> {
                    // The event is posted before the row is rewritten. Avatar and name changes are
                    // also pushed to the IM group.
                    EventBus.getDefault().post(BandChangeEvent())
                    it.avatar = value
                    IMUtils.modifyIMHeader(bid, value)
                }
                "name" -> {
                    EventBus.getDefault().post(BandChangeEvent())
                    it.name = value
                    IMUtils.modifyIMName(bid, value)
                }
                "city" -> {
                    EventBus.getDefault().post(BandChangeEvent())
                    it.city = value
                }
                "profile" -> it.profile = if (TextUtils.isEmpty(value)) "嗨！哥们，都哥们" else value
                "genre" -> {
                    EventBus.getDefault().post(BandChangeEvent())
                    // Genre comes from selectResult, not value, so a null selectResult clears the
                    // stored genres.
                    handleGenre(selectResult, it)
                }
            }
            RoomDatabaseUtils.getInstance().bandBeanDao().deleteAll()
            RoomDatabaseUtils.getInstance().bandBeanDao().insert(it)
        }
    }


    private fun handleGenre(genreArr: ArrayList<UserMusicStyle>?, band: BandBean) {
        band.genre_arr = genreArr
    }

    /**
     * 保存乐队
     */
    fun saveMyBuildBandToDb(bandInfo: BandInfo) {
        // Nothing is saved unless checkBandBuilder accepts the current uid for this member list.
        if (!bandInfo.band_member.checkBandBuilder(LoginUtils.uid)) return
        val bandBean = BandBean()
        bandBean.bid = bandInfo.bid
        bandBean.builderUserId = LoginUtils.uid
        bandBean.name = bandInfo.name
        bandBean.avatar = bandInfo.avatar
        bandBean.profile = bandInfo.profile
        bandBean.cover = bandInfo.cover
        val banRoles = arrayListOf<BandRole>()
        // Copies each member's display fields into a BandRole. A null member list yields an empty
        // list rather than null.
        bandInfo.band_member?.forEach {
            val banRole = BandRole()
            banRole.name = it.author_name
            banRole.id = it.id
            banRole.roleStr = it.role_str
            banRole.fans = it.fans
            banRole.author_head_url = it.author_head_url
            banRoles.add(banRole)
        }
        bandBean.band_member = banRoles
        RoomDatabaseUtils.getInstance().bandBeanDao().deleteAll()
        RoomDatabaseUtils.getInstance().bandBeanDao().insert(bandBean)
    }

    private fun insertBandDb(resp: CreateBandRequest, genreArr: ArrayList<UserMusicStyle>?) {
        val bandBean = BandBean()
        bandBean.bid = resp.bandId
        bandBean.avatar = resp.avatar
        bandBean.cover = resp.cover
        bandBean.name = resp.name
        bandBean.genre_arr = genreArr
        bandBean.builderUserId = LoginUtils.uid
        bandBean.profile = resp.profile
        val roles = resp.roles
        // The creator becomes the only member, holding all roles. With no roles, band_member keeps
        // the BandBean default.
        if (!roles.isNullOrEmpty()) {
            bandBean.band_member = arrayListOf(BandRole().apply {
                id = LoginUtils.uid
                // Copied into an ArrayList because fetchRoleStr only accepts that type.
                roleStr = fetchRoleStr(ArrayList(roles))
            })
        }
        RoomDatabaseUtils.getInstance().bandBeanDao().deleteAll()
        RoomDatabaseUtils.getInstance().bandBeanDao().insert(bandBean)
    }

}

// Part of the backend stand-in (see UuServer.kt): bands. The creator is the first member and the
// manager; only the manager edits the band, invites, removes, sets roles, posts recruitment and
// disbands. Invitations and join applications are kept as Invite rows, answered by join / refuse
// (and optJoinApply for applications), and announced to the other side as system messages; an
// invitation also reaches the invited user's chat as an invite card. Each band is one IM group of
// the IM stand-in (id: the band id), made with the band; the backend adds the members who join,
// removes those it removes, hands the group to the band's new manager, and dismisses it with the band.
package com.uu.stubs.server

import com.google.gson.JsonParser
import com.tencent.imsdk.v2.IMService
import java.net.URLDecoder

class BandRoutes(private val s: Store, private val v: Views) {

    fun register(r: Router) {
        r.post("api/v2/band/create") { req -> sync { create(req) } }
        r.post("api/v2/band/modify") { req -> sync { modify(req) } }
        r.post("api/v2/band/invite") { req -> sync { invite(req) } }
        r.post("api/v2/band/inviteRecord") { req ->
            sync {
                val me = req.me
                ok("data" to req.longs("ids").mapNotNull { s.invites[it] }.filter { it.to == me.id || it.from == me.id }.map {
                    json("id" to it.id, "status" to it.status, "msg" to statusText(it))
                })
            }
        }
        r.post("api/v2/band/join") { req -> sync { answer(req, true) } }
        r.post("api/v2/band/refuse") { req -> sync { answer(req, false) } }
        r.post("api/v2/band/quit") { req -> sync { quit(req) } }
        r.post("api/v2/band/remove") { req ->
            sync {
                val b = managed(req)
                val target = req.long("toUid")
                if (target == b.creator) throw ApiError(400, "不能移除管理员")
                if (!b.members.removeIf { it.uid == target }) throw ApiError(422, "不是乐队成员")
                IMService.getInstance().removeMember(b.id.toString(), target.toString())
                s.message(target, WorkRoutes.MSG_SYS, req.me.id) { title = "乐队通知"; txt = "你已被移出乐队 ${b.name}"; jumpType = 4; jumpData = b.id.toString() }
                ok()
            }
        }
        r.post("api/v2/band/disband") { req ->
            sync {
                val b = managed(req)
                s.bands.remove(b.id)
                s.works.all.filter { it.bandId == b.id }.forEach { it.bandId = 0 }
                s.follows.values.forEach { it.remove(b.id) }
                s.invites.all.filter { it.bandId == b.id }.map { it.id }.forEach { s.invites.remove(it) }
                IMService.getInstance().dismissGroup(b.id.toString())
                for (m in b.members) s.message(m.uid, WorkRoutes.MSG_SYS, req.me.id) { title = "乐队通知"; txt = "乐队 ${b.name} 已解散" }
                ok()
            }
        }
        r.post("api/v2/band/setRoles") { req ->
            sync {
                val b = managed(req)
                val member = b.member(req.long("toUid")) ?: throw ApiError(422, "不是乐队成员")
                member.roles = ArrayList(req.array("roles")?.map { it.asJsonObject.get("id").asLong }?.filter { s.role(it) != null } ?: emptyList())
                ok()
            }
        }
        r.post("api/v2/band/transfer", Access.USER) { req ->
            sync {
                val b = managed(req)
                val to = b.member(req.long("toUid")) ?: throw ApiError(422, "不是乐队成员")
                b.creator = to.uid
                b.members.remove(to)
                b.members.add(0, to)
                IMService.getInstance().transferOwner(b.id.toString(), to.uid.toString())
                s.message(to.uid, WorkRoutes.MSG_SYS, req.me.id) { title = "乐队通知"; txt = "你已成为乐队 ${b.name} 的管理员"; jumpType = 4; jumpData = b.id.toString() }
                ok()
            }
        }
        r.post("api/v2/band/setRecruit") { req -> sync { recruit(req) } }
        r.post("api/v2/band/delRecruit") { req ->
            sync {
                val b = managed(req)
                val roleIds = req.array("recruits")?.map { it.asJsonObject.get("roleId").asLong } ?: emptyList()
                val id = req.longOr("id", 0)
                if (!b.recruits.removeIf { it.id == id || it.roleId in roleIds }) throw ApiError(422, "招募不存在")
                ok()
            }
        }
        r.post("api/v2/band/sendJoinApply") { req -> sync { joinApply(req) } }
        r.post("api/v2/band/sendApplyRole") { req -> sync { apply(req, req.long("roleId"), req.strOr("roleName")) } }
        r.post("api/v2/band/optJoinApply") { req ->
            sync {
                val b = managed(req)
                val i = s.invites[req.long("id")]?.takeIf { it.bandId == b.id && it.kind == Store.Invite.APPLY } ?: throw ApiError(422, "申请不存在")
                when (req.int("type")) {
                    1 -> settle(req.me, b, i, true)
                    2 -> settle(req.me, b, i, false)
                    else -> bad("type")
                }
            }
        }
        r.get("v2/apicontent/bandApplyList") { req ->
            sync {
                val b = band(req.long("bid"))
                if (b.creator != req.viewerId) throw ApiError(10013, "只有管理员可以查看")
                val time = req.longOr("time", 0).takeIf { it > 0 } ?: s.now()
                val list = s.invites.all.filter { it.bandId == b.id && it.kind == Store.Invite.APPLY && it.time <= time }.sortedByDescending { it.id }
                val (items, next) = Views.page(list, req.intOr("pagenum", 0))
                ok("pagenum" to next, "time" to time, "band_member" to items.map { i ->
                    // The list's states: 0 waiting, 1 agreed, 2 refused.
                    json("id" to i.id, "author_id" to i.from, "author_name" to v.name(i.from), "author_head_url" to v.head(i.from),
                        "fans" to s.fansCount(i.from), "status" to (if (i.status == Store.Invite.REFUSED) 2 else i.status), "type" to i.kind,
                        "role" to (if (i.roleId > 0) listOf(i.roleId) else s.users[i.from]?.roles ?: arrayListOf()).mapNotNull { v.roleJson(it) })
                })
            }
        }
        r.post("api/v2/band/optInvite") { req ->
            sync {
                val b = managed(req)
                val i = s.invites[req.long("id")]?.takeIf { it.bandId == b.id && it.kind == Store.Invite.INVITE } ?: throw ApiError(422, "邀请不存在")
                when (req.int("type")) {
                    1 -> if (i.status == Store.Invite.PENDING) i.status = Store.Invite.REFUSED else throw ApiError(10015, "已处理")
                    2 -> s.invites.remove(i.id)
                    else -> bad("type")
                }
                ok()
            }
        }
        r.get("v2/apicontent/doGetParts") { req ->
            sync {
                val b = band(req.long("bid"))
                ok("pagenum" to -1, "band_member" to b.members.filter { it.uid != req.viewerId }.map { m ->
                    json("id" to m.uid, "author_name" to v.name(m.uid), "author_head_url" to v.head(m.uid),
                        "is_manager" to (m.uid == b.creator), "text" to m.roles.mapNotNull { s.role(it)?.name }.joinToString("/"))
                })
            }
        }
        r.get("v2/apicontent/bandInvite") { req ->
            sync {
                val b = band(req.long("bid"))
                if (b.member(req.viewerId) == null) throw ApiError(10013, "不是乐队成员")
                // Paged from the time of the first page, so invitations made meanwhile do not shift pages.
                val time = req.longOr("time", 0).takeIf { it > 0 } ?: s.now()
                val list = s.invites.all.filter { it.bandId == b.id && it.kind == Store.Invite.INVITE && it.time <= time }.sortedByDescending { it.id }
                val (items, next) = Views.page(list, req.intOr("pagenum", 0))
                ok("pagenum" to next, "time" to time, "band_member" to items.map { i ->
                    json("id" to i.id, "author_id" to i.to, "author_name" to v.name(i.to), "author_head_url" to v.head(i.to),
                        "fans" to s.fansCount(i.to), "status" to i.status, "type" to i.kind,
                        "role" to (s.users[i.to]?.roles ?: arrayListOf()).mapNotNull { v.roleJson(it) })
                })
            }
        }
        r.post("api/user/bandSort") { req ->
            sync {
                val mine = s.userBands(req.me.id).map { it.id }
                req.me.bandOrder = ArrayList(req.longs("bids").filter { it in mine })
                ok()
            }
        }
        r.post("api/v2/band/square", Access.USER_OPTIONAL) { req -> sync { square(req) } }
        r.post("api/lookingForBands", Access.USER_OPTIONAL) { req -> sync { lookingForBands(req) } }
        r.post("api/lookingForMusicians", Access.USER_OPTIONAL) { req -> sync { lookingForMusicians(req) } }

        r.get("v3/apicontent/bandInfo") { req ->
            sync {
                val b = band(req.long("bid"))
                val viewer = req.viewerId
                ok("bandinfo" to v.bandSummary(b, viewer), "is_member" to (b.member(viewer) != null),
                    "is_follow" to s.follows(viewer, b.id), "is_black" to s.blocked(viewer, b.id), "version" to 0)
            }
        }
        r.get("v3/apicontent/bandManager") { req -> sync { manager(req) } }
        r.get("v3/apicontent/doGetBandList") { req ->
            sync {
                val aid = req.long("aid")
                // Pages counted from 1, as the my-bands screen asks (MyBandModel).
                val (list, next) = Views.page(s.userBands(aid), req.intOr("pagenum", 1) - 1)
                ok("data" to list.map { v.bandSummary(it, req.viewerId) }, "pagenum" to (if (next < 0) next else next + 1),
                    "has_create_band" to s.bands.all.any { it.creator == aid })
            }
        }
        r.get("v3/apicontent/getBandUsers") { req -> sync { candidates(req, null) } }
        r.get("service/content/doGetSearBandFollow") { req ->
            sync { candidates(req, URLDecoder.decode(URLDecoder.decode(req.str("keywords"), "UTF-8"), "UTF-8")) }
        }
        r.get("v3/apicontent/bandEnlistInfo") { req ->
            sync {
                val b = band(req.long("bid"))
                val viewer = req.viewerId
                val manager = s.users[b.creator]
                ok("bandinfo" to b.recruits.map { json("id" to it.id, "roleId" to it.roleId, "roleName" to it.roleName, "txt" to it.txt) },
                    "applystatus" to s.invites.all.any { it.bandId == b.id && it.from == viewer && it.kind == Store.Invite.APPLY && it.status == Store.Invite.PENDING },
                    "canBand" to (viewer > 0 && b.member(viewer) == null),
                    "bandManageId" to b.creator, "bandManageName" to manager?.username)
            }
        }
        // The band square's filters; each list opens with id 0, which the app reads as "any".
        r.get("v3/apicontent/getBandOption", null) {
            sync {
                ok("role" to listOf(json("id" to 0, "name" to "不限")) + s.roles.map { json("id" to it.id, "name" to it.name) },
                    "genre" to listOf(json("id" to 0, "name" to "不限", "name_en" to "Any", "count" to s.bands.all.size)) +
                        s.styles.filter { it.parent == 0 }.map { st ->
                            json("id" to st.id, "name" to st.name, "name_en" to st.nameEn,
                                "count" to s.bands.all.count { b -> b.genre.any { it == st.id || s.style(it)?.parent == st.id } })
                        })
            }
        }
    }

    private fun <T> sync(block: () -> T): T = synchronized(s.lock, block)

    private fun band(id: Long) = s.bands[id] ?: throw ApiError(422, "乐队不存在")

    private fun bandId(req: Req) = req.raw("bid")?.toLongOrNull()?.takeIf { it > 0 } ?: req.long("bandId")

    /** The band of the request, which the signed-in user must manage. */
    private fun managed(req: Req): Store.Band {
        val b = band(bandId(req))
        if (b.creator != req.me.id) throw ApiError(10013, "只有管理员可以操作")
        return b
    }

    /** Style ids from the app's [{id, son:[{id}]}] choice, or from style names "a/b". */
    private fun genre(value: String?): ArrayList<Int> {
        if (value.isNullOrBlank()) return ArrayList()
        return try {
            val ids = ArrayList<Int>()
            for (e in JsonParser.parseString(value).asJsonArray) {
                val o = e.asJsonObject
                val sons = o.getAsJsonArray("son")
                if (sons == null || sons.size() == 0) ids += o.get("id").asInt else sons.forEach { ids += it.asJsonObject.get("id").asInt }
            }
            ArrayList(ids.filter { s.style(it) != null }.distinct())
        } catch (e: Exception) {
            ArrayList(value.split('/', ',', ' ').mapNotNull { n -> s.styles.firstOrNull { it.name == n.trim() }?.id })
        }
    }

    /** A media value the app built from an uploaded key: the key, so it is served from here. */
    private fun media(value: String?): String? {
        if (value.isNullOrEmpty()) return value
        val path = value.substringAfter("://", value).substringAfter('/', "")
        return s.sources.keys.firstOrNull { path == it || path.endsWith("/$it") } ?: value
    }

    private fun create(req: Req): Json {
        val me = req.me
        val name = req.str("name").trim()
        if (name.length > 30) bad("name")
        if (s.bands.all.any { it.name == name }) throw ApiError(10014, "乐队名称已存在")
        val b = Store.Band(s.bands.newId())
        b.name = name
        b.avatar = media(req.strOr("avatar", Store.DEFAULT_HEAD))
        b.cover = media(req.strOr("cover"))
        b.profile = req.strOr("profile")?.let { URLDecoder.decode(it, "UTF-8") }
        b.genre = genre(req.strOr("genre"))
        b.city = req.strOr("city")
        b.creator = me.id
        b.createTime = s.now()
        b.members += Store.Member(me.id).apply {
            roles = ArrayList(req.array("roles")?.map { it.asJsonObject.get("id").asLong }?.filter { s.role(it) != null } ?: me.roles)
            joinTime = s.now()
        }
        s.bands.put(b.id, b)
        IMService.getInstance().createGroup(b.id.toString(), me.id.toString(), b.name)
        return ok("bid" to b.id, "id" to b.id, "bandId" to b.id, "name" to b.name)
    }

    private fun modify(req: Req): Json {
        val b = managed(req)
        val value = req.raw("value") ?: ""
        when (req.str("field")) {
            "name" -> {
                val name = value.trim()
                if (name.isEmpty() || name.length > 30) bad("value")
                if (s.bands.all.any { it.id != b.id && it.name == name }) throw ApiError(10014, "乐队名称已存在")
                b.name = name
            }
            "profile" -> b.profile = if (value.isEmpty()) "" else URLDecoder.decode(value, "UTF-8")
            "genre" -> b.genre = genre(value)
            "joinWay" -> b.joinWay = value.toIntOrNull() ?: bad("value")
            "avatar" -> b.avatar = media(value)
            "cover" -> b.cover = media(value)
            "city" -> b.city = value
            else -> bad("field")
        }
        return ok()
    }

    private fun inviteText(i: Store.Invite): String {
        val band = s.bands[i.bandId]?.name ?: ""
        return when (i.kind) {
            Store.Invite.INVITE -> "${v.name(i.from)} 邀请你加入乐队 $band"
            else -> "${v.name(i.from)} 申请加入乐队 $band" + (s.role(i.roleId)?.let { " (${it.name})" } ?: "")
        }
    }

    private fun invite(req: Req): Json {
        val b = managed(req)
        val partners = req.longs("partners")
        if (partners.isEmpty()) bad("partners")
        for (uid in partners) {
            if (s.users[uid] == null || b.member(uid) != null) continue
            // A refused invitation is sent again; a pending one stays as it is.
            val earlier = s.invites.all.firstOrNull { it.bandId == b.id && it.to == uid && it.kind == Store.Invite.INVITE && it.status != Store.Invite.ACCEPTED }
            if (earlier?.status == Store.Invite.PENDING) continue
            val i = earlier ?: Store.Invite(s.invites.newId(), b.id, req.me.id, uid, Store.Invite.INVITE).also { s.invites.put(it.id, it) }
            i.status = Store.Invite.PENDING
            i.time = s.now()
            s.message(uid, WorkRoutes.MSG_SYS, req.me.id) { title = "乐队邀请"; txt = inviteText(i); jumpType = 4; jumpData = b.id.toString() }
            // The invite card in the invited user's chat with the manager (BandInvite: type 1).
            val card = json("id" to i.id, "name" to b.name, "txt" to inviteText(i), "type" to 1, "bid" to b.id)
            IMService.getInstance().sendCustomMessage(req.me.id.toString(), uid.toString(), UuServer.gson.toJson(card).toByteArray(Charsets.UTF_8))
        }
        return ok()
    }

    /**
     * join / refuse: the invited user answers an invitation, or the manager an application
     * (msgId is the Invite's id).
     */
    private fun answer(req: Req, accept: Boolean): Json {
        val me = req.me
        val i = s.invites[req.long("msgId")] ?: throw ApiError(422, "邀请不存在")
        val b = s.bands[i.bandId] ?: throw ApiError(422, "乐队不存在")
        val answering = if (i.kind == Store.Invite.INVITE) i.to else b.creator
        if (answering != me.id || req.longOr("bid", b.id) != b.id) throw ApiError(10013, "无权操作")
        return settle(me, b, i, accept)
    }

    /** What the invite card shows once the invitation is answered. */
    private fun statusText(i: Store.Invite): String = when (i.status) {
        Store.Invite.ACCEPTED -> "已加入乐队"
        Store.Invite.REFUSED -> "已拒绝"
        else -> inviteText(i)
    }

    /** Accepts or refuses the pending invitation or application [i] of band [b], answered by [me]. */
    private fun settle(me: Store.User, b: Store.Band, i: Store.Invite, accept: Boolean): Json {
        if (i.status != Store.Invite.PENDING) throw ApiError(10015, "已处理")
        i.status = if (accept) Store.Invite.ACCEPTED else Store.Invite.REFUSED
        val joining = if (i.kind == Store.Invite.INVITE) i.to else i.from
        if (accept && b.member(joining) == null) {
            b.members += Store.Member(joining).apply {
                roles = if (i.roleId > 0) arrayListOf(i.roleId) else ArrayList(s.users[joining]?.roles ?: arrayListOf())
                joinTime = s.now()
            }
            IMService.getInstance().addMember(b.id.toString(), joining.toString())
        }
        val other = i.from
        s.message(other, WorkRoutes.MSG_SYS, me.id) {
            title = "乐队通知"
            txt = "${v.name(me.id)} ${if (accept) "同意" else "拒绝"}了" + (if (i.kind == Store.Invite.INVITE) "加入乐队 ${b.name} 的邀请" else "你加入乐队 ${b.name} 的申请")
            jumpType = 4
            jumpData = b.id.toString()
        }
        return ok().apply { put("msg", statusText(i)) }
    }

    private fun quit(req: Req): Json {
        val me = req.me
        val b = band(req.long("bid"))
        if (b.member(me.id) == null) throw ApiError(422, "不是乐队成员")
        if (b.creator == me.id) throw ApiError(10016, "管理员需先转让乐队或解散乐队")
        b.members.removeIf { it.uid == me.id }
        s.message(b.creator, WorkRoutes.MSG_SYS, me.id) { title = "乐队通知"; txt = "${me.username} 退出了乐队 ${b.name}"; jumpType = 4; jumpData = b.id.toString() }
        return ok()
    }

    /**
     * A join application from the band page; status tells the app what next: 1 the user has no
     * role yet, 2 the application cannot be made (msg says why), 3 sent: talk to the manager.
     */
    private fun joinApply(req: Req): Json {
        val me = req.me
        val b = band(req.long("bid"))
        val why = when {
            me.roles.isEmpty() -> return ok("status" to 1).apply { put("msg", "请先设置你的角色") }
            b.member(me.id) != null -> "你已是乐队成员"
            s.invites.all.any { it.bandId == b.id && it.from == me.id && it.kind == Store.Invite.APPLY && it.status == Store.Invite.PENDING } -> "已申请,请等待管理员处理"
            else -> null
        }
        if (why != null) return ok("status" to 2).apply { put("msg", why) }
        apply(req, 0L, null)
        return ok("status" to 3)
    }

    private fun apply(req: Req, roleId: Long, roleName: String?): Json {
        val me = req.me
        val b = band(req.long("bid"))
        if (b.member(me.id) != null) throw ApiError(10017, "你已是乐队成员")
        if (roleId > 0 && b.recruits.none { it.roleId == roleId }) throw ApiError(422, "该角色不在招募中")
        if (s.invites.all.any { it.bandId == b.id && it.from == me.id && it.kind == Store.Invite.APPLY && it.status == Store.Invite.PENDING && it.roleId == roleId })
            throw ApiError(10018, "已申请,请等待管理员处理")
        val i = Store.Invite(s.invites.newId(), b.id, me.id, b.creator, Store.Invite.APPLY)
        i.roleId = roleId
        i.time = s.now()
        s.invites.put(i.id, i)
        s.message(b.creator, WorkRoutes.MSG_SYS, me.id) { title = "入队申请"; txt = inviteText(i) + (roleName?.let { "" } ?: ""); jumpType = 3; jumpData = me.id.toString() }
        return ok()
    }

    /**
     * setRecruit: type 1 adds the recruits, 2 rewrites their text, 3 removes them (by role). The
     * app sends an empty recruits list with a single post, and URL-encodes the names and texts of
     * a list.
     */
    private fun recruit(req: Req): Json {
        val b = managed(req)
        val items = req.array("recruits")?.map { it.asJsonObject }?.takeIf { it.isNotEmpty() }
        if (items == null) {
            // One post: id 0 publishes a new one for roleId, else rewrites post id.
            val id = req.longOr("id", 0)
            val txt = req.strOr("txt")?.let { WorkRoutes.decode(it) }
            if (id == 0L) {
                val roleId = req.long("roleId")
                if (b.recruits.any { it.roleId == roleId }) throw ApiError(10021, "该角色已在招募中")
                b.recruits += Store.Recruit(s.recruitIds.newId(), roleId, req.strOr("roleName") ?: s.role(roleId)?.name, txt)
            } else {
                (b.recruits.firstOrNull { it.id == id } ?: throw ApiError(422, "招募不存在")).txt = txt
            }
            return ok()
        }
        val type = req.intOr("type", 1)
        for (o in items) {
            val roleId = o.get("roleId")?.asLong ?: bad("roleId")
            val txt = o.get("txt")?.takeIf { !it.isJsonNull }?.asString?.let { WorkRoutes.decode(it) }
            val roleName = o.get("roleName")?.takeIf { !it.isJsonNull }?.asString?.let { WorkRoutes.decode(it) }?.takeIf { it.isNotEmpty() }
                ?: s.role(roleId)?.name
            val existing = b.recruits.firstOrNull { it.roleId == roleId }
            when (type) {
                1 -> if (existing == null) b.recruits += Store.Recruit(s.recruitIds.newId(), roleId, roleName, txt) else existing.txt = txt
                2 -> (existing ?: throw ApiError(422, "招募不存在")).txt = txt
                3 -> b.recruits.removeIf { it.roleId == roleId }
                else -> bad("type")
            }
        }
        return ok()
    }

    private fun manager(req: Req): Json {
        val b = band(req.long("bid"))
        val viewer = req.viewerId
        if (b.member(viewer) == null) throw ApiError(10013, "不是乐队成员")
        return ok(
            "name" to b.name, "avatar" to v.img(b.avatar), "cover" to v.img(b.cover),
            "city" to b.city, "profile" to b.profile, "genre" to v.genreText(b.genre), "join_way" to b.joinWay,
            "has_new" to s.invites.all.any { it.bandId == b.id && it.kind == Store.Invite.APPLY && it.status == Store.Invite.PENDING },
            "genre_arr" to b.genre.filter { s.style(it)?.parent == 0 }.mapNotNull { v.styleJson(it) },
            "band_member" to b.members.mapIndexed { index, m ->
                val u = s.users[m.uid]
                json("id" to m.uid, "author_id" to m.uid, "author_name" to u?.username, "author_head_url" to v.img(u?.icon),
                    "fans" to s.fansCount(m.uid), "status" to 1, "type" to (if (m.uid == b.creator) 1 else 2), "position" to index,
                    "role" to m.roles.mapNotNull { v.roleJson(it) })
            },
            "manage_ways" to listOf(0L to "需要管理员同意", 1L to "允许任何人加入").map { (id, txt) ->
                json("id" to id, "txt" to txt, "isSelected" to (b.joinWay.toLong() == id))
            }
        )
    }

    /** People the viewer may invite into the band (those they follow and their fans), or a search of them. */
    private fun candidates(req: Req, word: String?): Json {
        val b = band(req.long("bid"))
        val viewer = req.viewerId
        val people = ((s.follows[viewer]?.keys?.toList() ?: emptyList()) + s.followers(viewer)).distinct()
            .filter { s.users[it] != null && it != viewer && (word == null || v.name(it)?.contains(word, true) == true) }
        val (list, next) = Views.page(people, req.intOr("pagenum", 0))
        return ok(
            "data" to list.map { id ->
                v.person(id, viewer).apply {
                    put("is_member", b.member(id) != null)
                    put("role", (b.member(id)?.roles ?: s.users[id]!!.roles).mapNotNull { s.role(it)?.name }.joinToString("/"))
                }
            },
            "pagenum" to next, "version" to s.now().toString()
        )
    }

    private fun square(req: Req): Json {
        val word = req.strOr("keyword")?.let { URLDecoder.decode(it, "UTF-8") }?.trim() ?: ""
        val bands = s.bands.all.filter { it.recruits.isNotEmpty() && (word.isEmpty() || it.name.contains(word, true)) }
            .sortedByDescending { it.id }
        val page = req.intOr("page", 1)
        val (list, pages) = Views.page1(bands, page)
        // "page" is the page to ask next, -1 after the last (BandSquareActivity loads more with it).
        return ok("page" to (if (page < pages) page + 1 else -1), "totalPages" to pages, "data" to list.map { b ->
            json("id" to b.id, "bid" to b.id, "name" to b.name, "cover" to v.img(b.cover ?: b.avatar),
                "city" to b.city, "genre" to v.genreText(b.genre), "fansnum" to s.fansCount(b.id), "part_num" to b.members.size,
                "is_enlist" to b.recruits.isNotEmpty(), "bstatus" to b.recruits.isNotEmpty(),
                "role" to b.recruits.mapNotNull { it.roleName })
        })
    }

    private fun filterText(req: Req, name: String) = req.strOr(name)?.let { URLDecoder.decode(it, "UTF-8") }?.trim()?.takeIf { it.isNotEmpty() }

    /**
     * The region codes (GB/T 2260) the square's city filter sends: [{province:{code,name},
     * cityList:[{code,name}]}], the same table the app ships (stubs/pom.xml takes it in).
     */
    private val regions by lazy {
        val text = javaClass.getResourceAsStream("/city_code_utf8_all.txt")?.use { String(it.readBytes(), Charsets.UTF_8) } ?: "[]"
        JsonParser.parseString(text).asJsonArray.map { it.asJsonObject }
    }

    /** The place names a city filter code stands for (a province: it and its cities); null for 0, any place. */
    private fun cityNames(req: Req): Set<String>? {
        val code = req.intOr("city", 0).takeIf { it != 0 } ?: return null
        fun name(o: com.google.gson.JsonObject) = o.get("name").asString
        val names = HashSet<String>()
        for (r in regions) {
            val cities = r.getAsJsonArray("cityList")?.map { it.asJsonObject } ?: emptyList()
            if (r.getAsJsonObject("province").get("code").asInt == code) names += (cities.map { name(it) } + name(r.getAsJsonObject("province")))
            cities.filter { it.get("code").asInt == code }.forEach { names += name(it) }
        }
        return names
    }

    private fun styleMatches(ids: List<Int>, name: String?) =
        name == null || ids.any { id -> s.style(id)?.let { it.name == name || s.style(it.parent)?.name == name } == true }

    private fun lookingForBands(req: Req): Json {
        val genre = filterText(req, "genre")
        val role = filterText(req, "recruit")
        val cities = cityNames(req)
        val bands = s.bands.all.filter { b ->
            styleMatches(b.genre, genre) && (role == null || b.recruits.any { it.roleName == role }) && (cities == null || b.city in cities)
        }
            .sortedByDescending { it.id }
        val page = req.intOr("page", 1)
        val (list, pages) = Views.page1(bands, page)
        return ok("page" to page, "totalPages" to pages, "data" to list.map { b ->
            json("bid" to b.id, "uid" to b.creator, "name" to b.name, "avatar" to v.img(b.avatar),
                "cover" to v.img(b.cover), "city" to b.city, "genre" to v.genreText(b.genre),
                "role" to b.recruits.mapNotNull { it.roleName }, "bstatus" to b.recruits.isNotEmpty())
        })
    }

    private fun lookingForMusicians(req: Req): Json {
        val genre = filterText(req, "genre")
        val role = filterText(req, "role")
        val gender = req.intOr("gender", 0)
        val cities = cityNames(req)
        val viewer = req.user?.id ?: 0L
        val users = s.users.all.filter { u ->
            u.id != viewer && styleMatches(u.genre, genre) && (role == null || u.roles.any { s.role(it)?.name == role }) &&
                (gender == 0 || u.gender == gender) && (cities == null || u.city in cities) && !s.blocked(viewer, u.id)
        }.sortedByDescending { it.id }
        val page = req.intOr("page", 1)
        val (list, pages) = Views.page1(users, page)
        return ok("page" to page, "totalPages" to pages, "data" to list.map { u ->
            json("uid" to u.id, "name" to u.username, "avatar" to v.img(u.icon), "cover" to v.img(u.cover), "gender" to u.gender,
                "city" to (u.city ?: ""), "genre" to v.genreText(u.genre), "role" to u.roles.mapNotNull { s.role(it)?.name },
                "bstatus" to s.userBands(u.id).isNotEmpty())
        })
    }
}

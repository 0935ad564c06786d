// Part of the backend stand-in (see UuServer.kt): likes, collects, follows (of users and bands),
// the black list, reports, feedback, the people lists (fans, follows, likers, people to follow)
// and the message lists with their red dots. A write names its target with a positive id to add
// and with the negated id to cancel, as the app sends it.
package com.uu.stubs.server

class SocialRoutes(private val s: Store, private val v: Views) {

    fun register(r: Router) {
        r.post("api/like/addOrCancel") { req -> sync { like(req) } }
        r.post("api/collect/addOrCancel") { req -> sync { collect(req) } }
        r.post("api/attention/addOrCancel") { req -> sync { follow(req) } }
        r.post("api/blacklist/operate") { req -> sync { black(req, req.long("toUid")) } }
        r.post("api/blacklist/add") { req -> sync { black(req, Math.abs(req.long("toUid"))) } }
        r.post("api/blacklist/delete") { req -> sync { black(req, -Math.abs(req.long("toUid"))) } }
        r.post("api/blacklist/pageList") { req ->
            sync {
                val ids = (s.blacks[req.me.id] ?: LinkedHashSet()).reversed()
                val (list, pages) = Views.page1(ids, req.intOr("page", 1))
                ok("data" to list.map { id -> v.person(id, req.me.id).apply { put("blackState", true); put("is_black", true) } }, "totalPages" to pages)
            }
        }
        r.post("api/user/report") { req ->
            sync {
                val target = req.long("toUid")
                if (s.users[target] == null && s.bands[target] == null && s.works[target] == null) throw ApiError(422, "举报对象不存在")
                // The app sends reason and desc URL-encoded.
                val reason = WorkRoutes.decode(req.str("reason"))
                s.reports += mapOf("uid" to req.me.id, "toUid" to target, "reason" to reason, "desc" to req.strOr("desc")?.let { WorkRoutes.decode(it) },
                    "pics" to req.strings("pics"), "time" to s.now())
                s.message(req.me.id, WorkRoutes.MSG_SYS, 0) { title = "举报已收到"; txt = "我们会尽快处理你的举报" }
                ok()
            }
        }
        r.post("api/feedback/add") { req ->
            sync {
                // The app sends the text URL-encoded.
                s.feedbacks += mapOf("uid" to req.me.id, "txt" to java.net.URLDecoder.decode(req.str("txt"), "UTF-8"), "time" to s.now())
                ok()
            }
        }

        r.get("v3/apicontent/doGetRelate") { req -> sync { relate(req) } }
        r.get("v3/apicontent/doGetFollowList") { req -> sync { followList(req) } }
        r.get("v3/apicontent/doGetInterst", "aid") { req ->
            sync { ok("data" to interesting(s, req.long("aid")).map { v.person(it, req.viewerId) }) }
        }
        r.get("service/content/doGetSearFollow") { req ->
            sync {
                val word = java.net.URLDecoder.decode(req.str("keywords"), "UTF-8")
                val ids = (s.follows[req.viewerId]?.keys ?: emptySet<Long>()).filter { v.name(it)?.contains(word, true) == true }
                val (list, next) = Views.page(ids.toList(), req.intOr("pagenum", 0))
                ok("data" to list.map { v.person(it, req.viewerId) }, "pagenum" to next)
            }
        }

        r.get("v3/apicontent/doGetMsgList") { req -> sync { messages(req, req.int("type")) } }
        r.get("api/content/doGetCommentMsg") { req -> sync { messages(req, WorkRoutes.MSG_COMMENT) } }
        // The red dots: v3 (the Message tab) gives the unread count per kind, the older path a flag.
        for ((path, count) in listOf("v3/apicontent/doGetNewMsg" to true, "api/content/doGetNewMsg" to false)) r.get(path) { req ->
            sync {
                val mine = s.messages.all.filter { it.to == req.viewerId }
                ok("data" to (1001..1004).map { type ->
                    val last = mine.lastOrNull { it.type == type }
                    val unread = mine.count { it.type == type && !it.read }
                    json("type" to type, "hasmsg" to (if (count) unread else unread > 0), "msg" to last?.txt, "time" to (last?.time ?: 0))
                })
            }
        }
    }

    private fun <T> sync(block: () -> T): T = synchronized(s.lock, block)

    /** The id without its cancel sign, and whether it adds. */
    private fun target(text: String?): Pair<Long, Boolean> {
        val id = text?.trim()?.toLongOrNull() ?: bad("id")
        if (id == 0L) bad("id")
        return Math.abs(id) to (id > 0)
    }

    private fun like(req: Req): Json {
        val me = req.me
        val (workId, add) = target(req.raw("workId"))
        val w = s.works[workId] ?: throw ApiError(422, "作品已删除")
        val page1 = req.longOr("page1", 0)
        val page2 = req.longOr("page2", 0)
        val commentId = if (page2 > 0) page2 else page1
        val key: String
        val owner: Long
        if (commentId > 0) {
            val c = s.comments[commentId]?.takeIf { it.workId == w.id } ?: throw ApiError(422, "评论已删除")
            key = "${me.id}/${w.id}/${c.id}"
            owner = c.uid
        } else {
            key = "${me.id}/${w.id}"
            owner = w.uid
        }
        if (add) {
            if (s.likes.add(key)) s.message(owner, WorkRoutes.MSG_LIKE, me.id) {
                this.workId = w.id
                this.page1 = page1
                this.page2 = page2
                txt = if (commentId > 0) "赞了你的评论" else "赞了你的作品"
                imageUrl = w.pics.firstOrNull()
            }
        } else {
            s.likes.remove(key)
        }
        return ok()
    }

    private fun collect(req: Req): Json {
        val (workId, add) = target(req.raw("workId"))
        if (s.works[workId] == null) throw ApiError(422, "作品已删除")
        val set = s.collects.getOrPut(req.me.id) { LinkedHashSet() }
        if (add) set.add(workId) else set.remove(workId)
        return ok()
    }

    private fun follow(req: Req): Json {
        val me = req.me
        val (id, add) = target(req.raw("toUid"))
        if (id == me.id) throw ApiError(400, "不能关注自己")
        if (s.users[id] == null && s.bands[id] == null) throw ApiError(422, "用户不存在")
        val mine = s.follows.getOrPut(me.id) { LinkedHashMap() }
        if (add) {
            if (s.blocked(id, me.id)) throw ApiError(10011, "对方已将你拉黑")
            if (mine.put(id, s.now()) == null) s.message(id, WorkRoutes.MSG_FANS, me.id) { txt = "关注了你" }
        } else {
            mine.remove(id)
        }
        return ok()
    }

    private fun black(req: Req, raw: Long): Json {
        val me = req.me
        val (id, add) = target(raw.toString())
        if (id == me.id) bad("toUid")
        if (s.users[id] == null && s.bands[id] == null) throw ApiError(422, "用户不存在")
        val set = s.blacks.getOrPut(me.id) { LinkedHashSet() }
        if (add) {
            set.add(id)
            s.follows[me.id]?.remove(id)
            s.follows[id]?.remove(me.id)
        } else {
            set.remove(id)
        }
        return ok()
    }

    /**
     * doGetRelate: type 2 the fans of aid, 4 the users who liked work wid, 5 with an aid the users
     * who joined event aid (posted under its topic; the event page's care list), any other type the
     * people aid follows (aid 0: the viewer), which the publish screen offers.
     */
    private fun relate(req: Req): Json {
        val viewer = req.viewerId
        val given = req.longOr("aid", 0)
        val aid = given.takeIf { it > 0 } ?: viewer
        val type = req.int("type")
        val ids: List<Long> = when {
            type == 2 -> s.followers(aid).reversed()
            type == 4 -> s.workLikers(req.long("wid")).reversed()
            type == 5 && given > 0 -> s.events[aid]?.let { e ->
                s.works.all.filter { e.topicId in it.tags }.sortedByDescending { it.id }.map { it.uid }.distinct()
            } ?: emptyList()
            else -> (s.follows[aid]?.keys?.toList() ?: emptyList()).filter { s.users[it] != null }.reversed()
        }.filter { !s.blocked(viewer, it) }
        val (list, next) = Views.page(ids, req.intOr("pagenum", 0))
        return ok(
            "data" to list.map { v.person(it, viewer) }, "pagenum" to next, "version" to s.now().toString(),
            "userinfo" to list.map { v.simple(it) }, "dataType" to type
        )
    }

    /** doGetFollowList: cate 1 the bands aid follows, then cate 2 the users. */
    private fun followList(req: Req): Json {
        val viewer = req.viewerId
        val aid = req.long("aid")
        var cate = req.intOr("cate", 1)
        val followed = s.follows[aid]?.keys?.toList()?.reversed() ?: emptyList()
        val bands = followed.filter { s.bands[it] != null }
        val users = followed.filter { s.users[it] != null }
        var (list, next) = Views.page(if (cate == 1) bands else users, req.intOr("pagenum", 0))
        if (next == -1 && cate == 1 && users.isNotEmpty()) {
            cate = 2
            next = 0
        }
        return ok(
            "data" to list.map { v.person(it, viewer) }, "pagenum" to next, "cate" to cate, "dataType" to cate,
            "version" to s.now().toString(), "userinfo" to list.map { v.simple(it) }
        )
    }

    private fun messages(req: Req, type: Int): Json {
        val viewer = req.viewer ?: throw ApiError(Auth.CONTENT_EXPIRED, "token失效")
        val all = s.messages.all.filter { it.to == viewer.id && it.type == type && !s.blocked(viewer.id, it.from) }.sortedByDescending { it.id }
        val (list, next) = Views.page(all, req.intOr("pagenum", 0))
        list.forEach { it.read = true }
        return ok(
            "data" to list.map { m ->
                val w = s.works[m.workId]
                json(
                    "uid" to m.from, "author_name" to v.name(m.from), "author_head_url" to v.head(m.from),
                    "name" to v.name(m.from), "headUrl" to v.head(m.from),
                    "txt" to m.txt, "time" to m.time, "type" to m.type, "workId" to m.workId,
                    "page1" to m.page1, "page2" to m.page2, "status" to (if (m.workId > 0 && w == null) 2 else m.status),
                    "firstPageUrl" to w?.let { v.url(req.base, it.bucket, it.pics.firstOrNull()) },
                    "imageUrl" to (m.imageUrl?.let { v.url(req.base, s.bucket, it) }),
                    "title" to m.title, "sceneText" to m.sceneText,
                    "jump" to (if (m.jumpType > 0) json("type" to m.jumpType, "data" to m.jumpData) else null),
                    "is_follow" to s.follows(viewer.id, m.from), "is_like" to (w != null && s.likedWork(viewer.id, w.id))
                )
            },
            "pagenum" to next, "version" to s.now().toString(),
            "userinfo" to list.map { it.from }.distinct().filter { it > 0 }.map { v.simple(it) }
        )
    }

    companion object {
        /** People [uid] does not follow yet, most followed first. */
        fun interesting(s: Store, uid: Long): List<Long> = s.users.all
            .filter { it.id != uid && !s.follows(uid, it.id) && !s.blocked(uid, it.id) && !s.blocked(it.id, uid) }
            .sortedWith(compareByDescending<Store.User> { s.fansCount(it.id) }.thenByDescending { it.id })
            .take(10).map { it.id }
    }
}

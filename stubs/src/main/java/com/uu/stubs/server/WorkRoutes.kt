// Part of the backend stand-in (see UuServer.kt): works. Upload keys and credentials (the media go
// to the object store of CosRoutes), createWork, the feeds (focus, recommend, videos), the author's
// centre lists, detail, play count, comments and replies, topics, search and the find page.
// Work ids follow the app's ranges: 10^18 + 10^16 * kind + n (kind 0 picture, 1 audio, 2 video).
package com.uu.stubs.server

import java.net.URLDecoder

/**
 * Serves the work endpoints: register binds each path to a handler that runs under s.lock, reads
 * the request, reads or changes the Store and renders through Views, paged by Views.page or page1.
 * An upload calls getCredential, then getSourceId, which records each object key in s.sources
 * under the caller, then createWork, which accepts only keys that caller recorded. The recommend
 * feed keeps the ids it has already served, per scene and viewer (or imei), in s.recommended, and
 * clears them when init is 1. Most lists drop works by authors the viewer blocked, and ranked
 * orders works by likes times 3 plus comments times 2 plus collects times 2 plus watch count.
 */
class WorkRoutes(private val s: Store, private val v: Views) {

    fun register(r: Router) {
        r.post("api/release/getCredential") { req -> sync { credential(req) } }
        r.post("api/release/getSourceId") { req -> sync { sourceIds(req, "work") } }
        r.post("api/release/getGroupSourceId") { req -> sync { sourceIds(req, "band") } }
        r.post("api/release/createWork") { req -> sync { createWork(req) } }

        for (path in listOf("v3/apicontent/doGetIndex", "api/content/doGetIndex")) r.get(path) { req -> sync { index(req) } }
        r.get("v3/apicontent/doGetCenter", "uid") { req -> sync { centre(req) } }
        r.get("v3/apicontent/doGetCollect") { req -> sync { collectList(req) } }
        r.get("v3/apicontent/bandWorks") { req ->
            sync {
                val band = s.bands[req.long("bid")] ?: throw ApiError(422, "没有数据")
                val (list, next) = Views.page(s.bandWorks(band.id), req.intOr("pagenum", 0))
                ok("data" to list.map { v.work(it, req.viewerId, req.base) }, "pagenum" to next)
            }
        }
        r.get("v3/apicontent/workDetail") { req -> sync { detailList(req) } }
        r.get("api/content/doGetDetail") { req ->
            sync {
                val w = s.works[req.long("proid")] ?: throw ApiError(422, "作品已删除")
                val author = v.authorOf(w)
                ok("data" to v.work(w, req.viewerId, req.base), "is_band_work" to (w.bandId > 0),
                    "author_info" to json("author_id" to author, "author_name" to v.name(author), "author_head_url" to v.head(author)))
            }
        }
        r.add("POST", "service/content/doGetaddWatch", Access.CONTENT, null) { req ->
            sync {
                req.int("type")
                val w = s.works[req.long("wid")] ?: throw ApiError(422, "作品已删除")
                w.watch++
                ok()
            }
        }
        for (prefix in listOf("v3/apicontent", "api/content")) r.get("$prefix/doGetComment") { req -> sync { comments(req) } }
        r.get("api/content/doGetReply") { req -> sync { replies(req, req.long("cid"), req.long("workid")) } }
        r.post("api/content/comment") { req -> sync { addComment(req) } }
        r.post("api/content/delete") { req -> sync { delete(req) } }

        r.get("v3/apicontent/doGetTopic") { req ->
            sync {
                val topic = s.topics[req.long("id")] ?: throw ApiError(422, "话题不存在")
                val works = visible(req.viewerId).filter { topic.id in it.tags }.sortedByDescending { it.createTime }
                val (list, next) = Views.page(works, req.intOr("pagenum", 0))
                ok("name" to topic.name, "content" to topic.content, "status" to topic.status, "pagenum" to next, "data" to list.map { v.work(it, req.viewerId, req.base) })
            }
        }
        r.post("api/release/queryTag", Access.USER_OPTIONAL) { req ->
            sync {
                val word = decode(req.strOr("keyword", "")!!)
                val topics = s.topics.all.filter { word.isEmpty() || it.name.contains(word) }
                val (list, pages) = Views.page1(topics, req.intOr("page", 1))
                ok("tags" to list.map { json("id" to it.id, "name" to it.name) }, "totalPages" to pages)
            }
        }
        r.post("api/search", Access.USER_OPTIONAL) { req -> sync { search(req) } }
        r.get("v3/apicontent/doGetSearchData") { req -> sync { searchData(req) } }
        r.get("v2/apicontent/doGetHot", null) {
            sync { ok("data" to s.searchCounts.entries.sortedByDescending { it.value }.take(10).map { it.key }) }
        }
        r.get("v3/apicontent/doGetHotTopic") { req -> sync { find(req) } }
        r.get("v2/apicontent/doGetBanner", null) { req -> sync { ok("banner" to banners(req)) } }
    }

    private fun <T> sync(block: () -> T): T = synchronized(s.lock, block)

    /** Works the viewer may see: not by someone the viewer blocked. */
    private fun visible(viewer: Long) = s.works.all.filter { !s.blocked(viewer, it.uid) && !s.blocked(viewer, v.authorOf(it)) }

    private fun score(w: Store.Work) =
        s.likeCount(w.id) * 3 + s.comments.all.count { it.workId == w.id } * 2 + s.collectCount(w.id) * 2 + w.watch

    private fun ranked(viewer: Long) = visible(viewer).sortedWith(compareByDescending<Store.Work> { score(it) }.thenByDescending { it.id })

    private fun credential(req: Req): Json {
        val now = s.now()
        val c = Store.Credential(
            "tmp-" + Auth.md5("id${req.me.id}$now${s.credentials.size}").take(16),
            Auth.md5("key${req.me.id}$now${s.credentials.size}"),
            Auth.md5("session${req.me.id}$now${s.credentials.size}${Math.random()}"),
            req.me.id, now, now + CREDENTIAL_TTL
        )
        s.credentials += c
        return ok(
            "startTime" to c.start / 1000, "expiredTime" to c.expire / 1000, "bucket" to s.bucket, "region" to s.region,
            "credentials" to json("tmpSecretId" to c.secretId, "tmpSecretKey" to c.secretKey, "sessionToken" to c.sessionToken)
        )
    }

    /** Object keys for the files the app is about to upload: <kind>/<uid>/<n>_<w>_<h>_<t>[_<hv>].<end>. */
    private fun sourceIds(req: Req, group: String): Json {
        val uid = req.me.id
        fun keys(kind: String): List<String> = (req.array(kind) ?: com.google.gson.JsonArray()).map { e ->
            val o = e.asJsonObject
            fun f(n: String) = o.get(n)?.takeIf { !it.isJsonNull }?.asString
            val end = f("end")?.trimStart('.')?.takeIf { it.matches(Regex("[A-Za-z0-9]{1,5}")) } ?: "bin"
            val hv = f("hv")?.let { "_$it" } ?: ""
            val key = "$group/$kind/$uid/${s.now()}${s.sources.size}_${f("w") ?: 0}_${f("h") ?: 0}_${f("t") ?: 0}$hv.$end"
            s.sources[key] = uid
            key
        }
        val pic = keys("pic")
        val video = keys("video")
        val music = keys("music")
        if (pic.isEmpty() && video.isEmpty() && music.isEmpty()) bad("pic")
        return ok("pic" to pic, "video" to video, "music" to music)
    }

    private fun ownKeys(req: Req, name: String): ArrayList<String> {
        val keys = ArrayList(req.strings(name))
        for (k in keys) if (s.sources[k] != req.me.id) throw ApiError(400, "文件未上传: $k")
        return keys
    }

    private fun createWork(req: Req): Json {
        val me = req.me
        val type = req.int("type")
        if (type !in 1..4) bad("type")
        val pics = ownKeys(req, "pic")
        val videos = ownKeys(req, "video")
        val musics = ownKeys(req, "music")
        when (type) {
            1 -> if (pics.isEmpty()) bad("pic")
            2 -> if (musics.isEmpty()) bad("music")
            else -> if (videos.isEmpty()) bad("video")
        }
        val bandId = req.raw("bandId")?.toLongOrNull() ?: 0L
        if (bandId > 0 && s.bands[bandId]?.member(me.id) == null) throw ApiError(10010, "你不是该乐队成员")
        val kind = when (type) { 1 -> 0; 2 -> 1; else -> 2 }
        val id = 1_000_000_000_000_000_000L + kind * 10_000_000_000_000_000L + s.works.newId()
        val w = Store.Work(id, me.id)
        w.type = type
        w.bandId = bandId
        w.bucket = s.bucket
        w.pics = pics
        w.videos = videos
        w.musics = musics
        w.txt = decode(req.strOr("txt", "")!!)
        w.merge = req.intOr("merge", 0)
        w.mergeLayout = req.strOr("mergeLayout")
        w.mergeStream = ArrayList(req.strings("mergeStream"))
        w.tags = ArrayList(req.array("tag")?.mapNotNull { it.asJsonObject.get("id")?.asLong }?.filter { s.topics[it] != null } ?: emptyList())
        w.tools = ArrayList(req.array("tool")?.map {
            val o = it.asJsonObject
            fun f(n: String) = o.get(n)?.takeIf { e -> !e.isJsonNull }?.asString
            Store.Tool(f("id")?.toLongOrNull() ?: 0, f("name"), f("model"), f("icon"), f("type")?.toIntOrNull() ?: 2)
        } ?: emptyList())
        w.notice = ArrayList(req.array("notice")?.mapNotNull { it.asJsonObject.get("uid")?.takeIf { e -> !e.isJsonNull }?.asLong } ?: emptyList())
        w.createTime = s.now()
        s.works.put(id, w)
        for (uid in w.notice) s.message(uid, MSG_SYS, me.id) {
            workId = id
            title = "${me.username} 在作品中@了你"
            txt = w.txt.substringBefore("卍卐")
            imageUrl = w.pics.firstOrNull()
            jumpType = 1
            jumpData = id.toString()
        }
        UuServer.log("work $id (type $type) created by ${me.id}")
        return ok("workId" to id)
    }

    /** doGetIndex: type 2 the focus feed (paged), else the recommend feed (init 1 starts over). */
    private fun index(req: Req): Json {
        val viewer = req.viewerId
        if (req.intOr("type", 1) == 2) {
            val followed = s.follows[viewer]?.keys ?: emptySet<Long>()
            if (followed.isEmpty()) {
                val (list, _) = Views.page(ranked(viewer), 0)
                return ok("data" to list.map { v.work(it, viewer, req.base) }, "pagenum" to -1, "follow_null" to true, "is_flush" to false)
            }
            val works = visible(viewer).filter { v.authorOf(it) in followed || it.uid in followed }.sortedByDescending { it.createTime }
            val (list, next) = Views.page(works, req.intOr("pagenum", 0))
            return ok("data" to list.map { v.work(it, viewer, req.base) }, "pagenum" to next, "follow_null" to false, "is_flush" to false)
        }
        val scene = req.strOr("sceneId", "tj01")!!
        val key = "$scene/" + (if (viewer > 0) viewer.toString() else req.strOr("imei", "0"))
        val seen = s.recommended.getOrPut(key) { LinkedHashSet() }
        if (req.intOr("init", 1) == 1) seen.clear()
        val videos = scene == VIDEO_SCENE || req.intOr("type", 1) == 3
        val batch = ranked(viewer).filter { it.id !in seen && (!videos || it.type >= 3) }.take(Views.PAGE)
        seen.addAll(batch.map { it.id })
        return ok("data" to batch.mapIndexed { i, w ->
            v.work(w, viewer, req.base).apply {
                put("traceId", "$key/${seen.size - batch.size + i}")
                put("traceInfo", scene)
            }
        }, "pagenum" to 0)
    }

    /** The centre lists of a user (or band): 1 works, 2 instruments, 3 liked works, 4 events. */
    private fun centre(req: Req): Json {
        val aid = req.long("aid")
        val viewer = req.viewerId
        val page = req.intOr("pagenum", 0)
        return when (val type = req.int("type")) {
            1 -> {
                val works = if (s.bands[aid] != null) s.bandWorks(aid) else s.userWorks(aid)
                val (list, next) = Views.page(works, page)
                ok("data" to list.map { v.work(it, viewer, req.base) }, "pagenum" to next)
            }
            2 -> {
                val (list, next) = Views.page(s.instruments.all.filter { it.uid == aid }.sortedByDescending { it.id }, page)
                ok("data" to list.map { v.instrument(it, req.base) }, "pagenum" to next)
            }
            3 -> {
                val liked = s.likes.mapNotNull { k -> k.split('/').takeIf { it.size == 2 && it[0] == aid.toString() }?.get(1)?.toLong() }
                    .reversed().mapNotNull { s.works[it] }.filter { it in visible(viewer) }
                val (list, next) = Views.page(liked, page)
                ok("data" to list.map { v.work(it, viewer, req.base) }, "pagenum" to next)
            }
            4 -> {
                val joined = s.events.all.filter { e -> s.works.all.any { it.uid == aid && e.topicId in it.tags } }
                val (list, next) = Views.page(joined.sortedByDescending { it.start }, page)
                ok("data" to list.map { v.event(it, req.base) }, "pagenum" to next, "serverTime" to s.now(), "type" to type)
            }
            else -> bad("type")
        }
    }

    private fun collectList(req: Req): Json {
        val aid = req.long("aid")
        val works = (s.collects[aid] ?: LinkedHashSet()).reversed().mapNotNull { s.works[it] }.filter { it in visible(req.viewerId) }
        val (list, next) = Views.page(works, req.intOr("pagenum", 0))
        return ok(
            "produce" to list.map { v.workCommon(it, req.viewerId, req.base) }, "pagenum" to next,
            "version" to s.now().toString(),
            "userinfo" to list.map { v.simple(v.authorOf(it), it.uid) }.distinctBy { it["uid"] }
        )
    }

    /**
     * The work lists the detail pager swipes through (dtype): 1 recommend, 2 focus, 3 a band's
     * works or an instrument's related works, 4 a user's works, 5 a user's likes, 7 a topic,
     * 8 one work.
     */
    private fun detailList(req: Req): Json {
        val viewer = req.viewerId
        val dtype = req.int("dtype")
        if (dtype == 1) return index(req)
        if (dtype == 8) {
            val w = s.works[req.long("proid")] ?: throw ApiError(422, "作品已删除")
            return ok("data" to listOf(v.work(w, viewer, req.base)), "pagenum" to -1)
        }
        val id = if (dtype == 2) viewer else req.long("id")
        val works: List<Store.Work> = when (dtype) {
            2 -> {
                val followed = s.follows[viewer]?.keys ?: emptySet<Long>()
                visible(viewer).filter { v.authorOf(it) in followed }.sortedByDescending { it.createTime }
            }
            3 -> if (s.bands[id] != null) s.bandWorks(id) else relatedToInstrument(id, viewer)
            4 -> s.userWorks(id)
            5 -> s.likes.mapNotNull { k -> k.split('/').takeIf { it.size == 2 && it[0] == id.toString() }?.get(1)?.toLong() }
                .reversed().mapNotNull { s.works[it] }
            6, 7 -> visible(viewer).filter { id in it.tags }.sortedByDescending { it.createTime }
            else -> bad("dtype")
        }
        val (list, next) = Views.page(works, req.intOr("pagenum", 0))
        return ok("data" to list.map { v.work(it, viewer, req.base) }, "pagenum" to next)
    }

    /** Works that show an instrument of the same model, brand or kind as instrument [id]. */
    fun relatedToInstrument(id: Long, viewer: Long): List<Store.Work> {
        val i = s.instruments[id] ?: return emptyList()
        fun near(t: Store.Tool): Int {
            val other = s.instruments[t.id]
            return when {
                t.id == i.id -> 3
                other != null && other.modelId == i.modelId && i.modelId != 0 -> 2
                other != null && other.brandId == i.brandId && i.brandId != 0 -> 1
                t.name != null && t.name == i.musicalName -> 1
                else -> 0
            }
        }
        return visible(viewer).map { w -> w to (w.tools.maxOfOrNull { near(it) } ?: 0) }
            .filter { it.second > 0 }.sortedWith(compareByDescending<Pair<Store.Work, Int>> { it.second }.thenByDescending { it.first.id })
            .map { it.first }
    }

    /** doGetComment: type 1 the comments of a work, type 2 the replies to one comment. */
    private fun comments(req: Req): Json {
        val viewer = req.viewerId
        if (req.intOr("type", 0) == 2 || (!req.has("proid") && req.has("workid"))) return replies(req, req.long("cid"), req.long("workid"))
        val workId = req.long("proid")
        if (s.works[workId] == null) throw ApiError(422, "作品已删除")
        var list = v.topComments(workId).filter { !s.blocked(viewer, it.uid) }
        val page = req.intOr("pagenum", 0)
        // A comment named by a message (page1, or cid) is put first on the first page.
        val first = req.raw("page1")?.toLongOrNull()?.takeIf { it > 0 } ?: req.raw("cid")?.toLongOrNull()
        var reply: Json? = null
        if (page == 0 && first != null) {
            val c = s.comments[first]
            if (c != null && c.workId == workId && c.parent == 0L) {
                list = listOf(c) + list.filter { it.id != c.id }
                req.raw("page2")?.toLongOrNull()?.let { s.comments[it] }?.takeIf { it.parent == c.id }?.let { reply = v.comment(it, viewer) }
            }
        }
        val (items, next) = Views.page(list, page)
        return ok(
            "data" to items.map { v.comment(it, viewer) }, "pagenum" to next, "reply" to reply,
            "version" to s.now().toString(), "userinfo" to items.map { v.simple(it.uid) }.distinctBy { it["uid"] }
        )
    }

    private fun replies(req: Req, commentId: Long, workId: Long): Json {
        val parent = s.comments[commentId]
        if (parent == null || parent.workId != workId) throw ApiError(422, "评论已删除")
        val list = s.comments.all.filter { it.parent == commentId && !s.blocked(req.viewerId, it.uid) }.sortedBy { it.id }
        val (items, next) = Views.page(list, req.intOr("pagenum", 0))
        return ok(
            "data" to items.map { v.comment(it, req.viewerId) }, "pagenum" to next,
            "version" to s.now().toString(), "userinfo" to items.map { v.simple(it.uid) }.distinctBy { it["uid"] }
        )
    }

    private fun addComment(req: Req): Json {
        val me = req.me
        val w = s.works[req.long("workId")] ?: throw ApiError(422, "作品已删除")
        val text = decode(req.str("txt")).trim()
        if (text.isEmpty()) bad("txt")
        val page1 = req.longOr("page1", 0)
        val parent = if (page1 > 0) s.comments[page1]?.takeIf { it.workId == w.id && it.parent == 0L } ?: throw ApiError(422, "评论已删除") else null
        if (s.blocked(w.uid, me.id)) throw ApiError(10011, "对方已将你拉黑")
        val c = Store.Comment(s.comments.newId(), w.id, me.id)
        c.parent = parent?.id ?: 0L
        c.toUid = req.longOr("toUid", 0)
        c.content = text
        c.createTime = s.now()
        s.comments.put(c.id, c)
        val to = if (parent == null) w.uid else c.toUid.takeIf { it > 0 && s.users[it] != null } ?: parent.uid
        s.message(to, MSG_COMMENT, me.id) {
            workId = w.id
            txt = text
            this.page1 = parent?.id ?: c.id
            this.page2 = if (parent == null) 0 else c.id
            sceneText = if (parent == null) "评论了你的作品" else "回复了你的评论"
            imageUrl = w.pics.firstOrNull()
        }
        return ok("messageId" to c.id.toString())
    }

    /**
     * delete: the comment (with its replies) or reply named by messageId (the id addComment answered,
     * which a row just added holds), else by reply page2 or comment page1; none of them: the work.
     */
    private fun delete(req: Req): Json {
        val me = req.me
        val w = s.works[req.long("workId")] ?: throw ApiError(422, "作品已删除")
        val id = listOf(req.longOr("messageId", 0), req.longOr("page2", 0), req.longOr("page1", 0)).firstOrNull { it > 0 }
        val workOwner = w.uid == me.id || (w.bandId > 0 && s.bands[w.bandId]?.creator == me.id)
        if (id == null) {
            if (!workOwner) throw ApiError(10012, "无权删除")
            s.works.remove(w.id)
            s.comments.all.filter { it.workId == w.id }.map { it.id }.forEach { s.comments.remove(it) }
            s.likes.removeIf { it.split('/').getOrNull(1) == w.id.toString() }
            s.collects.values.forEach { it.remove(w.id) }
            return ok()
        }
        val target = s.comments[id]?.takeIf { it.workId == w.id } ?: throw ApiError(422, "评论已删除")
        if (target.uid != me.id && !workOwner) throw ApiError(10012, "无权删除")
        s.comments.all.filter { it.id == target.id || it.parent == target.id }.map { it.id }.forEach { s.comments.remove(it) }
        s.messages.all.filter { it.type == MSG_COMMENT && (it.page2 == target.id || (it.page2 == 0L && it.page1 == target.id)) }.forEach { it.status = 2 }
        return ok()
    }

    /** api/search: the ids matching a word, by page from 1: type 1 works, 2 users and bands, 3 events. */
    private fun search(req: Req): Json {
        val word = decode(req.str("keyword")).trim()
        if (word.isEmpty()) bad("keyword")
        val type = req.int("type")
        s.searchCounts[word] = (s.searchCounts[word] ?: 0) + 1
        val viewer = req.user?.id ?: 0L
        val ids: List<Long> = when (type) {
            1 -> visible(viewer).filter { w ->
                w.txt.substringBefore("卍卐").contains(word, true) || w.tags.any { s.topics[it]?.name?.contains(word, true) == true } ||
                    v.name(v.authorOf(w))?.contains(word, true) == true || w.tools.any { it.name?.contains(word, true) == true || it.model?.contains(word, true) == true }
            }.sortedByDescending { it.id }.map { it.id }
            2 -> (s.users.all.filter { it.username.contains(word, true) && !s.blocked(viewer, it.id) }.map { it.id } +
                s.bands.all.filter { it.name.contains(word, true) }.map { it.id })
            3 -> s.events.all.filter { e -> e.title.contains(word, true) || e.tags.any { it.contains(word, true) } }.map { it.id }
            else -> bad("type")
        }
        val page = req.intOr("page", 1)
        val (list, pages) = Views.page1(ids, page)
        // "page" is the page to ask next, -1 after the last (the search screens load more with it).
        return ok("data" to list, "totalPages" to pages, "page" to (if (page < pages) page + 1 else -1))
    }

    private fun searchData(req: Req): Json {
        val ids = try {
            com.google.gson.JsonParser.parseString(req.str("ids")).asJsonArray.map { it.asLong }
        } catch (e: Exception) {
            bad("ids")
        }
        val viewer = req.viewerId
        return when (req.int("type")) {
            1 -> ok("data" to ids.mapNotNull { s.works[it] }.map { v.work(it, viewer, req.base) })
            2 -> ok("data" to ids.filter { s.users[it] != null || s.bands[it] != null }.map { id ->
                json("author_id" to id, "work_id" to id, "author_name" to v.name(id), "author_head_url" to v.head(id),
                    "fansnum" to s.fansCount(id), "is_follow" to s.follows(viewer, id), "type" to 0)
            })
            3 -> ok("data" to emptyList<Any>(), "activity" to ids.mapNotNull { s.events[it] }.map { v.event(it, req.base) })
            else -> bad("type")
        }
    }

    /** The find page: banners, running events, topics with their newest works, people to follow. */
    private fun find(req: Req): Json {
        req.str("city")
        val viewer = req.viewerId
        val now = s.now()
        val events = s.events.all.filter { it.expire > now }.sortedByDescending { it.start }
        val topics = s.topics.all.sortedByDescending { t -> s.works.all.count { t.id in it.tags } }
        return ok(
            "banner" to banners(req),
            "activity" to events.map { v.event(it, req.base) },
            "topic_list" to topics.map { t ->
                json("id" to t.id, "name" to t.name, "prolist" to visible(viewer).filter { t.id in it.tags }
                    .sortedByDescending { it.id }.take(3).map { v.work(it, viewer, req.base) })
            },
            "topic_tag" to s.topics.all.map { json("id" to it.id, "name" to it.name) },
            "interest_user" to SocialRoutes.interesting(s, viewer).map { v.person(it, viewer) }
        )
    }

    /** Banners: the running events (type 4, their page), the busiest topics (5), the top work (1). */
    private fun banners(req: Req): List<Json> {
        val now = s.now()
        val banner = ArrayList<Json>()
        s.events.all.filter { it.expire > now }.forEach {
            banner += json("banner_type" to "4", "banner_content" to v.event(it, req.base)["url"], "pic" to v.img(it.cover), "name" to it.title)
        }
        s.topics.all.sortedByDescending { t -> s.works.all.count { t.id in it.tags } }.take(2).forEach {
            banner += json("banner_type" to "5", "banner_content" to it.id.toString(), "name" to it.name)
        }
        ranked(req.viewerId).firstOrNull()?.let { w ->
            banner += json("banner_type" to "1", "banner_content" to w.id.toString(), "pic" to v.url(req.base, w.bucket, w.pics.firstOrNull()), "name" to w.txt)
        }
        return banner
    }

    companion object {
        /** [text] URL-decoded, as the app encodes its texts; as it is when it is no such encoding. */
        fun decode(text: String): String = try {
            URLDecoder.decode(text, "UTF-8")
        } catch (e: Exception) {
            text
        }

        const val CREDENTIAL_TTL = 30L * 60 * 1000
        const val VIDEO_SCENE = "sp01"
        const val MSG_FANS = 1001
        const val MSG_LIKE = 1002
        const val MSG_COMMENT = 1003
        const val MSG_SYS = 1004
    }
}

// Part of the backend stand-in (see UuServer.kt): instruments (catalogue, a user's own, related
// works), events and their votes, and the web pages the app opens (agreement, privacy, event).
package com.uu.stubs.server

import java.net.URLDecoder

class MiscRoutes(private val s: Store, private val v: Views) {

    fun register(r: Router) {
        r.get("v2/apicontent/doGetDeviceList", null) {
            sync {
                ok("data" to s.catalogue.map { c ->
                    json("musical_id" to c.id, "name" to c.name, "icon" to c.icon, "brand" to c.brands.map { b ->
                        json("brand_id" to b.id, "musical_id" to b.musicalId, "name" to b.name,
                            "brand_model" to b.models.map { m -> json("brand_model_id" to m.id, "brand_id" to m.brandId, "name" to m.name) })
                    })
                })
            }
        }
        // The app names the viewing user "aid" here.
        r.get("v3/apicontent/doGetDevice", "aid") { req ->
            sync {
                val i = s.instruments[req.long("id")] ?: throw ApiError(422, "器材已删除")
                val owner = s.users[i.uid]
                val viewer = req.viewerId
                ok("work_id" to i.id, "brand_name" to i.brandName, "model" to i.modelName, "name" to i.musicalName,
                    "story" to i.story, "author_id" to i.uid, "username" to owner?.username, "icon" to v.img(owner?.icon),
                    "musical_id" to i.musicalId, "brand_id_id" to i.brandId, "model_id_id" to i.modelId, "customize" to i.customize,
                    "is_follow" to s.follows(viewer, i.uid), "pic" to i.pics.mapNotNull { v.img(it) },
                    "first_pic_width" to v.size(i.pics.firstOrNull()).first, "first_pic_height" to v.size(i.pics.firstOrNull()).second)
            }
        }
        r.get("v3/apicontent/doGetDeviceRelate") { req ->
            sync {
                val id = req.long("id")
                if (s.instruments[id] == null) throw ApiError(422, "器材已删除")
                val works = WorkRoutes(s, v).relatedToInstrument(id, req.viewerId)
                val (list, next) = Views.page(works, req.intOr("pagenum", 0))
                ok("data" to list.map { v.work(it, req.viewerId, req.base) }, "pagenum" to next,
                    "userinfo" to list.map { v.authorOf(it) }.distinct().map { json("uid" to it, "author_name" to v.name(it), "author_head_url" to v.head(it)) })
            }
        }
        r.post("api/device/add") { req -> sync { saveInstrument(req, null) } }
        r.post("api/device/update") { req ->
            sync {
                val i = s.instruments[req.long("id")] ?: throw ApiError(422, "器材已删除")
                if (i.uid != req.me.id) throw ApiError(10013, "无权操作")
                saveInstrument(req, i)
            }
        }
        r.post("api/device/delete") { req ->
            sync {
                val ids = req.longs("ids").ifEmpty { bad("ids") }
                val mine = ids.mapNotNull { s.instruments[it] }.filter { it.uid == req.me.id }
                if (mine.size != ids.size) throw ApiError(10013, "无权操作")
                mine.forEach { s.instruments.remove(it.id) }
                ok()
            }
        }
        r.post("api/release/queryTools") { req ->
            sync {
                val list = s.instruments.all.filter { it.uid == req.me.id }.sortedByDescending { it.id }
                val (items, pages) = Views.page1(list, req.intOr("page", 1))
                ok("totalPages" to pages, "tools" to items.map { i ->
                    json("id" to i.id, "type" to 2, "firstPicUrl" to v.img(i.pics.firstOrNull()), "name" to i.musicalName,
                        "model" to listOfNotNull(i.brandName, i.modelName).joinToString(" "), "icon" to i.icon, "category" to i.musicalName)
                })
            }
        }

        r.get("v3/apicontent/doGetActivity") { req -> sync { events(req) } }
        r.get("v3/apicontent/doVote", "userId") { req -> sync { vote(req) } }

        r.add("GET", "web/content/{}", Access.OPEN, null) { req ->
            val page = synchronized(s.lock) { s.pages[req.pathParams[0]] } ?: throw ApiError(404, "no such page")
            Raw(200, "text/html; charset=utf-8", page.toByteArray())
        }
        r.add("GET", "web/activity/{}", Access.OPEN, null) { req ->
            val e = synchronized(s.lock) { s.events[req.pathParams[0].toLongOrNull() ?: 0] } ?: throw ApiError(404, "no such event")
            Raw(200, "text/html; charset=utf-8", "<html><body><h3>${e.title}</h3><p>${e.position ?: ""} ${e.date ?: ""}</p></body></html>".toByteArray())
        }
    }

    private fun <T> sync(block: () -> T): T = synchronized(s.lock, block)

    private fun text(req: Req, name: String): String? = req.strOr(name)?.let {
        try {
            URLDecoder.decode(it, "UTF-8")
        } catch (e: Exception) {
            it
        }
    }

    private fun saveInstrument(req: Req, old: Store.Instrument?): Json {
        val me = req.me
        val i = old ?: Store.Instrument(s.instruments.newId(), me.id).also { it.createTime = s.now() }
        val category = s.catalogue.firstOrNull { it.id == req.intOr("musicalId", 0) }
        val customize = req.intOr("customize", 0)
        i.musicalId = category?.id ?: 0
        i.musicalName = text(req, "musicalName") ?: category?.name ?: bad("musicalId")
        val brand = category?.brands?.firstOrNull { it.id == req.intOr("brandId", 0) }
        if (customize == 0 && brand == null) bad("brandId")
        i.brandId = brand?.id ?: 0
        i.brandName = text(req, "brandName") ?: brand?.name
        val model = brand?.models?.firstOrNull { it.id == req.intOr("modelId", 0) }
        i.modelId = model?.id ?: 0
        i.modelName = text(req, "modelName")?.takeIf { it.isNotEmpty() } ?: model?.name
        i.customize = customize
        i.story = text(req, "story")
        i.icon = req.strOr("icon") ?: category?.icon
        val pics = req.strings("pic").map { p ->
            val path = p.substringAfter("://", p).substringAfter('/', "")
            s.sources.keys.firstOrNull { path == it || path.endsWith("/$it") || p == it } ?: p
        }
        if (pics.isEmpty()) bad("pic")
        i.pics = ArrayList(pics)
        s.instruments.put(i.id, i)
        return ok("id" to i.id)
    }

    /** doGetActivity: type 1 the running events (of the city or online), then type 2 the ended ones. */
    private fun events(req: Req): Json {
        val city = req.str("city")
        var type = req.intOr("type", 1)
        val now = s.now()
        val here = s.events.all.filter { it.city == null || it.city == city || city.startsWith(it.city!!) }
        val running = here.filter { it.expire > now }.sortedByDescending { it.start }
        val ended = here.filter { it.expire <= now }.sortedByDescending { it.expire }
        var (list, next) = Views.page(if (type == 1) running else ended, req.intOr("pagenum", 0))
        if (next == -1 && type == 1 && ended.isNotEmpty()) {
            type = 2
            next = 0
        }
        return ok("data" to list.map { v.event(it, req.base) }, "pagenum" to next, "type" to type, "serverTime" to now)
    }

    /**
     * The vote address: with workId and tagId it casts the user's one vote in the event of that
     * topic for a work under it; without, it tells how many votes the user has cast.
     */
    private fun vote(req: Req): Json {
        val viewer = req.viewer ?: throw ApiError(Auth.CONTENT_EXPIRED, "请先登录")
        val mine = s.votes.getOrPut(viewer.id) { HashMap() }
        if (!req.has("workId")) return ok("votes" to mine.size)
        val tag = req.long("tagId")
        val w = s.works[req.long("workId")] ?: throw ApiError(422, "作品已删除")
        val event = s.events.all.firstOrNull { it.topicId == tag } ?: throw ApiError(422, "活动不存在")
        if (event.expire <= s.now()) throw ApiError(10019, "活动已结束")
        if (tag !in w.tags) throw ApiError(400, "作品未参加该活动")
        if (mine.containsKey(tag)) throw ApiError(10020, "已经投过票了")
        mine[tag] = w.id
        return ok("votes" to mine.size)
    }
}

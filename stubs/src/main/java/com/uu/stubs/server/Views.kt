// Part of the backend stand-in (see UuServer.kt): rows as the app's beans read them (field names
// of com.uu.common.bean.*), seen by a viewer (0 = guest). Media keys become URLs of this server's
// object store; times are milliseconds.
package com.uu.stubs.server

typealias Json = MutableMap<String, Any?>

fun json(vararg fields: Pair<String, Any?>): Json = linkedMapOf(*fields)

class Views(private val s: Store) {

    fun url(base: String, bucket: String, key: String?): String? =
        if (key.isNullOrEmpty()) null else if (key.startsWith("http")) key else "${base}cos/$bucket/$key"

    /** Width and height written into a media key by getSourceId ("..._<w>_<h>_..."), else 0. */
    fun size(key: String?): Pair<Int, Int> {
        val parts = key?.substringAfterLast('/')?.substringBeforeLast('.')?.split('_') ?: return 0 to 0
        return if (parts.size >= 3) (parts[1].toIntOrNull() ?: 0) to (parts[2].toIntOrNull() ?: 0) else 0 to 0
    }

    /** An image or media value as a URL: a key of the object store becomes its URL on this server. */
    fun img(key: String?): String? = url(Http.base.get() ?: "", s.bucket, key)

    fun name(id: Long): String? = s.users[id]?.username ?: s.bands[id]?.name
    fun head(id: Long): String? = img(s.users[id]?.icon ?: s.bands[id]?.avatar)

    /** The id, name and head of a user or band, as SimpleUserInfo. */
    fun simple(id: Long, sub: Long = 0) = json(
        "uid" to id, "author_name" to name(id), "author_head_url" to head(id),
        "sub_author_id" to sub, "sub_author_name" to name(sub), "sub_author_head_url" to head(sub)
    )

    fun styleJson(id: Int): Json? {
        val st = s.style(id) ?: return null
        return json("id" to st.id, "name" to st.name, "name_en" to st.nameEn,
            "son" to s.styles.filter { it.parent == st.id }.map { subStyleJson(it) })
    }

    private fun subStyleJson(st: Store.Style) = json("id" to st.id, "name" to st.name, "name_en" to st.nameEn)

    /** A role; the custom role (id 0) carries the user's own name for it, [custom], when there is one. */
    fun roleJson(id: Long, custom: String? = null): Json? =
        s.role(id)?.let { json("id" to it.id, "name" to (if (id == 0L && !custom.isNullOrEmpty()) custom else it.name)) }

    /** A user's chosen styles as genre_arr: each top-level style with the sub-styles chosen of it as its son. */
    fun genreArr(ids: List<Int>): List<Json> = ids.mapNotNull { s.style(it) }
        .groupBy { if (it.parent == 0) it.id else it.parent }
        .mapNotNull { (top, chosen) ->
            styleJson(top)?.also { j -> j["son"] = chosen.filter { it.id != top }.map { subStyleJson(it) } }
        }

    fun genreText(ids: List<Int>) = ids.mapNotNull { s.style(it)?.name }.joinToString("/")

    /** The signed-in user as LoginModel (login answers and authCenter). */
    fun login(u: Store.User) = ok(
        "id" to u.id, "uid" to u.id.toString(), "username" to u.username, "gender" to u.gender,
        "icon" to img(u.icon), "cover" to img(u.cover), "profile" to u.profile, "city" to u.city,
        "token" to u.token, "expire" to u.tokenExpire, "contentToken" to u.contentToken,
        "userSig" to u.userSig, "create_time" to u.createTime,
        "thirdType" to u.thirdType, "thirdKey" to u.thirdKey,
        "role" to u.roles.mapNotNull { roleJson(it, u.roleName) },
        "genre_arr" to genreArr(u.genre)
    )

    fun bandSummary(b: Store.Band, viewer: Long) = json(
        "bid" to b.id, "name" to b.name, "avatar" to img(b.avatar), "cover" to img(b.cover), "profile" to b.profile,
        "city" to b.city, "genre" to genreText(b.genre),
        "pronums" to s.bandWorks(b.id).size, "fansnum" to s.fansCount(b.id),
        "likenum" to s.bandWorks(b.id).sumOf { s.likeCount(it.id) },
        "is_member" to (b.member(viewer) != null), "is_follow" to s.follows(viewer, b.id),
        "is_black" to s.blocked(viewer, b.id), "is_recruit" to b.recruits.isNotEmpty(),
        "is_creater" to (b.creator == viewer), "partner_num" to b.members.size,
        "recruitInfo" to b.recruits.map { recruit(it, viewer, b) },
        "band_member" to b.members.map { userInfo(it.uid, viewer, it.roles) }
    )

    fun recruit(r: Store.Recruit, viewer: Long, b: Store.Band) = json(
        "id" to r.id, "roleId" to r.roleId, "roleName" to r.roleName, "txt" to r.txt,
        "isApply" to s.invites.all.any { it.bandId == b.id && it.from == viewer && it.kind == Store.Invite.APPLY && it.status == Store.Invite.PENDING && it.roleId == r.roleId }
    )

    /** A user as UserInfo; [roles] overrides the user's own roles (a band member's roles). */
    fun userInfo(id: Long, viewer: Long, roles: List<Long>? = null): Json {
        val u = s.users[id]
        val roleIds = roles ?: u?.roles ?: emptyList()
        return json(
            "id" to id, "author_name" to u?.username, "author_head_url" to img(u?.icon), "cover" to img(u?.cover),
            "profile" to u?.profile, "city" to u?.city, "gender" to (u?.gender ?: 0),
            "create_time" to (u?.createTime ?: 0),
            "fans" to s.fansCount(id), "follows" to s.followCount(id),
            "likes" to s.userWorks(id).sumOf { s.likeCount(it.id) },
            "is_follow" to s.follows(viewer, id), "is_black" to s.blocked(viewer, id),
            "genre_arr" to genreArr(u?.genre ?: emptyList()),
            "role" to roleIds.mapNotNull { roleJson(it, u?.roleName) },
            "role_str" to roleIds.mapNotNull { roleJson(it, u?.roleName)?.get("name") }.joinToString("/"),
            "has_band" to s.userBands(id).isNotEmpty(),
            "has_create_band" to s.bands.all.any { it.creator == id },
            "bandList" to s.userBands(id).map { json("bid" to it.id, "name" to it.name, "avatar" to img(it.avatar), "cover" to img(it.cover),
                "city" to it.city, "genre" to genreText(it.genre), "is_creater" to (it.creator == id), "partner_num" to it.members.size) }
        )
    }

    /** A work's shown author: the band it was posted for, else the poster. */
    fun authorOf(w: Store.Work) = if (w.bandId > 0 && s.bands[w.bandId] != null) w.bandId else w.uid

    fun mediaKeys(w: Store.Work): List<String> = when (w.type) {
        1 -> w.pics
        2 -> w.musics
        else -> w.videos.map { stream(it) }
    }

    /** A video is played as the stream made of it: <key>.m3u8 beside the uploaded <key>.mp4 (CosRoutes). */
    fun stream(key: String): String = if (key.endsWith(".mp4")) key.removeSuffix(".mp4") + ".m3u8" else key

    fun topComments(workId: Long) = s.comments.all.filter { it.workId == workId && it.parent == 0L }.sortedByDescending { it.id }

    /** A work as WorkBean, with the first page of its comments. */
    fun work(w: Store.Work, viewer: Long, base: String): Json {
        val author = authorOf(w)
        val cover = w.pics.firstOrNull()
        val (width, height) = size(cover ?: w.videos.firstOrNull())
        val band = s.bands[w.bandId]
        val comments = topComments(w.id)
        val media = mediaKeys(w).mapNotNull { url(base, w.bucket, it) }
        val likers = s.workLikers(w.id)
        val topics = w.tags.mapNotNull { t -> s.topics[t]?.let { json("id" to it.id, "name" to it.name, "type" to 1) } }
        return json(
            "work_id" to w.id, "type" to w.type, "title" to w.txt, "txt" to w.txt,
            "author_id" to author, "author_name" to name(author), "author_head_url" to head(author),
            "sub_author_id" to w.uid, "sub_author_name" to name(w.uid), "sub_author_head_url" to head(w.uid),
            "is_band" to (band != null), "band_creater" to (band?.creator ?: 0L),
            "create_time" to w.createTime, "watch_num" to w.watch,
            "first_pic_url" to url(base, w.bucket, cover), "first_pic_width" to width, "first_pic_height" to height,
            "source_url_list" to media, "picUrlList" to w.pics.mapNotNull { url(base, w.bucket, it) },
            "videoUrl" to url(base, w.bucket, w.videos.firstOrNull()), "musicUrl" to url(base, w.bucket, w.musics.firstOrNull()),
            "like_num" to likers.size, "is_like" to likers.contains(viewer),
            "head_pics" to likers.take(5).mapNotNull { head(it) },
            "is_follow" to s.follows(viewer, author), "is_focus" to s.follows(viewer, author), "is_black" to s.blocked(viewer, author),
            "is_collect" to s.collected(viewer, w.id), "collect_num" to s.collectCount(w.id),
            "comment_num" to comments.size, "total_comment" to s.comments.all.count { it.workId == w.id },
            "comment" to comments.take(PAGE).map { comment(it, viewer) },
            "hot_comment" to comments.sortedByDescending { s.commentLikes(it.id) }.take(2).map { comment(it, viewer) },
            "comment_page" to (if (comments.size > PAGE) 1 else -1),
            "like_arr" to s.likes.filter { it.startsWith("$viewer/${w.id}/") }.map { it.substringAfterLast('/') },
            "tag" to topics, "notice_tag" to topics,
            "tool" to w.tools.map { json("id" to it.id, "name" to it.name, "model" to it.model, "icon" to it.icon, "type" to it.type) },
            "is_can_merge" to w.merge, "merge_layout" to w.mergeLayout,
            "merge_stream" to w.mergeStream.mapNotNull { url(base, w.bucket, it) },
            "fansnum" to s.fansCount(author), "url_count" to media.size
        )
    }

    /** A work as WorkCommonBean (centre and collect grids). */
    fun workCommon(w: Store.Work, viewer: Long, base: String): Json {
        val full = work(w, viewer, base)
        val (width, height) = size(w.pics.firstOrNull())
        return json(
            "id" to w.id, "tid" to w.id, "type" to w.type, "title" to w.txt,
            "author_id" to full["author_id"], "author_name" to full["author_name"], "author_head_url" to full["author_head_url"],
            "sub_author_id" to w.uid, "sub_author_name" to full["sub_author_name"], "sub_author_head_url" to full["sub_author_head_url"],
            "first_pic_url" to full["first_pic_url"], "pic" to full["first_pic_url"],
            "url" to (full["source_url_list"] as List<*>).firstOrNull(), "url_count" to full["url_count"],
            "pic_width" to width, "pic_height" to height,
            "like_num" to full["like_num"], "is_like" to full["is_like"]
        )
    }

    /** A comment or reply as CommentBean / ReplyBean. */
    fun comment(c: Store.Comment, viewer: Long): Json {
        val top = if (c.parent == 0L) c.id else c.parent
        return json(
            "id" to c.id.toString(), "work_id" to c.workId, "author_id" to c.uid,
            "author_name" to name(c.uid), "author_head_url" to head(c.uid),
            "comment_content" to c.content, "create_time" to c.createTime,
            "page_1" to top, "page_2" to (if (c.parent == 0L) 0L else c.id),
            "child_num" to (if (c.parent == 0L) s.comments.all.count { it.parent == c.id } else 0),
            "like_num" to s.commentLikes(c.id), "is_like" to s.likes.contains("$viewer/${c.workId}/${c.id}"),
            "like" to s.likes.contains("$viewer/${c.workId}/${c.id}"),
            "is_follow" to s.follows(viewer, c.uid), "is_focus" to s.follows(viewer, c.uid), "is_verify" to true, "isVerify" to true
        )
    }

    /** A user as an item of a people list (RelateFansBean / FansItemModel / CareUser). */
    fun person(id: Long, viewer: Long) = json(
        "uid" to id, "author_name" to name(id), "author_head_url" to head(id),
        "name" to name(id), "headUrl" to head(id),
        "fansnum" to s.fansCount(id), "fansNum" to s.fansCount(id),
        "is_follow" to s.follows(viewer, id), "isCared" to s.follows(viewer, id)
    )

    fun event(e: Store.Event, base: String) = json(
        "id" to e.id, "title" to e.title, "cover" to e.cover, "position" to e.position, "date" to e.date,
        "url" to (e.url ?: "${base}web/activity/${e.id}"), "expirationTime" to e.expire, "tag" to e.tags
    )

    fun instrument(i: Store.Instrument, base: String) = json(
        "tid" to i.id, "id" to i.id, "name" to i.musicalName, "brand_name" to i.brandName, "model" to i.modelName,
        "icon" to i.icon, "first_pic_url" to url(base, s.bucket, i.pics.firstOrNull()),
        "first_pic_width" to size(i.pics.firstOrNull()).first, "first_pic_height" to size(i.pics.firstOrNull()).second
    )

    companion object {
        const val PAGE = 10

        /** One page of [list] and the next page number, -1 after the last. */
        fun <T> page(list: List<T>, page: Int, size: Int = PAGE): Pair<List<T>, Int> {
            val from = (page.coerceAtLeast(0) * size).coerceAtMost(list.size)
            val to = (from + size).coerceAtMost(list.size)
            return list.subList(from, to) to (if (to < list.size) page + 1 else -1)
        }

        /** One page of [list] counted from 1, and the number of pages. */
        fun <T> page1(list: List<T>, page: Int, size: Int = PAGE): Pair<List<T>, Int> {
            val p = page.coerceAtLeast(1)
            val from = ((p - 1) * size).coerceAtMost(list.size)
            val to = (from + size).coerceAtMost(list.size)
            return list.subList(from, to) to ((list.size + size - 1) / size)
        }
    }
}

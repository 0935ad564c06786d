// Part of the backend stand-in (see UuServer.kt): the in-memory store. Rows live in tables with
// their own id sequence; relations (likes, follows, ...) are sets of keys. The catalogue a real
// backend keeps in its database (styles, roles, instrument brands, topics, events, phrases,
// page texts) is loaded by Seed at start. All access goes through the store's lock.
package com.uu.stubs.server

import java.util.concurrent.ConcurrentHashMap

class Store {

    /** One table: rows by id, ids counted up from [first]. */
    class Table<T>(private val first: Long) {
        val rows = LinkedHashMap<Long, T>()
        private var next = first
        fun newId(): Long = next++
        operator fun get(id: Long): T? = rows[id]
        fun put(id: Long, row: T): T { rows[id] = row; return row }
        fun remove(id: Long) = rows.remove(id)
        val all: Collection<T> get() = rows.values
    }

    class User(val id: Long) {
        var mobile: String? = null
        var username: String = ""
        var icon: String? = null
        var cover: String? = null
        var profile: String? = null
        var gender = 0
        var city: String? = null
        var genre = ArrayList<Int>()
        var roles = ArrayList<Long>()
        /** The user's own name for the custom role (id 0). */
        var roleName: String? = null
        var createTime = 0L
        var thirdType: String? = null
        var thirdKey: String? = null
        var password: String? = null
        var deviceToken: String? = null
        var token: String? = null
        var tokenExpire = 0L
        var contentToken: String? = null
        var contentExpire = 0L
        var userSig: String? = null
        /** When the user last read the focus feed (the focus red dot compares with it). */
        var focusReadAt = 0L
        /** The band order the user chose in "my bands". */
        var bandOrder = ArrayList<Long>()
    }

    class Tool(val id: Long, val name: String?, val model: String?, val icon: String?, val type: Int)

    class Work(val id: Long, val uid: Long) {
        var bandId = 0L
        var type = 1
        var txt = ""
        var pics = ArrayList<String>()
        var videos = ArrayList<String>()
        var musics = ArrayList<String>()
        var bucket = ""
        var tags = ArrayList<Long>()
        var tools = ArrayList<Tool>()
        var notice = ArrayList<Long>()
        var merge = 0
        var mergeLayout: String? = null
        var mergeStream = ArrayList<String>()
        var createTime = 0L
        var watch = 0
    }

    class Comment(val id: Long, val workId: Long, val uid: Long) {
        /** 0 for a comment on the work, else the comment this reply belongs to. */
        var parent = 0L
        var toUid = 0L
        var content = ""
        var createTime = 0L
    }

    class Member(val uid: Long) {
        var roles = ArrayList<Long>()
        var joinTime = 0L
    }

    class Recruit(val id: Long, val roleId: Long, val roleName: String?, var txt: String?)

    class Band(val id: Long) {
        var name = ""
        var avatar: String? = null
        var cover: String? = null
        var profile: String? = null
        var genre = ArrayList<Int>()
        var city: String? = null
        var creator = 0L
        var joinWay = 0 // the id of a manage_ways entry, which the app also reads as its index
        var createTime = 0L
        /** Members in joining order; the first is the band's builder (manager). */
        val members = ArrayList<Member>()
        val recruits = ArrayList<Recruit>()
        fun member(uid: Long) = members.firstOrNull { it.uid == uid }
    }

    /** A band invitation (kind INVITE, to the invited user) or a join application (kind APPLY). */
    class Invite(val id: Long, val bandId: Long, val from: Long, val to: Long, val kind: Int) {
        var status = 0
        var roleId = 0L
        var time = 0L

        companion object {
            const val INVITE = 1
            const val APPLY = 2
            const val PENDING = 0
            const val ACCEPTED = 1
            /** Refused (the app offers to invite again). */
            const val REFUSED = 3
        }
    }

    class Instrument(val id: Long, val uid: Long) {
        var musicalId = 0
        var musicalName: String? = null
        var brandId = 0
        var brandName: String? = null
        var modelId = 0
        var modelName: String? = null
        var customize = 0
        var story: String? = null
        var icon: String? = null
        var pics = ArrayList<String>()
        var createTime = 0L
    }

    class Message(val id: Long, val to: Long, val type: Int, val from: Long) {
        var workId = 0L
        var txt: String? = null
        var page1 = 0L
        var page2 = 0L
        var time = 0L
        var read = false
        var status = 1
        var sceneText: String? = null
        var title: String? = null
        var imageUrl: String? = null
        var jumpType = 0
        var jumpData: String? = null
    }

    /** A topic; status 1: open, works may be published into it. */
    class Topic(val id: Long, val name: String, val content: String, val status: Int)

    class Style(val id: Int, val name: String, val nameEn: String, val parent: Int)

    class Role(val id: Long, val name: String)

    class Model(val id: Int, val brandId: Int, val name: String)
    class Brand(val id: Int, val musicalId: Int, val name: String, val models: List<Model>)
    class Category(val id: Int, val name: String, val icon: String?, val brands: List<Brand>)

    class Event(val id: Long, val title: String) {
        var cover: String? = null
        var url: String? = null
        var position: String? = null
        var city: String? = null
        var date: String? = null
        var start = 0L
        var expire = 0L
        var tags = ArrayList<String>()
        /** The topic the event collects works and votes under. */
        var topicId = 0L
    }

    class Credential(val secretId: String, val secretKey: String, val sessionToken: String, val uid: Long, val start: Long, val expire: Long)

    class StoredObject(val bytes: ByteArray, val type: String, val uid: Long)

    class Release(val version: Int, val title: String, val txt: String, val file: String, val method: Int)

    val lock = Any()

    val users = Table<User>(10001)
    val works = Table<Work>(1)
    val comments = Table<Comment>(1)
    val bands = Table<Band>(1_000_000_000_000_000_001L)
    val invites = Table<Invite>(1)
    val instruments = Table<Instrument>(1)
    val messages = Table<Message>(1)
    val topics = Table<Topic>(1)
    val events = Table<Event>(1)
    val recruitIds = Table<Unit>(1)

    val styles = ArrayList<Style>()
    val roles = ArrayList<Role>()
    val catalogue = ArrayList<Category>()
    val fastReplies = ArrayList<String>()
    var fastReplyVersion = 1
    var release: Release? = null
    val pages = HashMap<String, String>()

    /** SMS codes by "phone/codeType": code and expiry. */
    val codes = HashMap<String, Pair<String, Long>>()

    /** "uid/workId" for a liked work, "uid/workId/commentId" for a liked comment. */
    val likes = LinkedHashSet<String>()
    /** uid -> work ids in collecting order. */
    val collects = HashMap<Long, LinkedHashSet<Long>>()
    /** follower -> followed ids (users or bands) in following order, with the time. */
    val follows = HashMap<Long, LinkedHashMap<Long, Long>>()
    /** uid -> blocked user ids in blocking order. */
    val blacks = HashMap<Long, LinkedHashSet<Long>>()
    /** uid -> (event topic -> work voted for), one vote per user and event. */
    val votes = HashMap<Long, HashMap<Long, Long>>()
    val reports = ArrayList<Map<String, Any?>>()
    val feedbacks = ArrayList<Map<String, Any?>>()
    /** Search words and how often they were searched. */
    val searchCounts = LinkedHashMap<String, Int>()
    /** Work ids each user's recommend feed has already handed out. */
    val recommended = HashMap<String, LinkedHashSet<Long>>()
    val credentials = ArrayList<Credential>()
    /** Object keys handed out by getSourceId / getGroupSourceId, with the user they belong to. */
    val sources = HashMap<String, Long>()
    /** The object store: "bucket/key" -> object. */
    val objects = ConcurrentHashMap<String, StoredObject>()
    val bucket = "uu-media"
    val region = "local"

    init {
        Seed.load(this)
    }

    companion object {
        /** Object key of the head picture a new user starts with. */
        const val DEFAULT_HEAD = "head/default.png"
    }

    fun now(): Long = System.currentTimeMillis()

    fun follows(uid: Long, target: Long) = follows[uid]?.containsKey(target) == true
    fun followers(target: Long): List<Long> = follows.filter { it.value.containsKey(target) }.map { it.key }
    fun blocked(uid: Long, target: Long) = blacks[uid]?.contains(target) == true
    fun likedWork(uid: Long, workId: Long) = likes.contains("$uid/$workId")
    fun workLikers(workId: Long): List<Long> = likes.mapNotNull { k ->
        val p = k.split('/')
        if (p.size == 2 && p[1] == workId.toString()) p[0].toLong() else null
    }
    fun likeCount(workId: Long) = workLikers(workId).size
    fun commentLikes(commentId: Long) = likes.count { it.endsWith("/$commentId") && it.split('/').size == 3 }
    fun collected(uid: Long, workId: Long) = collects[uid]?.contains(workId) == true
    fun collectCount(workId: Long) = collects.values.count { it.contains(workId) }

    fun liveWorks(): List<Work> = works.all.toList()
    fun userWorks(uid: Long) = works.all.filter { it.uid == uid && it.bandId == 0L }.sortedByDescending { it.id }
    fun bandWorks(bid: Long) = works.all.filter { it.bandId == bid }.sortedByDescending { it.id }
    fun userBands(uid: Long): List<Band> {
        val mine = bands.all.filter { it.member(uid) != null }
        val order = users[uid]?.bandOrder ?: arrayListOf()
        return mine.sortedBy { b -> order.indexOf(b.id).let { if (it < 0) Int.MAX_VALUE else it } }
    }

    fun fansCount(target: Long) = follows.values.count { it.containsKey(target) }
    fun followCount(uid: Long) = follows[uid]?.size ?: 0

    fun message(to: Long, type: Int, from: Long, fill: Message.() -> Unit) {
        if (to == from || to <= 0) return
        val m = Message(messages.newId(), to, type, from)
        m.time = now()
        m.fill()
        messages.put(m.id, m)
    }

    fun role(id: Long) = roles.firstOrNull { it.id == id }
    fun style(id: Int) = styles.firstOrNull { it.id == id }
}

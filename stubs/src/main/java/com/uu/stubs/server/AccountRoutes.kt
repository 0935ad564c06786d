// Part of the backend stand-in (see UuServer.kt): accounts. Phone + SMS code login (the code is
// made per request and printed to the server log, as an SMS gateway would send it), third-party
// login (an unknown account must bind a phone first: code -10000), tokens, IM signature,
// profile edits, the style and role catalogues, the start-up check and the fast-reply phrases.
package com.uu.stubs.server

import com.google.gson.JsonParser
import java.net.URLDecoder
import java.security.SecureRandom

class AccountRoutes(private val s: Store, private val auth: Auth, private val v: Views) {

    private val random = SecureRandom()

    fun register(r: Router) {
        r.post("api/getAuthCode", Access.OPEN) { req -> sync { sendCode(req) } }
        r.post("api/authCodeLogin", Access.OPEN) { req -> sync { codeLogin(req) } }
        r.post("api/bindMobile", Access.OPEN) { req -> sync { bindMobile(req) } }
        r.post("api/openIdOAuthLogin", Access.OPEN) { req -> sync { thirdLogin(req) } }
        r.post("api/oneLogin", Access.OPEN) { req ->
            req.str("processId")
            req.str("token")
            req.str("authCode")
            // The carrier's answer for the token is what tells the phone number; there is no
            // carrier here, so no one-tap token can be confirmed.
            throw ApiError(10003, "一键登录验证失败,请使用验证码登录")
        }
        r.post("api/pwdLogin", Access.OPEN) { req -> sync { pwdLogin(req) } }
        r.post("api/logout") { req -> sync { auth.logout(req.me); ok() } }
        r.post("api/authCenter/{}") { req ->
            sync {
                if (req.pathParams[0].toLongOrNull() != req.me.id) throw ApiError(Auth.TOKEN_EXPIRED, "登录已过期,请重新登录")
                auth.refreshContent(req.me)
                v.login(req.me)
            }
        }
        r.post("api/tim/UserSig/{}") { req ->
            sync {
                if (req.pathParams[0].toLongOrNull() != req.me.id) throw ApiError(Auth.TOKEN_EXPIRED, "登录已过期,请重新登录")
                // A real Tencent IM UserSig is a ticket signed with the app's secret key, which
                // the IM service checks at login. This one is only "sig-", the user id and a fresh
                // token, and is signed by nothing.
                req.me.userSig = "sig-${req.me.id}-${auth.newToken()}"
                ok("userSig" to req.me.userSig)
            }
        }
        r.post("api/personal/modify") { req -> sync { modify(req) } }

        r.get("v3/apicontent/doGetStyles", null) {
            sync { ok("data" to s.styles.filter { it.parent == 0 }.mapNotNull { v.styleJson(it.id) }) }
        }
        r.get("v3/apicontent/bandcates", null) { sync { ok("data" to s.roles.mapNotNull { v.roleJson(it.id) }) } }
        for (prefix in listOf("v3/apicontent", "api/content")) {
            r.get("$prefix/doGetCenterInfo") { req -> sync { ok("userinfo" to person(req.long("aid"), req)) } }
            r.get("$prefix/doGetInfo") { req -> sync { ok("userinfo" to person(req.long("toUid"), req)) } }
        }
        r.get("v3/apicontent/doLogin") { req -> sync { startCheck(req) } }
        r.get("v3/apicontent/doFollow") { req ->
            sync {
                req.viewer?.focusReadAt = s.now()
                ok()
            }
        }
        r.get("v3/apicontent/doGetCases") { sync { ok("data" to s.fastReplies, "version" to s.fastReplyVersion) } }
        r.post("api/upgrade", Access.USER_OPTIONAL) { req ->
            sync {
                // The latest release; the app compares its version with its own.
                req.intOr("version", 0)
                ok("data" to s.release?.let { json("title" to it.title, "txt" to it.txt, "file" to v.img(it.file), "method" to it.method, "version" to it.version) })
            }
        }
    }

    private fun <T> sync(block: () -> T): T = synchronized(s.lock, block)

    private fun person(id: Long, req: Req): Json {
        if (s.users[id] == null) throw ApiError(422, "没有数据")
        return v.userInfo(id, req.viewerId)
    }

    /** The body's sign must be md5 of [fields] (in that order, absent ones skipped). */
    private fun checkSign(req: Req, vararg fields: String) {
        val text = fields.mapNotNull { req.raw(it) }.joinToString("")
        if (!Auth.md5(text).equals(req.str("sign"), ignoreCase = true)) throw ApiError(400, "sign值验证失败")
    }

    private fun phone(req: Req): String {
        val mobile = req.str("mobile")
        if (!Regex("^1[3-9]\\d{9}$").matches(mobile)) throw ApiError(400, "手机号格式不正确")
        return mobile
    }

    private fun sendCode(req: Req): Json {
        val mobile = phone(req)
        val type = req.int("codeType")
        checkSign(req, "mobile", "codeType", "platform", "channel")
        val code = (100000 + random.nextInt(900000)).toString()
        s.codes["$mobile/$type"] = code to s.now() + CODE_TTL
        UuServer.log("SMS code for $mobile (type $type): $code")
        return ok()
    }

    private fun useCode(mobile: String, type: Int, code: String) {
        val sent = s.codes["$mobile/$type"]
        if (sent == null || sent.first != code || sent.second < s.now()) throw ApiError(10002, "验证码错误或已过期")
        s.codes.remove("$mobile/$type")
    }

    private fun newUser(mobile: String?): Store.User {
        val u = Store.User(s.users.newId())
        u.mobile = mobile
        u.username = "乐手" + (mobile?.takeLast(4) ?: u.id.toString())
        u.createTime = s.now()
        u.icon = Store.DEFAULT_HEAD
        s.users.put(u.id, u)
        return u
    }

    private fun signIn(u: Store.User, req: Req): Json {
        req.strOr("deviceToken")?.let { u.deviceToken = it }
        auth.login(u)
        return v.login(u)
    }

    private fun codeLogin(req: Req): Json {
        val mobile = phone(req)
        val code = req.str("authCode")
        checkSign(req, "mobile", "authCode", "platform", "channel")
        useCode(mobile, LOGIN, code)
        val user = s.users.all.firstOrNull { it.mobile == mobile } ?: newUser(mobile)
        return signIn(user, req)
    }

    private fun thirdLogin(req: Req): Json {
        val key = req.str("thirdKey")
        val type = req.str("thirdType")
        val user = s.users.all.firstOrNull { it.thirdKey == key && it.thirdType == type }
            ?: return linkedMapOf("code" to UNBOUND, "msg" to "请绑定手机号", "thirdKey" to key, "thirdType" to type)
        return signIn(user, req)
    }

    private fun bindMobile(req: Req): Json {
        val mobile = phone(req)
        val code = req.str("authCode")
        val key = req.str("thirdKey")
        val type = req.str("thirdType")
        checkSign(req, "thirdKey", "thirdType", "nickname", "icon", "mobile", "authCode", "platform", "channel")
        useCode(mobile, BIND, code)
        val user = s.users.all.firstOrNull { it.mobile == mobile } ?: newUser(mobile).also { u ->
            req.strOr("nickname")?.let { u.username = it }
            u.icon = req.strOr("icon") ?: u.icon
        }
        s.users.all.filter { it.thirdKey == key && it.thirdType == type }.forEach { it.thirdKey = null; it.thirdType = null }
        user.thirdKey = key
        user.thirdType = type
        return signIn(user, req)
    }

    private fun pwdLogin(req: Req): Json {
        val mobile = phone(req)
        val password = req.str("password")
        checkSign(req, "mobile", "password", "platform", "channel")
        val user = s.users.all.firstOrNull { it.mobile == mobile && it.password != null && it.password == Auth.md5(password) }
            ?: throw ApiError(10004, "账号或密码错误")
        return signIn(user, req)
    }

    private fun modify(req: Req): Json {
        val u = req.me
        val field = req.str("field")
        val value = req.raw("value") ?: ""
        when (field) {
            "username" -> {
                val name = value.trim()
                if (name.isEmpty() || name.length > 20) throw ApiError(400, "昵称长度不合法")
                if (s.users.all.any { it.id != u.id && it.username == name }) throw ApiError(10005, "昵称已被占用")
                u.username = name
            }
            "profile" -> u.profile = if (value.isEmpty()) "" else URLDecoder.decode(value, "UTF-8")
            "gender" -> u.gender = value.toIntOrNull()?.takeIf { it in 0..2 } ?: bad("value")
            "city" -> u.city = value
            "icon" -> u.icon = mediaValue(value)
            "cover" -> u.cover = mediaValue(value)
            "genre" -> u.genre = styleIds(value)
            "role" -> {
                val chosen = parseArray(value).map { it.asJsonObject }.filter { s.role(it.get("id").asLong) != null }
                u.roles = ArrayList(chosen.map { it.get("id").asLong })
                // The custom role (id 0) keeps the name the user gave it.
                chosen.firstOrNull { it.get("id").asLong == 0L }?.get("name")?.takeIf { !it.isJsonNull }?.let { u.roleName = it.asString }
            }
            else -> bad("field")
        }
        return ok()
    }

    private fun parseArray(value: String) = try {
        JsonParser.parseString(value).asJsonArray
    } catch (e: Exception) {
        bad("value")
    }

    /** A [{id, son: [{id}]}] choice as style ids (the sons chosen). */
    fun styleIds(value: String): ArrayList<Int> {
        val ids = ArrayList<Int>()
        for (e in parseArray(value)) {
            val o = e.asJsonObject
            val sons = o.getAsJsonArray("son")
            if (sons == null || sons.size() == 0) ids += o.get("id").asInt else sons.forEach { ids += it.asJsonObject.get("id").asInt }
        }
        return ArrayList(ids.filter { s.style(it) != null }.distinct())
    }

    /**
     * An image the app uploaded, given as a URL it built from the bucket and key: kept as the key
     * when it is one this server handed out, so it is served from here whatever host the URL names.
     */
    private fun mediaValue(value: String): String {
        val path = value.substringAfter("://", value).substringAfter('/', "")
        val key = s.sources.keys.firstOrNull { path == it || path.endsWith("/$it") }
        return key ?: value
    }

    private fun startCheck(req: Req): Json {
        val version = req.str("version")
        req.str("model")
        val code = version.substringAfterLast('.').toIntOrNull() ?: bad("version")
        val viewer = req.viewer
        val hasSpot = viewer != null && s.follows[viewer.id]?.keys?.any { f ->
            s.works.all.any { v.authorOf(it) == f && it.createTime > viewer.focusReadAt }
        } == true
        val release = s.release?.takeIf { it.version > code }
        val answer = linkedMapOf<String, Any?>(
            "code" to when {
                release == null -> 0
                release.method == FORCED -> 39
                else -> 38
            },
            "msg" to "success", "case_version" to s.fastReplyVersion, "has_spot" to hasSpot
        )
        if (release != null) answer["update"] = json("log_shot" to release.title, "log" to release.txt, "file" to v.img(release.file))
        return answer
    }

    companion object {
        const val LOGIN = 1
        const val BIND = 3
        const val UNBOUND = -10000
        const val FORCED = 2
        const val CODE_TTL = 5L * 60 * 1000
    }
}

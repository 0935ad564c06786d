// Part of the backend stand-in (see UuServer.kt): tokens and signs.
// A user token (header "token") identifies the user of a write; it lasts USER_TTL and is replaced
// at each login, so an older one is answered with -10001. The content token signs reads: the app
// sends sign = md5(values + contentToken), or md5 of that md5, and the sign is checked against the
// token of the user named in the request; a mismatch (also an expired token) is answered with 401,
// after which the app fetches a new one from api/authCenter/{uid}.
package com.uu.stubs.server

import java.security.MessageDigest
import java.security.SecureRandom

class Auth(private val store: Store) {

    private val random = SecureRandom()

    fun newToken(): String = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    /** A new user token and content token for [user] (a login). */
    fun login(user: Store.User) {
        val now = store.now()
        user.token = newToken()
        user.tokenExpire = now + USER_TTL
        refreshContent(user)
        user.userSig = "sig-${user.id}-${newToken()}"
    }

    fun refreshContent(user: Store.User) {
        user.contentToken = newToken()
        user.contentExpire = store.now() + CONTENT_TTL
    }

    fun logout(user: Store.User) {
        user.token = null
        user.tokenExpire = 0
        user.contentToken = null
        user.contentExpire = 0
    }

    private fun byToken(token: String): Store.User? = store.users.all.firstOrNull { it.token == token }

    fun requireUser(req: Req): Store.User = synchronized(store.lock) {
        val token = req.header(HEADER) ?: throw ApiError(TOKEN_EXPIRED, "请先登录")
        val user = byToken(token) ?: throw ApiError(TOKEN_EXPIRED, "登录已过期,请重新登录")
        if (user.tokenExpire < store.now()) throw ApiError(TOKEN_EXPIRED, "登录已过期,请重新登录")
        // A body naming another user than the token's is not this user's request.
        val uid = req.raw("uid")?.toLongOrNull() ?: req.raw("userId")?.toLongOrNull()
        if (uid != null && uid > 0 && uid != user.id) throw ApiError(TOKEN_EXPIRED, "登录已过期,请重新登录")
        user
    }

    fun optionalUser(req: Req): Store.User? = if (req.header(HEADER) == null) null else requireUser(req)

    /**
     * A content read must carry "sign". When the request names a user (the [viewerParam]), the sign
     * must be made with that user's current content token.
     */
    fun checkContent(req: Req, viewerParam: String?) = synchronized(store.lock) {
        val sign = req.raw("sign")
        if (sign.isNullOrEmpty()) bad("sign")
        val viewerId = viewerParam?.let { req.raw(it)?.toLongOrNull() } ?: 0L
        if (viewerId <= 0) return@synchronized
        val user = store.users[viewerId] ?: throw ApiError(CONTENT_EXPIRED, "token失效")
        val token = user.contentToken
        if (token == null || user.contentExpire < store.now()) throw ApiError(CONTENT_EXPIRED, "token已过期")
        // A content token sent along ("token") is the one appended, never one of the values.
        val values = req.params.filter { it.first != "sign" && it.first != "token" }.map { it.second }
        if (!signMatches(values, token, sign)) throw ApiError(CONTENT_EXPIRED, "sign值验证失败")
        req.viewer = user
    }

    companion object {
        const val HEADER = "token"
        const val TOKEN_EXPIRED = -10001
        const val CONTENT_EXPIRED = 401
        const val USER_TTL = 30L * 24 * 3600 * 1000
        const val CONTENT_TTL = 2L * 3600 * 1000

        fun md5(text: String): String =
            MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

        /**
         * Whether [sign] is md5 (or md5 of md5) of some of [values], each used once, joined in some
         * order and followed by [token]. The app signs a chosen subset of what it sends, mostly in
         * the order sent: those are tried first.
         */
        fun signMatches(values: List<String>, token: String, sign: String): Boolean {
            val wanted = sign.lowercase()
            fun hit(prefix: String): Boolean {
                val once = md5(prefix + token)
                return once == wanted || md5(once) == wanted
            }
            val n = values.size
            for (mask in (1 shl n) - 1 downTo 0) {
                val s = StringBuilder()
                for (i in 0 until n) if (mask and (1 shl i) != 0) s.append(values[i])
                if (hit(s.toString())) return true
            }
            if (n > 7) return false
            val used = BooleanArray(n)
            fun walk(prefix: String, depth: Int): Boolean {
                if (depth > 0 && hit(prefix)) return true
                for (i in 0 until n) {
                    if (used[i]) continue
                    used[i] = true
                    val found = walk(prefix + values[i], depth + 1)
                    used[i] = false
                    if (found) return true
                }
                return false
            }
            return walk("", 0)
        }
    }
}

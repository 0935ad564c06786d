// Part of the backend stand-in (see UuServer.kt): requests, answers and the router table.
package com.uu.stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder

/** An answer {code, msg} other than success; code 400 = missing or bad parameter. */
class ApiError(val code: Int, message: String) : RuntimeException(message)

fun bad(name: String): Nothing = throw ApiError(400, "请求参数缺少或者参数不合法: $name")

/** Raw answer (object store, web pages). */
class Raw(val status: Int, val type: String, val body: ByteArray)

/** The success wrapper with the given fields. */
fun ok(vararg fields: Pair<String, Any?>): MutableMap<String, Any?> =
    linkedMapOf<String, Any?>("code" to 0, "msg" to "success").apply { putAll(fields) }

object Http {
    /** "http://<host the app used>/" of the request being answered on this thread. */
    val base = ThreadLocal<String>()

    fun send(exchange: HttpExchange, status: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
    }

    fun parseForm(text: String?): List<Pair<String, String>> {
        if (text.isNullOrEmpty()) return emptyList()
        return text.split("&").filter { it.isNotEmpty() }.map {
            val i = it.indexOf('=')
            if (i < 0) decode(it) to "" else decode(it.substring(0, i)) to decode(it.substring(i + 1))
        }
    }

    private fun decode(s: String): String = URLDecoder.decode(s, "UTF-8")
}

class Req(val exchange: HttpExchange, val path: String, val pathParams: List<String>, val bodyBytes: ByteArray) {
    /** Query (and form) parameters in the order sent. */
    val params: List<Pair<String, String>>
    val json: JsonObject?
    var user: Store.User? = null
    var viewer: Store.User? = null

    init {
        val list = ArrayList(Http.parseForm(exchange.requestURI.rawQuery))
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        var body: JsonObject? = null
        if (exchange.requestMethod == "POST" && bodyBytes.isNotEmpty()) {
            val text = String(bodyBytes, Charsets.UTF_8)
            if (type.startsWith("application/x-www-form-urlencoded")) {
                list.addAll(Http.parseForm(text))
            } else if (type.startsWith("application/json")) {
                val parsed = try {
                    JsonParser.parseString(text)
                } catch (e: Exception) {
                    throw ApiError(400, "请求体不是JSON")
                }
                if (parsed.isJsonObject) body = parsed.asJsonObject
            }
        }
        params = list
        json = body
    }

    val method: String get() = exchange.requestMethod

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    /** "http://<host the app used>/": object URLs point back at this server the same way. */
    val base: String get() = "http://${header("Host") ?: "localhost"}/"

    private fun element(name: String): JsonElement? {
        val e = json?.get(name)
        return if (e == null || e.isJsonNull) null else e
    }

    /** The raw value of a query / form / JSON field; null when absent or JSON null. */
    fun raw(name: String): String? {
        params.lastOrNull { it.first == name }?.let { return it.second }
        val e = element(name) ?: return null
        return if (e.isJsonPrimitive) e.asString else e.toString()
    }

    fun has(name: String) = !raw(name).isNullOrEmpty()

    fun str(name: String): String = raw(name)?.takeIf { it.isNotEmpty() } ?: bad(name)
    fun strOr(name: String, def: String? = null): String? = raw(name)?.takeIf { it.isNotEmpty() } ?: def
    fun long(name: String): Long = raw(name)?.trim()?.toLongOrNull() ?: bad(name)
    fun longOr(name: String, def: Long): Long = raw(name)?.trim()?.let { it.toLongOrNull() ?: bad(name) } ?: def
    fun int(name: String): Int = raw(name)?.trim()?.toIntOrNull() ?: bad(name)
    fun intOr(name: String, def: Int): Int = raw(name)?.trim()?.let { if (it.isEmpty()) def else it.toIntOrNull() ?: bad(name) } ?: def

    fun array(name: String): JsonArray? = element(name)?.takeIf { it.isJsonArray }?.asJsonArray
    fun obj(name: String): JsonObject? = element(name)?.takeIf { it.isJsonObject }?.asJsonObject

    fun longs(name: String): List<Long> = array(name)?.map { it.asLong } ?: emptyList()
    fun strings(name: String): List<String> = array(name)?.filter { !it.isJsonNull }?.map { it.asString } ?: emptyList()

    /** The signed-in user of a user request (Access.USER). */
    val me: Store.User get() = user ?: throw ApiError(-10001, "登录已过期,请重新登录")

    /** The viewer's id, 0 for a guest. */
    val viewerId: Long get() = viewer?.id ?: user?.id ?: 0L
}

enum class Access {
    /** No token or sign (login, web pages, object store). */
    OPEN,
    /** GET read: "sign" required, checked against the viewer's content token when one is named. */
    CONTENT,
    /** POST write: the user token is required. */
    USER,
    /** POST write that guests may make too; a token, if sent, must be valid. */
    USER_OPTIONAL
}

class Route(
    val method: String, val pattern: List<String>, val access: Access, val viewer: String?,
    val handler: (Req) -> Any?
)

class Router {
    lateinit var auth: Auth
    private val routes = ArrayList<Route>()

    private fun split(path: String) = path.split('/').filter { it.isNotEmpty() }

    fun add(method: String, path: String, access: Access, viewer: String?, handler: (Req) -> Any?) {
        routes += Route(method, split(path), access, viewer, handler)
    }

    /** A signed content read; [viewer] names the parameter holding the reading user's id. */
    fun get(path: String, viewer: String? = "uid", handler: (Req) -> Any?) = add("GET", path, Access.CONTENT, viewer, handler)

    fun post(path: String, access: Access = Access.USER, handler: (Req) -> Any?) = add("POST", path, access, null, handler)

    private fun match(route: Route, method: String, parts: List<String>): List<String>? {
        if (route.method != method) return null
        val params = ArrayList<String>()
        for ((i, p) in route.pattern.withIndex()) {
            if (p == "**") {
                if (i >= parts.size) return null
                params += parts.subList(i, parts.size).joinToString("/")
                return params
            }
            if (i >= parts.size) return null
            if (p == "{}") params += parts[i] else if (p != parts[i]) return null
        }
        return if (parts.size == route.pattern.size) params else null
    }

    fun dispatch(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val parts = split(exchange.requestURI.rawPath).map { java.net.URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
        var route: Route? = null
        var pathParams: List<String> = emptyList()
        for (r in routes) {
            val m = match(r, method, parts) ?: continue
            route = r
            pathParams = m
            break
        }
        val body = exchange.requestBody.use { it.readBytes() }
        if (route == null) {
            UuServer.log("404 $method ${exchange.requestURI}")
            Http.send(exchange, 404, "text/plain", "no such endpoint".toByteArray())
            return
        }
        val answer: Any? = try {
            val req = Req(exchange, parts.joinToString("/"), pathParams, body)
            Http.base.set(req.base)
            when (route.access) {
                Access.OPEN -> Unit
                Access.CONTENT -> auth.checkContent(req, route.viewer)
                Access.USER -> req.user = auth.requireUser(req)
                Access.USER_OPTIONAL -> req.user = auth.optionalUser(req)
            }
            route.handler(req)
        } catch (e: ApiError) {
            linkedMapOf("code" to e.code, "msg" to e.message)
        }
        if (answer is Raw) {
            Http.send(exchange, answer.status, answer.type, answer.body)
        } else {
            val text = UuServer.gson.toJson(answer ?: ok())
            Http.send(exchange, 200, "application/json; charset=utf-8", text.toByteArray(Charsets.UTF_8))
        }
    }
}

// Part of the backend stand-in (see UuServer.kt): the object store behind the COS stand-in.
// PUT /cos/<bucket>/<key> stores a file; it needs the session token of an unexpired credential
// from api/release/getCredential (header x-cos-security-token) and a key handed to the same user
// by getSourceId. GET /cos/<bucket>/<key> serves it, as the app loads media URLs.
package com.uu.stubs.server

class CosRoutes(private val s: Store) {

    fun register(r: Router) {
        r.add("PUT", "cos/{}/**", Access.OPEN, null) { req -> put(req) }
        r.add("GET", "cos/{}/**", Access.OPEN, null) { req ->
            val o = s.objects["${req.pathParams[0]}/${req.pathParams[1]}"] ?: return@add Raw(404, "text/plain", "NoSuchKey".toByteArray())
            Raw(200, o.type, o.bytes)
        }
    }

    private fun put(req: Req): Raw {
        val bucket = req.pathParams[0]
        val key = req.pathParams[1]
        val token = req.header("x-cos-security-token")
        val owner = synchronized(s.lock) {
            val c = s.credentials.firstOrNull { it.sessionToken == token }
                ?: return Raw(403, "text/plain", "InvalidAccessKeyId".toByteArray())
            if (c.expire < s.now()) return Raw(403, "text/plain", "ExpiredToken".toByteArray())
            if (bucket != s.bucket || s.sources[key] != c.uid) return Raw(403, "text/plain", "AccessDenied".toByteArray())
            c.uid
        }
        val type = req.header("Content-Type")?.takeIf { !it.startsWith("application/x-www-form-urlencoded") } ?: guess(key)
        s.objects["$bucket/$key"] = Store.StoredObject(req.bodyBytes, type, owner)
        return Raw(200, "text/plain", ByteArray(0))
    }

    private fun guess(key: String) = when (key.substringAfterLast('.').lowercase()) {
        "jpg", "jpeg" -> "image/jpeg"
        "png" -> "image/png"
        "gif" -> "image/gif"
        "webp" -> "image/webp"
        "mp4" -> "video/mp4"
        "mp3" -> "audio/mpeg"
        "m4a", "aac" -> "audio/aac"
        else -> "application/octet-stream"
    }
}

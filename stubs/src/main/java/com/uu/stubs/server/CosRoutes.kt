// Part of the backend stand-in (see UuServer.kt): the object store behind the COS stand-in.
// PUT /cos/<bucket>/<key> stores a file; it needs the session token of an unexpired credential
// from api/release/getCredential (header x-cos-security-token) and a key handed to the same user
// by getSourceId. GET /cos/<bucket>/<key> serves it, as the app loads media URLs; <key>.m3u8 of a
// stored <key>.mp4 is the stream of that video.
package com.uu.stubs.server

class CosRoutes(private val s: Store) {

    fun register(r: Router) {
        r.add("PUT", "cos/{}/**", Access.OPEN, null) { req -> put(req) }
        r.add("GET", "cos/{}/**", Access.OPEN, null) { req ->
            val name = "${req.pathParams[0]}/${req.pathParams[1]}"
            val o = s.objects[name] ?: return@add stream(name) ?: Raw(404, "text/plain", "NoSuchKey".toByteArray())
            Raw(200, o.type, o.bytes)
        }
    }

    /**
     * <key>.m3u8 of an uploaded <key>.mp4: the stream the backend makes of a video (Views.stream), a
     * VOD playlist of one segment, the .mp4 itself, as long as the clip (its mvhd box).
     */
    private fun stream(name: String): Raw? {
        if (!name.endsWith(".m3u8")) return null
        val mp4 = name.removeSuffix(".m3u8") + ".mp4"
        val video = s.objects[mp4] ?: return null
        val seconds = Math.max(1L, Math.round(duration(video.bytes)))
        val text = "#EXTM3U\n#EXT-X-VERSION:7\n#EXT-X-TARGETDURATION:$seconds\n#EXT-X-PLAYLIST-TYPE:VOD\n" +
            "#EXTINF:$seconds.0,\n${mp4.substringAfterLast('/')}\n#EXT-X-ENDLIST\n"
        return Raw(200, "application/vnd.apple.mpegurl", text.toByteArray())
    }

    /** Seconds in the mp4's movie header, 0 when there is none. */
    private fun duration(b: ByteArray): Double {
        fun num(at: Int, n: Int): Long = (0 until n).fold(0L) { v, i -> (v shl 8) or (b[at + i].toLong() and 0xff) }
        for (i in 4 until b.size - 32) {
            if (b[i] != 'm'.code.toByte() || b[i + 1] != 'v'.code.toByte() || b[i + 2] != 'h'.code.toByte() || b[i + 3] != 'd'.code.toByte()) continue
            val v1 = b[i + 4].toInt() == 1
            val scale = if (v1) num(i + 24, 4) else num(i + 16, 4)
            val length = if (v1) num(i + 28, 8) else num(i + 20, 4)
            return if (scale > 0) length.toDouble() / scale else 0.0
        }
        return 0.0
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

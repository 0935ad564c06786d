// Part of the backend stand-in (see UuServer.kt): the catalogue a backend keeps in its database
// and edits through its own back office, loaded into a fresh store. Users, works, bands and
// everything else start empty and come only from the app's requests.
package com.uu.stubs.server

object Seed {

    fun load(s: Store) {
        val styles = listOf(
            "摇滚" to "Rock", "流行" to "Pop", "爵士" to "Jazz", "民谣" to "Folk",
            "电子" to "Electronic", "嘻哈" to "Hip-hop", "金属" to "Metal", "布鲁斯" to "Blues"
        )
        styles.forEachIndexed { i, (name, en) -> s.styles += Store.Style(i + 1, name, en, 0) }
        listOf(1 to ("朋克" to "Punk"), 1 to ("后摇" to "Post-rock"), 2 to ("独立流行" to "Indie pop"),
            5 to ("氛围" to "Ambient"), 7 to ("死亡金属" to "Death metal")).forEachIndexed { i, (parent, n) ->
            s.styles += Store.Style(101 + i, n.first, n.second, parent)
        }

        listOf("主唱", "吉他手", "贝斯手", "鼓手", "键盘手").forEachIndexed { i, name ->
            s.roles += Store.Role(i + 1L, name)
        }
        // Id 0 is the custom role: each user names it (the app's "other" entry).
        s.roles += Store.Role(0L, "其他")

        var modelId = 1
        fun brand(id: Int, musical: Int, name: String, vararg models: String) =
            Store.Brand(id, musical, name, models.map { Store.Model(modelId++, id, it) })
        s.catalogue += Store.Category(1, "吉他", null, listOf(
            brand(1, 1, "Fender", "Stratocaster", "Telecaster"),
            brand(2, 1, "Gibson", "Les Paul", "SG"),
            brand(3, 1, "Yamaha", "FG800", "Pacifica")))
        s.catalogue += Store.Category(2, "贝斯", null, listOf(
            brand(4, 2, "Fender", "Precision Bass", "Jazz Bass"),
            brand(5, 2, "Ibanez", "SR300")))
        s.catalogue += Store.Category(3, "鼓", null, listOf(
            brand(6, 3, "Pearl", "Export"),
            brand(7, 3, "Roland", "TD-17")))
        s.catalogue += Store.Category(4, "键盘", null, listOf(
            brand(8, 4, "Korg", "Kronos", "Minilogue"),
            brand(9, 4, "Nord", "Stage 3")))

        s.fastReplies += listOf("太好听了!", "求谱!", "一起组乐队吧", "这段solo绝了", "关注了,期待新作品")

        listOf(
            "原创音乐" to "发布你的原创作品",
            "翻弹挑战" to "翻弹你最爱的歌",
            "乐队日常" to "排练室里的那些事",
            "器材分享" to "晒出你的装备"
        ).forEach { (name, content) ->
            val id = s.topics.newId()
            s.topics.put(id, Store.Topic(id, name, content, 1))
        }

        val now = System.currentTimeMillis()
        val day = 24L * 3600 * 1000
        val eventId = s.events.newId()
        s.events.put(eventId, Store.Event(eventId, "翻弹挑战赛").apply {
            position = "线上"
            date = "30天"
            start = now - day
            expire = now + 30 * day
            tags += "翻弹"
            topicId = 2
        })

        // The head picture every new user gets until they upload their own: a plain grey disc.
        val head = java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_ARGB)
        head.createGraphics().apply { color = java.awt.Color(0x9E, 0x9E, 0x9E); fillOval(0, 0, 96, 96); dispose() }
        val png = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(head, "png", it) }.toByteArray()
        s.objects["${s.bucket}/${Store.DEFAULT_HEAD}"] = Store.StoredObject(png, "image/png", 0)

        // The release the app is (versionCode 1); a newer one is published by adding its row.
        s.release = Store.Release(1, "1.0", "乐队、作品和活动", "release/uu-1.apk", 1)

        s.pages["getUserAgree"] = "<html><body><h3>用户协议</h3><p>使用本应用即表示你同意遵守社区规范。</p></body></html>"
        s.pages["getPrivacyPolicy"] = "<html><body><h3>隐私政策</h3><p>我们只收集提供服务所需的信息。</p></body></html>"
    }
}

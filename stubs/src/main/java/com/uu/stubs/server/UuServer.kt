// Stand-in for the app's own backend (not in the tree; the app reaches it through the Retrofit
// interfaces of com.uu.common.api and com.uu.main.api): a small working server on
// com.sun.net.httpserver with an in-memory store. Content reads are GETs signed with the user's
// content token (401 when the sign does not match it), user writes are JSON POSTs carrying the
// user token in the "token" header (-10001 when it is missing or stale). Answers use the app's
// wrapper {code, msg, ...} and field names. Also the object store of the COS stand-in
// (PUT / GET /cos/<bucket>/<key>). Run: java com.uu.stubs.server.UuServer [port]
// (or -Duu.server.port=...), default 8080; in tests: UuServer().start(0) returns the port.
package com.uu.stubs.server

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.Executors

class UuServer(val store: Store = Store()) {

    private var http: HttpServer? = null
    private val router = Router()

    init {
        val auth = Auth(store)
        val view = Views(store)
        AccountRoutes(store, auth, view).register(router)
        WorkRoutes(store, view).register(router)
        SocialRoutes(store, view).register(router)
        BandRoutes(store, view).register(router)
        MiscRoutes(store, view).register(router)
        CosRoutes(store).register(router)
        router.auth = auth
    }

    /** Starts listening on [port] (0: any free one) and returns the port. */
    fun start(port: Int): Int {
        val server = HttpServer.create(InetSocketAddress(port), 0)
        server.createContext("/") { exchange -> handle(exchange) }
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "uu-server").apply { isDaemon = true } }
        server.start()
        http = server
        return server.address.port
    }

    /** The SMS code last sent to [mobile] (what the SMS would carry), for tests. */
    fun lastSmsCode(mobile: String, codeType: Int = AccountRoutes.LOGIN): String? =
        synchronized(store.lock) { store.codes["$mobile/$codeType"]?.first }

    fun stop() {
        http?.stop(0)
        http = null
    }

    private fun handle(exchange: HttpExchange) {
        try {
            router.dispatch(exchange)
        } catch (e: Exception) {
            log("error ${exchange.requestMethod} ${exchange.requestURI}: $e")
            try {
                Http.send(exchange, 500, "text/plain", (e.message ?: e.toString()).toByteArray())
            } catch (ignored: Exception) {
            }
        } finally {
            exchange.close()
        }
    }

    companion object {
        val gson = GsonBuilder().disableHtmlEscaping().create()!!

        fun log(line: String) = println("[uu-server] $line")

        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.firstOrNull()?.toInt() ?: Integer.getInteger("uu.server.port", 8080)
            val bound = UuServer().start(port)
            log("listening on port $bound")
        }
    }
}

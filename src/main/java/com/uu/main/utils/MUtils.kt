package com.uu.main.utils

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object MUtils {

    @Throws(IOException::class)
    fun parseIndex(url: String?): Int {
        // Blocks on the network and returns the HTTP status code. A bad url throws IOException.
        val mURL = URL(url)
        val conn = mURL.openConnection() as HttpURLConnection
        try {
            val rcode = conn.responseCode
            return rcode
        } finally {
            conn.disconnect()
        }
    }
}

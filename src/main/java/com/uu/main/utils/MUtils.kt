/*
 * Opens an HTTP connection to the URL and returns its response status code, disconnecting
 * afterwards even when reading it throws.
 */
package com.uu.main.utils

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object MUtils {

    @Throws(IOException::class)
    fun parseIndex(url: String?): Int {
        val conn = URL(url).openConnection() as HttpURLConnection
        try {
            return conn.responseCode
        } finally {
            conn.disconnect()
        }
    }
}

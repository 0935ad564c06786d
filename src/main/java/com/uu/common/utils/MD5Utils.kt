package com.uu.common.utils

import java.security.MessageDigest

object MD5Utils {

    /**
     * 32 lowercase hex characters of the UTF-8 bytes, the same digest as Tools.md5 except that an
     * empty string is hashed too ("d41d8cd98f00b204e9800998ecf8427e").
     */
    fun getMD5String(str: String): String {
        val bytes = MessageDigest.getInstance("MD5").digest(str.toByteArray(Charsets.UTF_8))
        val result = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            val hex = Integer.toHexString(b.toInt() and 0xff)
            if (hex.length == 1) result.append('0')
            result.append(hex)
        }
        return result.toString()
    }
}

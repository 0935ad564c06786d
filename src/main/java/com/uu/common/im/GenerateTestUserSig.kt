package com.uu.common.im

import android.content.pm.PackageManager
import android.util.Base64
import com.tencent.qcloud.tim.uikit.TUIKit
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.util.zip.Deflater
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Makes an IM user signature on the device (TLS signature v2: an HMAC-SHA256 of the user, app and
 * time, packed with them as zlib-compressed JSON in URL-safe base64). The app's secret key is a
 * setting, the manifest meta-data IM_SECRET_KEY; without it no signature is made and "" is
 * returned, so the IM login fails.
 */
object GenerateTestUserSig {

    /** The IM app id, the one BaseApplication gives TUIKit.init. */
    const val SDKAPPID = 1400401266

    /** A signature is valid for 7 days. */
    private const val EXPIRETIME = 604800L

    private const val SECRET_KEY_SETTING = "IM_SECRET_KEY"

    fun genTestUserSig(userId: String): String {
        val key = secretKey()
        if (key.isNullOrEmpty()) return ""
        return genTLSSignature(SDKAPPID.toLong(), userId, EXPIRETIME, key)
    }

    private fun secretKey(): String? {
        val context = TUIKit.getAppContext() ?: return null
        return try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString(SECRET_KEY_SETTING)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    private fun genTLSSignature(sdkAppId: Long, userId: String, expire: Long, key: String): String {
        val time = System.currentTimeMillis() / 1000
        val content = "TLS.identifier:$userId\nTLS.sdkappid:$sdkAppId\nTLS.time:$time\nTLS.expire:$expire\n"
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        val sig = Base64.encodeToString(mac.doFinal(content.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        val json = JSONObject()
            .put("TLS.ver", "2.0")
            .put("TLS.identifier", userId)
            .put("TLS.sdkappid", sdkAppId)
            .put("TLS.expire", expire)
            .put("TLS.time", time)
            .put("TLS.sig", sig)
        val deflater = Deflater()
        deflater.setInput(json.toString().toByteArray(Charsets.UTF_8))
        deflater.finish()
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(256)
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer))
        }
        deflater.end()
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
            .replace('+', '*').replace('/', '-').replace('=', '_')
    }
}

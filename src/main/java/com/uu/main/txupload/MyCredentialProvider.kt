/*
 * Gives the COS SDK temporary credentials taken from one CosTempInfoModel. Every fetch returns the
 * same id, key, token and validity window, so new credentials need a new provider built from new
 * temporary info.
 */
package com.uu.main.txupload

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import com.uu.common.bean.main.CosTempInfoModel

class MyCredentialProvider(private val tempInfo: CosTempInfoModel) : BasicLifecycleCredentialProvider() {
    override fun fetchNewCredentials(): QCloudLifecycleCredentials {
        val credentials = tempInfo.credentials
        //mSecretId - Cos用于计算签名的临时 secretId
        //mSecretKey - Cos用于计算签名的临时 secretKey
        //mToken - Cos用于计算签名的临时 Token
        //startTime - 密钥的起始有效时间，单位是秒
        //expiredTime - 密钥的失效时间，单位是秒
        val mSecretId = credentials.tmpSecretId
        val mSecretKey = credentials.tmpSecretKey
        val mToken = credentials.sessionToken
        //返回临时密钥
        return SessionQCloudCredentials(mSecretId, mSecretKey, mToken, tempInfo.startTime, tempInfo.expiredTime)
    }
}

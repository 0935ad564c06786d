/*
 * Supplies SDK session credentials built from a CosTempInfoModel. Each time the SDK asks for new
 * credentials, it returns that model's temporary secret id, key and session token together with
 * its start and expiry times, so the values never change after construction.
 */
package com.uu.main.txUtils

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import com.uu.common.bean.main.CosTempInfoModel

class MyCredentialProvider(private val tempInfo: CosTempInfoModel) :
    BasicLifecycleCredentialProvider() {
    override fun fetchNewCredentials(): QCloudLifecycleCredentials {
        val expiredTime = tempInfo.expiredTime
        val startTime = tempInfo.startTime
        val tmpSecretId: String = tempInfo.credentials.tmpSecretId
        val tmpSecretKey: String = tempInfo.credentials.tmpSecretKey
        val sessionToken: String = tempInfo.credentials.sessionToken


        return SessionQCloudCredentials(
            tmpSecretId,
            tmpSecretKey,
            sessionToken,
            startTime,
            expiredTime
        )
    }
}

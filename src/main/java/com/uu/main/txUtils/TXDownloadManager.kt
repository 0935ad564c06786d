/*
 * Keeps one shared, lazily created manager that builds the object-storage service used for
 * downloads. initService cancels and releases any service from an earlier call. It then creates an
 * HTTPS service for the model's region, with credentials taken from the same model, and wraps it
 * in a TransferManager with default settings.
 */
package com.uu.main.txUtils

import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import com.tencent.qcloud.core.common.QCloudClientException
import com.uu.common.base.BaseApplication
import com.uu.common.bean.main.CosTempInfoModel

class TXDownloadManager private constructor() {
    companion object {
        val instance: TXDownloadManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TXDownloadManager() }

        var TEST_URL: String =
            "https://media-test.example/video_h/758640731488256000/16149117786141_720_1280_14744_h.MP4"
        var TEST_URL1: String =
            "https://media-test.example/video_h/758640731488256000/16152673715041_720_1280_13351_h.MP4"

    }

    private var cosXmlService: CosXmlSimpleService? = null

    fun initService(cosTempInfoModel: CosTempInfoModel): TransferManager {
        // Cancelling before release stops requests still running on the old service, whose
        // TransferManager callers may still hold.
        cosXmlService?.cancelAll()
        cosXmlService?.release()

        val cosXmlServiceConfig: CosXmlServiceConfig = CosXmlServiceConfig.Builder()
            .setRegion(cosTempInfoModel.region)
            .isHttps(true)
            .builder()

        cosXmlService = CosXmlSimpleService(
            BaseApplication.context,
            cosXmlServiceConfig,
            ServerCredentialProvider(cosTempInfoModel)
        )
        val transferConfig: TransferConfig = TransferConfig.Builder().build()
        return TransferManager(cosXmlService, transferConfig)
    }

    /**
     * Returns the same model values on every request, so a new model takes effect only through
     * another initService call.
     */
    private class ServerCredentialProvider(var cosTempInfoModel: CosTempInfoModel) :
        BasicLifecycleCredentialProvider() {

        @Throws(QCloudClientException::class)
        override fun fetchNewCredentials(): QCloudLifecycleCredentials {
            return SessionQCloudCredentials(
                cosTempInfoModel.credentials.tmpSecretId,
                cosTempInfoModel.credentials.tmpSecretKey,
                cosTempInfoModel.credentials.sessionToken,
                cosTempInfoModel.startTime,
                cosTempInfoModel.expiredTime
            )
        }
    }

}

/*
 * Pairs one upload's description with its SDK task and the status the result listeners set.
 */
package com.uu.main.txupload

import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.uu.common.bean.main.UpLoadTask

class TXUpLoadTaskInfo {
    var info: UpLoadTask? = null
    var task: COSXMLUploadTask? = null
    var status: Int = 0 //status: 0:默认,1:失败,2:成功
}

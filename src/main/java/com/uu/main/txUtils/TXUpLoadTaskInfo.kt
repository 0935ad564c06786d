/*
 * Groups an upload task with an integer status and its UpLoadTask details.
 */
package com.uu.main.txUtils

import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.uu.common.bean.main.UpLoadTask

class TXUpLoadTaskInfo {

    var status: Int = 0

    var task: COSXMLUploadTask? = null

    var info : UpLoadTask? = null

}

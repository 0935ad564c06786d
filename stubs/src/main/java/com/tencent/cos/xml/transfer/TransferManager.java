// Stand-in for Tencent COS (com.tencent.cos, not served): starts uploads and downloads on a
// service (see CosXmlSimpleService for where they go).
package com.tencent.cos.xml.transfer;

import android.content.Context;

import com.tencent.cos.xml.CosXmlSimpleService;

public class TransferManager {
    private final CosXmlSimpleService service;

    public TransferManager(CosXmlSimpleService service, TransferConfig config) {
        this.service = service;
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(service, bucket, cosPath, srcPath);
        service.start(task);
        return task;
    }

    public COSXMLDownloadTask download(Context context, String bucket, String cosPath, String savePathDir, String savedFileName) {
        COSXMLDownloadTask task = new COSXMLDownloadTask(service, bucket, cosPath, savePathDir, savedFileName);
        service.start(task);
        return task;
    }
}

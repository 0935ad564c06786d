// Stand-in for Tencent COS (com.tencent.cos, not served): sends a local file to the object store.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * The file goes up in one PUT of its whole length, whereas the SDK splits a large file into a
 * multipart upload.
 */
public class COSXMLUploadTask extends COSXMLTask {
    private final String srcPath;

    COSXMLUploadTask(CosXmlSimpleService service, String bucket, String cosPath, String srcPath) {
        super(service, bucket, cosPath);
        this.srcPath = srcPath;
    }

    @Override
    protected CosXmlResult transfer() throws CosXmlClientException, CosXmlServiceException, IOException {
        File file = srcPath == null ? null : new File(srcPath);
        if (file == null || !file.isFile()) {
            throw new CosXmlClientException(CosXmlClientException.SINK_SOURCE_NOT_FOUND, "upload file does not exist: " + srcPath, null);
        }
        HttpURLConnection connection = connect("PUT");
        connection.setDoOutput(true);
        connection.setFixedLengthStreamingMode(file.length());
        try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
            copy(in, out, file.length());
        }
        checkAnswer(connection);
        COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
        result.eTag = connection.getHeaderField("ETag");
        connection.disconnect();
        return result;
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }
}

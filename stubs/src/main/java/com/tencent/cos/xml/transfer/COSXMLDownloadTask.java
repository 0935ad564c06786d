// Stand-in for Tencent COS (com.tencent.cos, not served): fetches an object from the object store
// into a folder, under the given file name (or the key's last part).
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * The object comes in one GET with no byte ranges, whereas the SDK can resume a broken download
 * from the bytes it already saved.
 */
public class COSXMLDownloadTask extends COSXMLTask {
    private final File target;

    COSXMLDownloadTask(CosXmlSimpleService service, String bucket, String cosPath, String savePathDir, String savedFileName) {
        super(service, bucket, cosPath);
        String name = savedFileName != null ? savedFileName : cosPath.substring(cosPath.lastIndexOf('/') + 1);
        target = new File(savePathDir, name);
    }

    @Override
    protected CosXmlResult transfer() throws CosXmlClientException, CosXmlServiceException, IOException {
        HttpURLConnection connection = connect("GET");
        checkAnswer(connection);
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new CosXmlClientException(CosXmlClientException.SINK_SOURCE_NOT_FOUND, "cannot create " + dir, null);
        }
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
            copy(in, out, connection.getContentLengthLong());
        } catch (IOException e) {
            target.delete();
            throw e;
        }
        COSXMLDownloadTaskResult result = new COSXMLDownloadTaskResult();
        result.eTag = connection.getHeaderField("ETag");
        connection.disconnect();
        return result;
    }

    public static class COSXMLDownloadTaskResult extends CosXmlResult {
    }
}

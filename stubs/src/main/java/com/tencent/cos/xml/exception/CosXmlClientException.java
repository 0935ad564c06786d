// Stand-in for Tencent COS (com.tencent.cos, not served): a failure on the client side (missing
// file, no credentials, network), with the SDK's error codes that the app reads (30000: cancelled).
package com.tencent.cos.xml.exception;

import com.tencent.qcloud.core.common.QCloudClientException;

public class CosXmlClientException extends QCloudClientException {
    public static final int INVALID_CREDENTIALS = 10001;
    public static final int SINK_SOURCE_NOT_FOUND = 10003;
    public static final int POOR_NETWORK = 20001;
    public static final int USER_CANCELLED = 30000;

    public final int errorCode;

    public CosXmlClientException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}

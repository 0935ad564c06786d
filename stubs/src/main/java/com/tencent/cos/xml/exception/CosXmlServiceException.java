// Stand-in for Tencent COS (com.tencent.cos, not served): the object store answered with an error.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public final int statusCode;

    public CosXmlServiceException(int statusCode, String message) {
        super("HTTP " + statusCode + ": " + message);
        this.statusCode = statusCode;
    }
}

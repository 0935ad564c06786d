// Stand-in for Tencent COS (com.tencent.cos, not served): what the object store answered.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public String eTag;
}

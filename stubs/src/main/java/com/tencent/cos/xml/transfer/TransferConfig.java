// Stand-in for Tencent COS (com.tencent.cos, not served): transfer settings (the app keeps the
// defaults, so there are none to set).
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}

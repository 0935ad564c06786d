// Stand-in for Tencent COS (com.tencent.cos, not served): told each time a task changes state.
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}

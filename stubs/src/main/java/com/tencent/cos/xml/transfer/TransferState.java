// Stand-in for Tencent COS (com.tencent.cos, not served): the states of a transfer task.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING, IN_PROGRESS, COMPLETED, FAILED, CANCELED
}

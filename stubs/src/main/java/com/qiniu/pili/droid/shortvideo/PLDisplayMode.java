// Stand-in for com.qiniu.pili.droid.shortvideo.PLDisplayMode of Qiniu short video (not served): how a
// preview fills its view.
package com.qiniu.pili.droid.shortvideo;

public enum PLDisplayMode {
    FULL,
    FIT
}

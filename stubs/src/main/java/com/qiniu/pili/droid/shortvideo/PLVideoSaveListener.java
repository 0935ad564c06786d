// Stand-in for com.qiniu.pili.droid.shortvideo.PLVideoSaveListener of Qiniu short video (not served):
// reports a save (concat, edit, mix): progress as a 0..1 fraction, then the written file's path, a
// PLErrorCode, or the cancel.
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoSaveListener {
    void onSaveVideoSuccess(String path);

    void onSaveVideoFailed(int errorCode);

    void onSaveVideoCanceled();

    void onProgressUpdate(float percentage);
}

// Stand-in for com.qiniu.pili.droid.shortvideo.PLVideoEditSetting of Qiniu short video (not served):
// the file PLShortVideoEditor edits and the file its save writes.
package com.qiniu.pili.droid.shortvideo;

public class PLVideoEditSetting {
    private String sourceFilepath;
    private String destFilepath;
    private boolean keepOriginFile = true;
    private boolean gifPreviewEnabled;

    public String getSourceFilepath() {
        return sourceFilepath;
    }

    public void setSourceFilepath(String path) {
        sourceFilepath = path;
    }

    public String getDestFilepath() {
        return destFilepath;
    }

    public void setDestFilepath(String path) {
        destFilepath = path;
    }

    public boolean isKeepOriginFile() {
        return keepOriginFile;
    }

    /** When false, a successful save deletes the source file. */
    public void setKeepOriginFile(boolean keep) {
        keepOriginFile = keep;
    }

    public boolean isGifPreviewEnabled() {
        return gifPreviewEnabled;
    }

    public void setGifPreviewEnabled(boolean enabled) {
        gifPreviewEnabled = enabled;
    }
}

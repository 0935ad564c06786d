/*
 * Carries upload progress to listeners: the event kind set at construction, total and completed
 * counts, an error code, flags, text and a cover.
 */
package com.uu.common.bean.main;

/** 发送刷新上传 */
public class UploadTaskEvent {
    public int event;
    public boolean isAllowRetry;
    public boolean isMore;
    public boolean isDelete;
    public int action;
    public int total;
    public int complete;
    public int errorCode;
    public String content;
    public String cover;

    public UploadTaskEvent(int event) {
        this.event = event;
    }
}

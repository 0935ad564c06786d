/*
 * Holds an upload reply: a code, a message and a work id.
 */
package com.uu.common.bean.main;

public class UploadModel {

    public int code;
    public String msg;
    public long workId;
}

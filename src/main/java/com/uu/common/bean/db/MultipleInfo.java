/*
 * Plain holder for two paths, a tag, a filter, a source flag and a type; it is not Parcelable.
 */
package com.uu.common.bean.db;

public class MultipleInfo {

    public String cameraPath;
    public String videoPath;
    public String tag;
    public String filter;
    public boolean isSource;
    public int type;
}

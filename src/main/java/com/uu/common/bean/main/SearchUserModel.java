/*
 * Describes one user in search results with name, head image, fan count and follow state.
 */
package com.uu.common.bean.main;

public class SearchUserModel {
    public long uid;
    public String name;

    public String headUrl;

    public long fansnum;

    public boolean is_follow;
}

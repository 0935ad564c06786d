/*
 * Pairs a share option's display name with a drawable resource id.
 */
package com.uu.common.bean.main;

import androidx.annotation.DrawableRes;

/**
 * @Description: 分享选项模型
 */
public class ShareItem {

    public String name;
    public @DrawableRes int resId;

    public ShareItem(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }
}

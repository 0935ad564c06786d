/*
 * Room entity that keys a content string by simpleName, with a boxed userId that defaults to 0.
 */
package com.uu.common.bean.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class LocalData {

    @PrimaryKey
    @NonNull
    public String simpleName;

    public Long userId = 0L;

    public String content;
}

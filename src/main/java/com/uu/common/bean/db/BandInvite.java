/*
 * Room entity for an invite keyed by id; only id, status and msg become columns, while name, txt,
 * type and bid are @Ignore fields that live in memory only.
 */
package com.uu.common.bean.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity
public class BandInvite {

    @PrimaryKey
    @NonNull
    public Long id;

    public int status = 0;
    public String msg;

    @Ignore
    public String name;

    @Ignore
    public String txt;

    @Ignore
    public int type;

    @Ignore
    public Long bid = 0L;
}

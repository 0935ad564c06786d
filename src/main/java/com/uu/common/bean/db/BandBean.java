/*
 * Room entity for a band keyed by bid, with the genre and member lists stored as columns through
 * the two listed type converters, since Room cannot store ArrayList fields directly.
 */
package com.uu.common.bean.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.uu.common.bean.BandRole;
import com.uu.common.bean.UserMusicStyle;
import com.uu.common.bean.convert.BrandRoleConverters;
import com.uu.common.bean.convert.GenreArrConverters;

import java.util.ArrayList;

@Entity
@TypeConverters({
        BrandRoleConverters.class,
        GenreArrConverters.class
})
public class BandBean {

    @PrimaryKey
    @NonNull
    public long bid = 0;
    public long builderUserId = 0;
    public String name = null;
    public String avatar = null;
    public String profile = null;
    public String cover = null;
    public String city = null;

    public ArrayList<UserMusicStyle> genre_arr;
    public ArrayList<BandRole> band_member;
}

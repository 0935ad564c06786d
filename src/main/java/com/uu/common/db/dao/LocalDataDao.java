/*
 * Declares Room access to LocalData rows, looked up by simpleName; inserts and updates replace on
 * conflict, and query returns one LocalData.
 */
package com.uu.common.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.uu.common.bean.db.LocalData;

@Dao
public interface LocalDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LocalData data);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(LocalData data);

    @Query("DELETE FROM localdata")
    void deleteAll();

    @Query("SELECT * FROM localdata WHERE simpleName=:simpleName")
    LocalData query(String simpleName);
}

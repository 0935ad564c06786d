/*
 * Room DAO for UpLoadRequestEntity rows keyed by _id: insert replaces on conflict, and rows can be
 * listed, or fetched and deleted one at a time by _id.
 */
package com.uu.common.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.uu.common.bean.db.UpLoadRequestEntity;

import java.util.List;

@Dao
public interface UploadDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(UpLoadRequestEntity upLoadRequestEntity);

    @Query("SELECT * FROM uploadrequestentity")
    List<UpLoadRequestEntity> queryAll();

    @Query("SELECT * FROM uploadrequestentity WHERE _id=:id")
    UpLoadRequestEntity query(long id);

    /**
     * Deleting an _id that does not exist changes nothing.
     */
    @Query("DELETE FROM uploadrequestentity WHERE _id=:id")
    void delete(long id);
}

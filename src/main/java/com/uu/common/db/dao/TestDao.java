/*
 * Room DAO for TestEntity rows: insert replaces on conflict, and rows can be deleted one at a time
 * or all together, listed, or looked up by ad_id.
 */
package com.uu.common.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.uu.common.bean.db.TestEntity;

import java.util.List;

@Dao
public interface TestDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(TestEntity t);

    /**
     * Room finds the row to remove from the primary key of the entity passed in.
     */
    @Delete
    void delete(TestEntity t);

    @Query("DELETE FROM TestEntity")
    void deleteAll();

    @Query("SELECT * FROM TESTENTITY")
    List<TestEntity> query();

    /**
     * Returns the row whose ad_id matches, or null if there is none.
     */
    @Query("SELECT * FROM TestEntity WHERE ad_id=:adId")
    TestEntity query(long adId);
}

package com.uu.common.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.uu.common.bean.db.BandBean;

/**
 * Cached band of the signed-in user, keyed by bid. Callers empty the table before inserting, so
 * it holds one band at a time.
 */
@Dao
public interface BandBeanDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BandBean bandBean);

    @Query("DELETE FROM bandbean")
    void deleteAll();

    /**
     * Returns null when no row has this bid.
     */
    @Query("SELECT * FROM bandbean WHERE bid=:bid")
    BandBean query(long bid);
}

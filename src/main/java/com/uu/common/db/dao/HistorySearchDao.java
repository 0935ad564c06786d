package com.uu.common.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.uu.common.bean.db.HistorySearch;

import java.util.List;

import io.reactivex.Observable;

/**
 * Search history. Rows are matched by keyWord, the column of HistorySearch.key.
 */
@Dao
public interface HistorySearchDao {

    /**
     * An id of 0 adds a new row; an existing id replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(HistorySearch entity);

    @Query("DELETE FROM HistorySearch WHERE keyWord=:name")
    void delete(String name);

    @Query("DELETE FROM HistorySearch")
    void deleteAll();

    /**
     * Emits the whole history again whenever the table changes.
     */
    @Query("SELECT * FROM historysearch")
    Observable<List<HistorySearch>> query();

    @Query("SELECT * FROM historysearch")
    List<HistorySearch> queryList();
}

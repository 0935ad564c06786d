/*
 * Room DAO for DraftBox rows in the draftbox table, keyed by _id and mostly filtered by uid, with
 * Room generating the implementation. The isShow column is set to fixed values by the id updates
 * and filtered by deleteUseless and the two show queries. The queries that return Observable use
 * Room's RxJava support, which emits the query result and re-emits whenever the draftbox table
 * changes.
 */
package com.uu.common.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.uu.common.bean.db.DraftBox

import io.reactivex.Observable

@Dao
interface DraftBoxDao {

    /**
     * REPLACE makes an insert with an existing primary key overwrite that row instead of failing,
     * and the returned Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(draftBox: DraftBox?): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(draftBox: DraftBox?)

    @Delete
    fun delete(draftBox: DraftBox?)

    /**
     * Clears rows for every uid, not just the current user.
     */
    @Query("DELETE FROM draftbox WHERE isShow=3")
    fun deleteUseless()

    @Query("DELETE FROM draftbox")
    fun deleteAll()

    /**
     * Sets isShow to 0, while updateByIdNotNotify sets it to 1; neither checks uid.
     */
    @Query("UPDATE draftbox SET isShow=0 WHERE _id=:id")
    fun updateById(id: Long)

    @Query("UPDATE draftbox SET isShow=1 WHERE _id=:id")
    fun updateByIdNotNotify(id: Long)

    @Query("DELETE FROM draftbox WHERE _id=:id")
    fun delete(id: Long)

    /**
     * Returns null when no row matches both the id and the uid.
     */
    @Query("SELECT * FROM draftbox WHERE _id=:id AND uid=:uid")
    fun query(id: Long, uid: Long): DraftBox?

    @Query("SELECT * FROM draftbox WHERE uid=:uid")
    fun querySync(uid: Long): MutableList<DraftBox>?

    @Query("SELECT * FROM draftbox WHERE uid=:uid ORDER BY date DESC")
    fun queryAsync(uid: Long): MutableList<DraftBox>?

    @Query("SELECT * FROM draftbox WHERE path=:path AND uid=:uid")
    fun querySync(uid: Long, path: String?): MutableList<DraftBox>?

    @Query("SELECT * FROM draftbox WHERE isShow!=2 AND uid=:uid ORDER BY date DESC")
    fun queryShowSync(uid: Long): Observable<MutableList<DraftBox>>?


    @Query("SELECT * FROM draftbox WHERE isShow!=2 AND uid=:uid ORDER BY date DESC")
    fun queryShowAsync(uid: Long): MutableList<DraftBox>?

    @Query("SELECT * FROM draftbox WHERE path=:path AND uid=:uid")
    fun queryAsync(uid: Long, path: String?): Observable<MutableList<DraftBox>>?

}

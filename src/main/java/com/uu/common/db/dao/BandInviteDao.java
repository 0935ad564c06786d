package com.uu.common.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.uu.common.bean.db.BandInvite;

/**
 * Local state of band invites seen in chat, keyed by the invite id: status 0 is still open.
 */
@Dao
public interface BandInviteDao {

    /**
     * Writing an id again replaces its status and message.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BandInvite invite);

    @Query("DELETE FROM bandinvite")
    void deleteAll();

    /**
     * Returns null when the invite was never stored.
     */
    @Query("SELECT * FROM bandinvite WHERE id=:id")
    BandInvite query(long id);
}

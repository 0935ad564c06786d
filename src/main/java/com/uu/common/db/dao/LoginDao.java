/*
 * Declares Room access to LoginModel rows: insert replaces on conflict, delete clears the table,
 * and one SELECT is offered both as an Observable and as a direct call.
 */
package com.uu.common.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.uu.common.bean.db.LoginModel;

import io.reactivex.Observable;

@Dao
public interface LoginDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LoginModel loginModel);

    @Query("DELETE FROM loginmodel")
    void delete();

    @Query("SELECT * FROM loginmodel")
    Observable<LoginModel> queryAsync();

    @Query("SELECT * FROM loginmodel")
    LoginModel querySync();
}

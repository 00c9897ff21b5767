/*
 * Declares the operations on the log_add table: an insert that replaces any row with a conflicting
 * key, a delete of one model, a delete of all rows, and a read of every row in ascending _id
 * order.
 */
package com.milelia.murdermystery.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.milelia.murdermystery.db.model.LogAddDbModel;

import java.util.List;

@Dao
public interface LogAddDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addLogAddDbModel(LogAddDbModel logAddDbModel);

    @Delete
    void deleteLogAddDbModel(LogAddDbModel logAddDbModel);

    @Query("DELETE FROM log_add")
    void clearTable();

    @Query("select * FROM log_add  ORDER BY _id ASC")
    List<LogAddDbModel> getLogAddDbModelList();

}

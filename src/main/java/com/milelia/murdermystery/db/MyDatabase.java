package com.milelia.murdermystery.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.milelia.murdermystery.db.converter.Converter;
import com.milelia.murdermystery.db.dao.LogAddDao;
import com.milelia.murdermystery.db.model.LogAddDbModel;
import com.milelia.murdermystery.utils.CommonUtil;

/**
 * Version 2 and no migrations are added in the builders below, so opening a file of another
 * version makes Room throw unless a migration path exists.
 */
@Database(
        entities = {LogAddDbModel.class},
        version = 2,
        exportSchema = false)
@TypeConverters({Converter.class})
public abstract class MyDatabase extends RoomDatabase {

    // Builds a database for the current user without keeping the instance.
    public static void createInstance(Context context) {
        String userId = CommonUtil.getUserId();
        Room.databaseBuilder(
                context,
                MyDatabase.class,
                "murder_" + userId
        ).allowMainThreadQueries().build();
    }

    private static MyDatabase database;

    // The file name carries the user id, but the instance is cached for whichever user first
    // called; onDestroy must run before a user change or the old user's file keeps being used.
    public static MyDatabase getInstance(Context context) {
        if (database == null) {
            String userId = CommonUtil.getUserId();
            database = Room.databaseBuilder(
                    context,
                    MyDatabase.class,
                    "murder_" + userId
            ).allowMainThreadQueries().build();
        }
        return database;
    }

    // Closes the database and drops the cached reference; the next getInstance builds
    // a new one with the current user id.
    public static void onDestroy() {
        if (database != null) {
            database.close();
        }
        database = null;
    }

    public abstract LogAddDao getLogAddDao();

}

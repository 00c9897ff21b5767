/*
 * Base class for local database adapters. open() builds the helper for sdk.db, version 1, from the
 * static appContext and stores the handle in a static field shared by every instance and subclass.
 * If no writable handle can be opened, it falls back to a readable one.
 */
package data.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

/**
 * 本地数据库基础操作类
 */
public class BaseDbAdapter
{
  protected static SQLiteDatabase database;
  
  /**
   * Must be set before open(), because the helper is built from it.
   */
  public static Context appContext;
  
  private SdkDbHelper helper;
  
  public static void logInfo(String tag, String message)
  {
    Log.i("DBAdapter", tag + message);
  }
  
  public void close() {
    if (database != null)
    {
      database.close();
      // Clearing the field lets close() be called again safely and shows later callers that open()
      // is needed.
      database = null;
    }
  }
  
  public void open() throws SQLiteException
  {
    this.helper = new SdkDbHelper(appContext, "sdk.db", null, 1);
    try
    {
      database = this.helper.getWritableDatabase();
    } catch (SQLiteException ex) {
      database = this.helper.getReadableDatabase();
    }
  }
  
  public void reset()
  {
  }
}

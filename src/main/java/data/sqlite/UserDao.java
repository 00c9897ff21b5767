/*
 * Stores account and password rows in the user table of sdk.db. open() must run before any read or
 * write, because every method works on a static handle shared by all UserDao instances, and
 * close() releases it for all of them. Reads turn a cursor into a UserInfo array through
 * readUsers. Inserts and updates skip empty account or password values.
 */
package data.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

/**
 * 用户账号登录信息
 */
public class UserDao
{
  public static final String TABLE_NAME = "user";
  public static final String ID_COLUMN = "_id";
  public static final String ACCOUNT_COLUMN = "account";
  public static final String PASSWORD_COLUMN = "password";
  public static final String CREATE_SQL = "create table user(_id integer primary key autoincrement, account CHAR not null, password CHAR);";

  /**
   * Static, so closing one UserDao closes the handle for every other instance too.
   */
  private static SQLiteDatabase database;
  private  final Context context;
  private SdkDbHelper helper;

  public UserDao(Context context)
  {
    this.context = context;
  }


  /**
   * Returns null, not an empty array, for both a null cursor and zero rows. It closes any cursor
   * it is given.
   */
  private UserInfo[] readUsers(Cursor cursor)
  {
    if (cursor == null)
      return null;
    UserInfo[] users = null;
    int i = cursor.getCount();
    if ((i != 0) && (cursor.moveToFirst()))
    {
      users = new UserInfo[i];
      for (int j = 0; j < i; j++)
      {
        users[j] = new UserInfo();
        // Relies on _id being the first requested column, as it is in both query methods.
        users[j].id = cursor.getInt(0);
        users[j].account = cursor.getString(cursor.getColumnIndex("account"));
        users[j].password = cursor.getString(cursor.getColumnIndex("password"));
        cursor.moveToNext();
      }
    }
    cursor.close();
    return users;
  }

  public static void logInfo(String tag, String message)
  {
    Log.i("DBAdapter", tag + message);
  }

  public void close()
  {
    if (database != null)
    {
      database.close();
      database = null;
    }
  }

  public long deleteAll()
  {
    final String table = "user";
    // Returns the number of rows removed.
    return database.delete(table, null, null);
  }

  public long deleteByAccount(String account)
  {
    final String table = "user";
    return database.delete(table, "account = ?", new String[] { account });
  }

  public UserInfo[] queryAll()
  {
    Cursor cursor = null;
    String table = "user";
    String[] columns = { "_id", "account", "password" };
    SQLiteDatabase db = database;
    try
    {
      String selection = null;
      String groupBy = null;
      String having = null;
      String orderBy = null;
      cursor = db.query(table, columns, selection, null, groupBy, having, orderBy);
    }
    catch (Exception e)
    {
      // After an exception the cursor stays null, so queryAll returns null, just as it does for an
      // empty table.
      e.printStackTrace();
    }
    return readUsers(cursor);
  }

  public UserInfo queryByAccount(String account)
          throws Exception
  {
    UserInfo user = null;
    if (account == null)
      return null;
    String table = "user";
    String[] columns = { "_id", "account", "password" };
    String selection = "account=?";
    SQLiteDatabase db = database;
    String groupBy = null;
    String having = null;
    String orderBy = null;
    // Not wrapped in try, so query errors reach the caller through the declared throws.
    Cursor cursor = db.query(table, columns, selection, new String[] { account }, groupBy, having, orderBy);
    UserInfo[] users = readUsers(cursor);
    // Only the first matching row is returned, even if several rows share the account.
    if (users != null && users.length > 0)
      user = users[0];
    return user;
  }

  public long insert(UserInfo user)
  {
    ContentValues values = new ContentValues();
    String name;
    long l;
    // An empty account is left out of the values, so the insert breaks the NOT NULL constraint and
    // Android's insert returns -1.
    if (!TextUtils.isEmpty(user.account))
    {
      name = "account";
      String value = user.account;
      values.put(name, value);
    }
    if (!TextUtils.isEmpty(user.password))
    {
      name = "password";
      String value = user.password;
      values.put(name, value);
    }
    name = "user";
    String nullColumnHack = null;
    try
    {
      l = database.insert(name, nullColumnHack, values);
      return l;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // -1 marks failure, the same value SQLiteDatabase.insert returns when a row cannot be added.
    return -1L;
  }

  public void open() throws SQLiteException
  {
    this.helper = new SdkDbHelper(this.context, "sdk.db", null, 1);
    try
    {
      database = this.helper.getWritableDatabase();
      return;
    }
    catch (SQLiteException ex)
    {
      // A read-only handle: later inserts, updates and deletes fail against it.
      database = this.helper.getReadableDatabase();
    }
  }

  public long updateByAccount(String account, UserInfo user)
  {
    ContentValues values = new ContentValues();
    String name;
    // Only non-empty fields are changed; a UserInfo with just a new password keeps the stored
    // account.
    if (!TextUtils.isEmpty(user.account))
    {
      name = "account";
      String value = user.account;
      values.put(name, value);
    }
    if (!TextUtils.isEmpty(user.password))
    {
      name = "password";
      String value = user.password;
      values.put(name, value);
    }
    name = "user";
    String whereClause = "account=?";
    // 账号为空时没有可匹配的记录
    if (account == null)
      return 0;
    // Returns the number of rows changed, 0 if no row has that account.
    return database.update(name, values, whereClause, new String[] { account });
  }

  public void reset()
  {
  }
}

/*
 * Builds the sdk.db schema: onCreate creates the user table from UserDao's SQL and the
 * tb_commonquesstion table. onUpgrade runs only when the version passed to the constructor rises
 * above the stored one. It drops both tables and recreates them, so every stored row is lost on
 * upgrade.
 */
package data.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SDK 本地数据库帮助类，负责创建和升级 user 与 tb_commonquesstion 表。
 */
public class SdkDbHelper  extends SQLiteOpenHelper
{

  public SdkDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version){
    super(context, name, factory, version);
  }

  @Override
  public void onCreate(SQLiteDatabase db){

    db.execSQL(UserDao.CREATE_SQL);
    db.execSQL("create table tb_commonquesstion (key_id integer primary key autoincrement,key_cqid VARCHAR not null,key_title VARCHAR ,key_description VARCHAR);");
  }

  @Override
  public void onOpen(SQLiteDatabase db)
  {
    super.onOpen(db);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
    String tableName = UserDao.TABLE_NAME;
    String tapleName_temp = "DROP TABLE IF EXISTS" + " ";
    db.execSQL(tapleName_temp+tableName);

    String dropPrefix = "DROP TABLE IF EXISTS";
    String tableName_temp2 = "tb_commonquesstion";
    db.execSQL(dropPrefix+" "+tableName_temp2);

    // Recreates both tables on the now-empty database, so the upgraded schema matches the one a
    // fresh install gets.
    onCreate(db);
  }
}

/*
 * Implements LogAddDao on a RoomDatabase. The constructor builds, once, an insert adapter, a
 * delete adapter and a shared DELETE statement, and each write then runs inside its own
 * transaction. Writes bind model fields to positional SQL parameters, and the read maps each
 * cursor row back into a new LogAddDbModel by column name. Every method first asserts it is not
 * inside a suspending transaction. Each acquired statement, cursor or query is released in a
 * finally block, so a failure does not leak it.
 */
package com.milelia.murdermystery.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.milelia.murdermystery.db.model.LogAddDbModel;

import java.util.ArrayList;
import java.util.List;

public final class LogAddDao_Impl implements LogAddDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LogAddDbModel> __insertionAdapterOfLogAddDbModel;

  private final EntityDeletionOrUpdateAdapter<LogAddDbModel> __deletionAdapterOfLogAddDbModel;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public LogAddDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogAddDbModel = new EntityInsertionAdapter<LogAddDbModel>(__db) {
      @Override
      public String createQuery() {
        // The twelve placeholders follow the order of the column list, and bind below must match
        // them index by index. nullif(?, 0) makes an _id of 0 go in as NULL instead of 0, for
        // example for a new model whose _id was never set.
        return "INSERT OR REPLACE INTO `log_add` (`_id`,`type`,`room_id`,`user_id`,`stage`,`timestamp`,`device_id`,`phone_model`,`network`,`app_version`,`app_system`,`fail_reason`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogAddDbModel value) {
        // The primitive fields _id, room_id and stage are bound directly. Each String field gets
        // bindNull when it is null, because bindString rejects null.
        stmt.bindLong(1, value._id);
        if (value.type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.type);
        }
        stmt.bindLong(3, value.room_id);
        if (value.user_id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.user_id);
        }
        stmt.bindLong(5, value.stage);
        if (value.timestamp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.timestamp);
        }
        if (value.device_id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.device_id);
        }
        if (value.phone_model == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.phone_model);
        }
        if (value.network == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.network);
        }
        if (value.app_version == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.app_version);
        }
        if (value.app_system == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.app_system);
        }
        if (value.fail_reason == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.fail_reason);
        }
      }
    };
    this.__deletionAdapterOfLogAddDbModel = new EntityDeletionOrUpdateAdapter<LogAddDbModel>(__db) {
      @Override
      public String createQuery() {
        // The statement matches only on _id, so a model deletes whichever row has its id
        // regardless of its other fields; a model with no matching row deletes nothing.
        return "DELETE FROM `log_add` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogAddDbModel value) {
        stmt.bindLong(1, value._id);
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM log_add";
        return _query;
      }
    };
  }

  @Override
  public void addLogAddDbModel(LogAddDbModel logAddDbModel) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert does not throw; otherwise
    // endTransaction in the finally block rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLogAddDbModel.insert(logAddDbModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLogAddDbModel(LogAddDbModel logAddDbModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLogAddDbModel.handle(logAddDbModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released after endTransaction in
    // finally, so it goes back for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public List<LogAddDbModel> getLogAddDbModelList() {
    final String _sql = "select * FROM log_add  ORDER BY _id ASC";
    // The query takes zero bind arguments; the acquired RoomSQLiteQuery must be released, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query cannot be cancelled from outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop. getColumnIndexOrThrow throws if
      // the result lacks any listed column, so a schema missing one fails before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfStage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfPhoneModel = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_model");
      final int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version");
      final int _cursorIndexOfAppSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "app_system");
      final int _cursorIndexOfFailReason = CursorUtil.getColumnIndexOrThrow(_cursor, "fail_reason");
      // getCount sizes the list up front; an empty table gives an empty list, not null.
      final List<LogAddDbModel> _result = new ArrayList<LogAddDbModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogAddDbModel _item;
        // Each row becomes a new model. String columns holding NULL come back as null, matching
        // how bind wrote them.
        _item = new LogAddDbModel();
        _item._id = _cursor.getLong(_cursorIndexOfId);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.room_id = _cursor.getInt(_cursorIndexOfRoomId);
        _item.user_id = _cursor.getString(_cursorIndexOfUserId);
        _item.stage = _cursor.getInt(_cursorIndexOfStage);
        _item.timestamp = _cursor.getString(_cursorIndexOfTimestamp);
        _item.device_id = _cursor.getString(_cursorIndexOfDeviceId);
        _item.phone_model = _cursor.getString(_cursorIndexOfPhoneModel);
        _item.network = _cursor.getString(_cursorIndexOfNetwork);
        _item.app_version = _cursor.getString(_cursorIndexOfAppVersion);
        _item.app_system = _cursor.getString(_cursorIndexOfAppSystem);
        _item.fail_reason = _cursor.getString(_cursorIndexOfFailReason);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and then the statement released, so both are freed even when mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Implements FeedbackDao on a Room database by running SQL against the FeedbackEntity table. The
 * constructor builds insert, delete and update adapters and one shared delete statement. Every
 * write runs inside a transaction that is marked successful only after the statement returns and
 * is always ended in a finally block. insert also hands back the id SQLite gave the new row.
 * getAll and getFeedback share the same column-by-name mapping from cursor rows to FeedbackEntity
 * objects, and both close the cursor and release the query on every path.
 */
package com.zoho.apptics.core.feedback;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedbackDao_Impl implements FeedbackDao {
  // Database shared by all adapters and statements; every method asserts it is not in a suspending
  // transaction before touching it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FeedbackEntity> __insertionAdapterOfFeedbackEntity;

  private final EntityDeletionOrUpdateAdapter<FeedbackEntity> __deletionAdapterOfFeedbackEntity;

  private final EntityDeletionOrUpdateAdapter<FeedbackEntity> __updateAdapterOfFeedbackEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public FeedbackDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // nullif(?, 0) turns a rowId of 0 into NULL so SQLite picks a new row id, while a non-zero
    // rowId is written as given; OR ABORT throws on a constraint conflict rather than replacing a
    // row.
    this.__insertionAdapterOfFeedbackEntity = new EntityInsertionAdapter<FeedbackEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `FeedbackEntity` (`deviceRowId`,`userRowId`,`rowId`,`feedbackId`,`feedInfoJson`,`guestMam`,`syncFailedCounter`) VALUES (?,?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final FeedbackEntity entity) {
        statement.bindLong(1, entity.getDeviceRowId());
        statement.bindLong(2, entity.getUserRowId());
        statement.bindLong(3, entity.getRowId());
        statement.bindLong(4, entity.getFeedbackId());
        // Both text columns bind NULL for a null field, since bindString does not accept null.
        if (entity.getFeedInfoJson() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFeedInfoJson());
        }
        if (entity.getGuestMam() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getGuestMam());
        }
        statement.bindLong(7, entity.getSyncFailedCounter());
      }
    };
    // Matches on rowId only; the other fields of the passed entity are ignored.
    this.__deletionAdapterOfFeedbackEntity = new EntityDeletionOrUpdateAdapter<FeedbackEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FeedbackEntity` WHERE `rowId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final FeedbackEntity entity) {
        statement.bindLong(1, entity.getRowId());
      }
    };
    // Overwrites all seven columns of the row whose rowId matches; rowId is bound as both the new
    // value and the WHERE key, so it cannot change, and a rowId with no row updates nothing.
    this.__updateAdapterOfFeedbackEntity = new EntityDeletionOrUpdateAdapter<FeedbackEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `FeedbackEntity` SET `deviceRowId` = ?,`userRowId` = ?,`rowId` = ?,`feedbackId` = ?,`feedInfoJson` = ?,`guestMam` = ?,`syncFailedCounter` = ? WHERE `rowId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final FeedbackEntity entity) {
        statement.bindLong(1, entity.getDeviceRowId());
        statement.bindLong(2, entity.getUserRowId());
        statement.bindLong(3, entity.getRowId());
        statement.bindLong(4, entity.getFeedbackId());
        if (entity.getFeedInfoJson() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFeedInfoJson());
        }
        if (entity.getGuestMam() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getGuestMam());
        }
        statement.bindLong(7, entity.getSyncFailedCounter());
        statement.bindLong(8, entity.getRowId());
      }
    };
    // Deletes the single feedback row with the given rowId; SQLite table names are
    // case-insensitive, so FEEDBACKENTITY is the same table the adapters write.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FEEDBACKENTITY where rowId = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because no FeedbackEntity column needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final FeedbackEntity feedbackEntity) {
    // Assigned inside the try and returned only after endTransaction has run; if the insert
    // throws, the exception propagates and nothing is returned.
    final long _result;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the SQLite row id of the inserted row, so for an entity with
      // rowId 0 the caller learns the id SQLite chose.
      _result = __insertionAdapterOfFeedbackEntity.insertAndReturnId(feedbackEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  @Override
  public void delete(final FeedbackEntity feedbackEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so deleting an entity whose rowId is absent
      // is silent.
      __deletionAdapterOfFeedbackEntity.handle(feedbackEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FeedbackEntity feedbackEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as delete; no updated-row count reaches the caller.
      __updateAdapterOfFeedbackEntity.handle(feedbackEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable(final int rowId) {
    __db.assertNotSuspendingTransaction();
    // acquire lends out the shared compiled statement; the finally block releases it after
    // endTransaction so it can be reused even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, rowId);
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
  public List<FeedbackEntity> getAll() {
    // LIMIT 10 caps the result at ten rows, and with no ORDER BY the query does not fix which ten;
    // a caller sees at most ten feedbacks per call.
    final String _sql = "SELECT * FROM FEEDBACKENTITY LIMIT 10";
    // argument count first, then the SQL
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reads run outside a transaction, unlike the writes above.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied first, and no cancellation signal is given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // column indices looked up by name
      final int _cursorIndexOfDeviceRowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
      final int _cursorIndexOfUserRowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
      final int _cursorIndexOfRowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfFeedbackId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackId");
      final int _cursorIndexOfFeedInfoJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "feedInfoJson");
      final int _cursorIndexOfGuestMam = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "guestMam");
      final int _cursorIndexOfSyncFailedCounter = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
      final List<FeedbackEntity> _result = new ArrayList<FeedbackEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FeedbackEntity _item;
        final int _tmpDeviceRowId;
        _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
        final int _tmpUserRowId;
        _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
        // deviceRowId and userRowId go through the constructor; every other column is applied with
        // setters.
        _item = new FeedbackEntity(_tmpDeviceRowId,_tmpUserRowId);
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final long _tmpFeedbackId;
        // feedbackId is read with getLong, while every row id is read with getInt.
        _tmpFeedbackId = _cursor.getLong(_cursorIndexOfFeedbackId);
        _item.setFeedbackId(_tmpFeedbackId);
        final String _tmpFeedInfoJson;
        // NULL text columns stay null instead of being read through getString.
        if (_cursor.isNull(_cursorIndexOfFeedInfoJson)) {
          _tmpFeedInfoJson = null;
        } else {
          _tmpFeedInfoJson = _cursor.getString(_cursorIndexOfFeedInfoJson);
        }
        _item.setFeedInfoJson(_tmpFeedInfoJson);
        final String _tmpGuestMam;
        if (_cursor.isNull(_cursorIndexOfGuestMam)) {
          _tmpGuestMam = null;
        } else {
          _tmpGuestMam = _cursor.getString(_cursorIndexOfGuestMam);
        }
        _item.setGuestMam(_tmpGuestMam);
        final int _tmpSyncFailedCounter;
        _tmpSyncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter);
        _item.setSyncFailedCounter(_tmpSyncFailedCounter);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even if getColumnIndexOrThrow fails on a
      // missing column.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FeedbackEntity getFeedback(final int rowId) {
    final String _sql = "SELECT * FROM FEEDBACKENTITY WHERE rowId = ?";
    // argument count first, then the SQL
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rowId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // column indices looked up by name
      final int _cursorIndexOfDeviceRowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
      final int _cursorIndexOfUserRowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
      final int _cursorIndexOfRowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfFeedbackId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackId");
      final int _cursorIndexOfFeedInfoJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "feedInfoJson");
      final int _cursorIndexOfGuestMam = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "guestMam");
      final int _cursorIndexOfSyncFailedCounter = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
      final FeedbackEntity _result;
      // Only the first row is mapped; with no matching rowId the method returns null, so callers
      // must handle a missing feedback.
      if (_cursor.moveToFirst()) {
        final int _tmpDeviceRowId;
        _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
        final int _tmpUserRowId;
        _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
        _result = new FeedbackEntity(_tmpDeviceRowId,_tmpUserRowId);
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _result.setRowId(_tmpRowId);
        final long _tmpFeedbackId;
        _tmpFeedbackId = _cursor.getLong(_cursorIndexOfFeedbackId);
        _result.setFeedbackId(_tmpFeedbackId);
        final String _tmpFeedInfoJson;
        if (_cursor.isNull(_cursorIndexOfFeedInfoJson)) {
          _tmpFeedInfoJson = null;
        } else {
          _tmpFeedInfoJson = _cursor.getString(_cursorIndexOfFeedInfoJson);
        }
        _result.setFeedInfoJson(_tmpFeedInfoJson);
        final String _tmpGuestMam;
        if (_cursor.isNull(_cursorIndexOfGuestMam)) {
          _tmpGuestMam = null;
        } else {
          _tmpGuestMam = _cursor.getString(_cursorIndexOfGuestMam);
        }
        _result.setGuestMam(_tmpGuestMam);
        final int _tmpSyncFailedCounter;
        _tmpSyncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter);
        _result.setSyncFailedCounter(_tmpSyncFailedCounter);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Same cleanup as getAll, on both the found and the not-found paths.
      _cursor.close();
      _statement.release();
    }
  }
}

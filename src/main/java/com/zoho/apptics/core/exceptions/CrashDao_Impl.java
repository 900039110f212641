/*
 * Stores crash records in the CrashStats table through Room and exposes each operation to Kotlin
 * coroutine callers. Every method wraps its SQL in a Callable and passes it, with the caller's
 * Continuation, to CoroutinesRoom.execute. Reads bind a pooled RoomSQLiteQuery and map cursor rows
 * onto CrashStats or ExceptionGroups objects. Writes run inside their own transaction, using
 * statements prepared once in the constructor or, for row-id lists, compiled per call. Some writes
 * move the counters and timestamps: updateSyncFailedCounter, resetAttempt and
 * updatePreviousSyncTime. The delete methods then use those same columns to decide which rows to
 * drop.
 */
package com.zoho.apptics.core.exceptions;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

public final class CrashDao_Impl implements CrashDao {
  /**
   * Database that every adapter, shared statement and query here runs against; its
   * beginTransaction/endTransaction calls bracket each write.
   */
  private final RoomDatabase __db;

  /**
   * Single-row INSERT used only by insert; it binds all nine CrashStats columns in table order.
   */
  private final EntityInsertionAdapter<CrashStats> __insertionAdapterOfCrashStats;

  /**
   * Single-row UPDATE used by updateAll; it locates the row by its current rowId.
   */
  private final EntityDeletionOrUpdateAdapter<CrashStats> __updateAdapterOfCrashStats;

  /**
   * Fixed DELETE statements are created once and shared; each caller acquires one and must release
   * it after use so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCrashesWithSyncFailedThresold;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderCrash;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAttemptsExceed;

  public CrashDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCrashStats = new EntityInsertionAdapter<CrashStats>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // rowId goes through nullif, so an entity whose rowId is 0 is written with NULL in that
        // column instead of 0, and the database can assign the key.
        return "INSERT OR ABORT INTO `CrashStats` (`deviceRowId`,`userRowId`,`rowId`,`crashJson`,`syncFailedCounter`,`sessionStartTime`,`retryCount`,`firstAttemptTimestamp`,`lastAttemptTimestamp`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final CrashStats entity) {
        statement.bindLong(1, entity.getDeviceRowId());
        statement.bindLong(2, entity.getUserRowId());
        // Slot 3 is the nullif argument, so a rowId of 0 here means "no key yet" rather than key
        // 0.
        statement.bindLong(3, entity.getRowId());
        // crashJson is the only nullable column, so it is the only one with a NULL branch; all
        // other fields are primitives bound as longs.
        if (entity.getCrashJson() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCrashJson());
        }
        statement.bindLong(5, entity.getSyncFailedCounter());
        statement.bindLong(6, entity.getSessionStartTime());
        statement.bindLong(7, entity.getRetryCount());
        statement.bindLong(8, entity.getFirstAttemptTimestamp());
        statement.bindLong(9, entity.getLastAttemptTimestamp());
      }
    };
    this.__updateAdapterOfCrashStats = new EntityDeletionOrUpdateAdapter<CrashStats>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // rowId appears both in SET and in WHERE, which needs ten placeholders for nine columns.
        return "UPDATE OR ABORT `CrashStats` SET `deviceRowId` = ?,`userRowId` = ?,`rowId` = ?,`crashJson` = ?,`syncFailedCounter` = ?,`sessionStartTime` = ?,`retryCount` = ?,`firstAttemptTimestamp` = ?,`lastAttemptTimestamp` = ? WHERE `rowId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final CrashStats entity) {
        statement.bindLong(1, entity.getDeviceRowId());
        statement.bindLong(2, entity.getUserRowId());
        statement.bindLong(3, entity.getRowId());
        if (entity.getCrashJson() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCrashJson());
        }
        statement.bindLong(5, entity.getSyncFailedCounter());
        statement.bindLong(6, entity.getSessionStartTime());
        statement.bindLong(7, entity.getRetryCount());
        statement.bindLong(8, entity.getFirstAttemptTimestamp());
        statement.bindLong(9, entity.getLastAttemptTimestamp());
        // Slot 10 is the WHERE key and takes the same value as slot 3, so the update rewrites the
        // row that already has this rowId and never changes its key.
        statement.bindLong(10, entity.getRowId());
      }
    };
    this.__preparedStmtOfDeleteCrashesWithSyncFailedThresold = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // The comparison is inclusive: with a threshold of 3, rows whose counter is 3 or more are
        // removed and rows at 2 stay.
        final String _query = "DELETE FROM CrashStats WHERE syncFailedCounter >= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOlderCrash = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Rows whose sessionStartTime is 0 are never removed here. With a cutoff of 1000, a row at
        // 500 is deleted, while rows at 0 and at 1000 are kept.
        final String _query = "DELETE FROM CrashStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAttemptsExceed = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // The limit of 5 is fixed in the SQL. Only resetAttempt in this class changes retryCount,
        // and it lowers it toward 0.
        final String _query = "DELETE FROM CrashStats WHERE retryCount >= 5";
        return _query;
      }
    };
  }

  @Override
  public Object count(final Continuation<? super Integer> arg0) {
    final String _sql = "SELECT COUNT(*) FROM CrashStats";
    // The query has no arguments, so it is acquired with zero slots; it is returned to Room's pool
    // in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag runs this read outside a transaction. The CancellationSignal lets a cancelled
    // coroutine abort the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The result is read from column 0 of the first row; null is returned if the cursor is
          // empty or that value is NULL.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The cursor is closed before the query goes back to the pool, and the query must not be
          // touched after release.
          _statement.release();
        }
      }
    }, arg0);
  }

  @Override
  public Object deleteAttemptsExceed(final Continuation<? super Unit> arg0) {
    // The true flag marks this as a write, so Room runs the callable on its transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released in the finally
        // block, after endTransaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAttemptsExceed.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Marking success before endTransaction commits the delete. If executeUpdateDelete
          // throws, this line is skipped and endTransaction rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAttemptsExceed.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object deleteCrashes(final List<Integer> rowIds,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The IN list is sized to the input: rowIds [4, 7, 9] become "rowId IN (?,?,?)" and are
        // bound to slots 1, 2 and 3.
        final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM CrashStats WHERE rowId IN (");
        final int _inputSize = rowIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _query = _stringBuilder.toString();
        // The statement is compiled on every call because its placeholder count varies, so it is
        // not taken from the shared statements above.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_query);
        int _argIndex = 1;
        for (Integer _item : rowIds) {
          // A null id is bound as NULL, and a NULL in an IN list matches no row, so it deletes
          // nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteCrashesWithSyncFailedThresold(final int syncfailedCount,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCrashesWithSyncFailedThresold.acquire();
        int _argIndex = 1;
        // The caller's threshold fills the single placeholder of the shared DELETE.
        _stmt.bindLong(_argIndex, syncfailedCount);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteCrashesWithSyncFailedThresold.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteOlderCrash(final long timeInMillisBefore,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderCrash.acquire();
        int _argIndex = 1;
        // The cutoff is compared with sessionStartTime in the shared DELETE; rows with a start
        // time of 0 are excluded by the SQL itself.
        _stmt.bindLong(_argIndex, timeInMillisBefore);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOlderCrash.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object getCrash(final int deviceRowId, final int userRowId, final int rowId,
      final long firstAttemptTimestamp, final Continuation<? super CrashStats> arg4) {
    // The query matches the device, the user and firstAttemptTimestamp, and accepts only rows
    // whose rowId is strictly greater than the given one. For example, passing rowId 0 accepts any
    // row matching the other three values. LIMIT 1 returns at most one row, and the query has no
    // ORDER BY.
    final String _sql = "SELECT * FROM CrashStats WHERE deviceRowId = ? AND firstAttemptTimestamp =? AND userRowId = ? AND rowId > ? AND firstAttemptTimestamp =? LIMIT 1";
    // The query has five slots because firstAttemptTimestamp appears twice in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceRowId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, firstAttemptTimestamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, userRowId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, rowId);
    _argIndex = 5;
    // Slot 5 receives the same timestamp as slot 2, so both conditions on firstAttemptTimestamp
    // test the same value.
    _statement.bindLong(_argIndex, firstAttemptTimestamp);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CrashStats>() {
      @Override
      @Nullable
      public CrashStats call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The query uses SELECT *, so column positions are looked up by name; a missing column
          // throws instead of reading the wrong field.
          final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
          final int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfCrashJson = CursorUtil.getColumnIndexOrThrow(_cursor, "crashJson");
          final int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
          final int _cursorIndexOfSessionStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
          final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfFirstAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp");
          final int _cursorIndexOfLastAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp");
          final CrashStats _result;
          if (_cursor.moveToFirst()) {
            final int _tmpDeviceRowId;
            _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
            final int _tmpUserRowId;
            _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
            // The constructor takes only the two owner ids; every other column is copied in
            // through setters afterwards.
            _result = new CrashStats(_tmpDeviceRowId,_tmpUserRowId);
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _result.setRowId(_tmpRowId);
            final String _tmpCrashJson;
            // A NULL crashJson stays null on the entity instead of becoming an empty string.
            if (_cursor.isNull(_cursorIndexOfCrashJson)) {
              _tmpCrashJson = null;
            } else {
              _tmpCrashJson = _cursor.getString(_cursorIndexOfCrashJson);
            }
            _result.setCrashJson(_tmpCrashJson);
            final int _tmpSyncFailedCounter;
            _tmpSyncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter);
            _result.setSyncFailedCounter(_tmpSyncFailedCounter);
            final long _tmpSessionStartTime;
            _tmpSessionStartTime = _cursor.getLong(_cursorIndexOfSessionStartTime);
            _result.setSessionStartTime(_tmpSessionStartTime);
            final int _tmpRetryCount;
            _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
            _result.setRetryCount(_tmpRetryCount);
            final long _tmpFirstAttemptTimestamp;
            _tmpFirstAttemptTimestamp = _cursor.getLong(_cursorIndexOfFirstAttemptTimestamp);
            _result.setFirstAttemptTimestamp(_tmpFirstAttemptTimestamp);
            final long _tmpLastAttemptTimestamp;
            _tmpLastAttemptTimestamp = _cursor.getLong(_cursorIndexOfLastAttemptTimestamp);
            _result.setLastAttemptTimestamp(_tmpLastAttemptTimestamp);
          } else {
            // null is returned when no row meets every condition.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg4);
  }

  @Override
  public Object getCrashGroups(final Continuation<? super List<ExceptionGroups>> arg0) {
    // GROUP BY yields each distinct (deviceRowId, userRowId, firstAttemptTimestamp) combination
    // once, however many crash rows share it.
    final String _sql = "SELECT deviceRowId, userRowId, firstAttemptTimestamp FROM CrashStats GROUP BY deviceRowId, userRowId, firstAttemptTimestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ExceptionGroups>>() {
      @Override
      @NonNull
      public List<ExceptionGroups> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized to the row count; an empty table gives an empty list, not null.
          final List<ExceptionGroups> _result = new ArrayList<ExceptionGroups>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ExceptionGroups _item;
            final int _tmpDeviceRowId;
            // Columns are read by position, so indexes 0, 1 and 2 must keep the order of the
            // SELECT list above.
            _tmpDeviceRowId = _cursor.getInt(0);
            final int _tmpUserRowId;
            _tmpUserRowId = _cursor.getInt(1);
            final long _tmpFirstAttemptTimestamp;
            _tmpFirstAttemptTimestamp = _cursor.getLong(2);
            _item = new ExceptionGroups(_tmpDeviceRowId,_tmpUserRowId,_tmpFirstAttemptTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  @Override
  public Object getCrashes(final List<Integer> rowIds,
      final Continuation<? super List<CrashStats>> arg1) {
    // Unlike the write methods, this query is built and bound on the calling thread before
    // execute; only the cursor work runs inside the Callable.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM CrashStats WHERE rowId IN (");
    final int _inputSize = rowIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The query is acquired with exactly one slot per id; for example, three ids give three slots
    // starting at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (Integer _item : rowIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CrashStats>>() {
      @Override
      @NonNull
      public List<CrashStats> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
          final int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfCrashJson = CursorUtil.getColumnIndexOrThrow(_cursor, "crashJson");
          final int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
          final int _cursorIndexOfSessionStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
          final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfFirstAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp");
          final int _cursorIndexOfLastAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp");
          // Rows are mapped in cursor order. Ids that match no row are simply absent, so the
          // result can be shorter than rowIds.
          final List<CrashStats> _result = new ArrayList<CrashStats>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CrashStats _item_1;
            final int _tmpDeviceRowId;
            _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
            final int _tmpUserRowId;
            _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
            _item_1 = new CrashStats(_tmpDeviceRowId,_tmpUserRowId);
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _item_1.setRowId(_tmpRowId);
            final String _tmpCrashJson;
            if (_cursor.isNull(_cursorIndexOfCrashJson)) {
              _tmpCrashJson = null;
            } else {
              _tmpCrashJson = _cursor.getString(_cursorIndexOfCrashJson);
            }
            _item_1.setCrashJson(_tmpCrashJson);
            final int _tmpSyncFailedCounter;
            _tmpSyncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter);
            _item_1.setSyncFailedCounter(_tmpSyncFailedCounter);
            final long _tmpSessionStartTime;
            _tmpSessionStartTime = _cursor.getLong(_cursorIndexOfSessionStartTime);
            _item_1.setSessionStartTime(_tmpSessionStartTime);
            final int _tmpRetryCount;
            _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
            _item_1.setRetryCount(_tmpRetryCount);
            final long _tmpFirstAttemptTimestamp;
            _tmpFirstAttemptTimestamp = _cursor.getLong(_cursorIndexOfFirstAttemptTimestamp);
            _item_1.setFirstAttemptTimestamp(_tmpFirstAttemptTimestamp);
            final long _tmpLastAttemptTimestamp;
            _tmpLastAttemptTimestamp = _cursor.getLong(_cursorIndexOfLastAttemptTimestamp);
            _item_1.setLastAttemptTimestamp(_tmpLastAttemptTimestamp);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object insert(final CrashStats crash, final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the new row's id. Because the SQL uses OR ABORT, a
          // constraint conflict throws, the success mark is skipped, and endTransaction rolls
          // back.
          final long _result = __insertionAdapterOfCrashStats.insertAndReturnId(crash);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object resetAttempt(final List<Integer> rowIds, final long lastAttemptTime,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // retryCount drops by one but never below 0: a row at 3 becomes 2, and a row at 0 stays 0.
        // lastAttemptTimestamp is overwritten in the same statement.
        final StringBuilder _stringBuilder = new StringBuilder("UPDATE CrashStats SET retryCount = CASE WHEN retryCount > 0 THEN retryCount - 1 ELSE 0 END, lastAttemptTimestamp =?  WHERE rowId IN (");
        final int _inputSize = rowIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _query = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_query);
        int _argIndex = 1;
        // The timestamp takes slot 1, so the ids start at slot 2. For two ids the slots are 1
        // (time), 2 and 3.
        _stmt.bindLong(_argIndex, lastAttemptTime);
        _argIndex = 2;
        for (Integer _item : rowIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg2);
  }

  @Override
  public Object updateAll(final List<CrashStats> crashes,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the update once per entity, each matched by its rowId, inside one
          // transaction. If any single update throws, the whole batch rolls back.
          __updateAdapterOfCrashStats.handleMultiple(crashes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object updatePreviousSyncTime(final List<Integer> rowIds, final long lastAttemptTime,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Only lastAttemptTimestamp changes here; retryCount and the other counters are left as
        // they are.
        final StringBuilder _stringBuilder = new StringBuilder("UPDATE CrashStats SET lastAttemptTimestamp = ? WHERE rowId IN (");
        final int _inputSize = rowIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _query = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_query);
        int _argIndex = 1;
        // The time fills slot 1, ahead of the IN list, exactly as in resetAttempt.
        _stmt.bindLong(_argIndex, lastAttemptTime);
        _argIndex = 2;
        for (Integer _item : rowIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg2);
  }

  @Override
  public Object updateSyncFailedCounter(final List<Integer> rowIds,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Each listed row's counter rises by one per call. Once it reaches the threshold given to
        // deleteCrashesWithSyncFailedThresold, that method removes the row. For example, with a
        // threshold of 3, a row at 2 is deleted after one more failure.
        final StringBuilder _stringBuilder = new StringBuilder("UPDATE CrashStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId in (");
        final int _inputSize = rowIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _query = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_query);
        int _argIndex = 1;
        for (Integer _item : rowIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The empty list signals that this DAO needs no type converters: every column maps to an int,
    // long or String.
    return Collections.emptyList();
  }
}

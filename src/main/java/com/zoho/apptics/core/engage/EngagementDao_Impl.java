/*
 * Data access for the EngagementStats table, built on Room and SQLite with Kotlin coroutine
 * continuations. Each write runs one adapter or shared statement inside its own transaction
 * through CoroutinesRoom.execute, and the caller's continuation receives the result. Shared
 * statements are acquired, bound, executed and released on every call, so the compiled SQL is
 * reused across calls. Each read binds its arguments to a pooled query and maps the first cursor
 * row to an EngagementStats or to null. Rows carry a sync-failure counter, a retry count and
 * attempt timestamps; the delete methods prune rows by those counters or by how old the session
 * start is.
 */
package com.zoho.apptics.core.engage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;

public final class EngagementDao_Impl implements EngagementDao {
  /**
   * The one database that every transaction, statement and query below begins, runs and ends on.
   */
  private final RoomDatabase __db;

  /**
   * Writes all nine columns of a new row in the order of the INSERT column list.
   */
  private final EntityInsertionAdapter<EngagementStats> __insertionAdapterOfEngagementStats;

  /**
   * Rewrites every column of the row whose stored rowId equals the entity's rowId.
   */
  private final EntityDeletionOrUpdateAdapter<EngagementStats> __updateAdapterOfEngagementStats;

  /**
   * Each shared statement is compiled for reuse; acquire hands it out and the matching release in
   * a finally block returns it for the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncFailedCounter;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEngagement;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWithSyncFailedThreshold;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAttemptsExceed;

  private final SharedSQLiteStatement __preparedStmtOfResetAttempt;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePreviousSyncTime;

  public EngagementDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEngagementStats = new EntityInsertionAdapter<EngagementStats>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final EngagementStats entity) {
        // Positions 1 to 9 must follow the column order in createQuery; most values are longs, so
        // two swapped binds would store values in the wrong columns without any error.
        statement.bindLong(1, entity.getDeviceRowId());
        statement.bindLong(2, entity.getUserRowId());
        statement.bindLong(3, entity.getRowId());
        statement.bindLong(4, entity.getSessionStartTime());
        // A null statsJson is stored as SQL NULL, and the fetch methods read it back as null.
        if (entity.getStatsJson() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStatsJson());
        }
        statement.bindLong(6, entity.getSyncFailedCounter());
        statement.bindLong(7, entity.getRetryCount());
        statement.bindLong(8, entity.getFirstAttemptTimestamp());
        statement.bindLong(9, entity.getLastAttemptTimestamp());
      }

      @Override
      public String createQuery() {
        // A rowId of 0 passes through nullif(?, 0) as NULL, so SQLite assigns the row id of a new
        // entity. OR ABORT makes a conflict throw, which leaves the transaction unmarked and rolls
        // it back.
        return "INSERT OR ABORT INTO `EngagementStats` (`deviceRowId`,`userRowId`,`rowId`,`sessionStartTime`,`statsJson`,`syncFailedCounter`,`retryCount`,`firstAttemptTimestamp`,`lastAttemptTimestamp`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfEngagementStats = new EntityDeletionOrUpdateAdapter<EngagementStats>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final EngagementStats entity) {
        statement.bindLong(1, entity.getDeviceRowId());
        statement.bindLong(2, entity.getUserRowId());
        statement.bindLong(3, entity.getRowId());
        statement.bindLong(4, entity.getSessionStartTime());
        if (entity.getStatsJson() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStatsJson());
        }
        statement.bindLong(6, entity.getSyncFailedCounter());
        statement.bindLong(7, entity.getRetryCount());
        statement.bindLong(8, entity.getFirstAttemptTimestamp());
        statement.bindLong(9, entity.getLastAttemptTimestamp());
        // The tenth parameter is the WHERE key and repeats the entity's rowId; if no row has that
        // id, nothing is updated.
        statement.bindLong(10, entity.getRowId());
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `EngagementStats` SET `deviceRowId` = ?,`userRowId` = ?,`rowId` = ?,`sessionStartTime` = ?,`statsJson` = ?,`syncFailedCounter` = ?,`retryCount` = ?,`firstAttemptTimestamp` = ?,`lastAttemptTimestamp` = ? WHERE `rowId` = ?";
      }
    };
    this.__preparedStmtOfUpdateSyncFailedCounter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The increment is done inside SQL, so the old value is never read into Java. A rowId with
        // no row changes nothing.
        final String _query = "UPDATE EngagementStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEngagement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EngagementStats WHERE rowId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWithSyncFailedThreshold = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bound is inclusive: with threshold 3, rows whose counter is 3, 4 or more are
        // deleted.
        final String _query = "DELETE FROM EngagementStats WHERE syncFailedCounter >= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOlderData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows strictly older than the cutoff are deleted, and a sessionStartTime of 0 is
        // never deleted. With cutoff 1000, a row at 999 is removed and rows at 1000 or 0 stay.
        final String _query = "DELETE FROM EngagementStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAttemptsExceed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The limit of 5 retries is fixed in the SQL, which is why deleteAttemptsExceed takes no
        // argument.
        final String _query = "DELETE FROM EngagementStats WHERE retryCount >= 5";
        return _query;
      }
    };
    this.__preparedStmtOfResetAttempt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Lowers retryCount by one but never below zero (3 becomes 2, 0 stays 0) and stamps the
        // attempt time in the same statement. Parameter 1 is the time and parameter 2 is the
        // rowId.
        final String _query = "UPDATE EngagementStats SET retryCount = CASE WHEN retryCount > 0 THEN retryCount - 1 ELSE 0 END, lastAttemptTimestamp = ? WHERE rowId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePreviousSyncTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets only the attempt time; retryCount and every other column keep their values.
        final String _query = "UPDATE EngagementStats SET lastAttemptTimestamp = ? WHERE rowId = ?";
        return _query;
      }
    };
  }

  /**
   * Lists the type converters this DAO needs; the list is empty because each column maps directly
   * to an int, long or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final EngagementStats engagementStats,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the callable as a transactional write, and the returned Object is the
    // suspend result handed back through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
          // insert back; the exception still reaches the caller.
          __insertionAdapterOfEngagementStats.insert(engagementStats);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final EngagementStats engagementStats,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE for the entity's rowId; a row that no longer exists is not an
          // error, and the table stays as it was.
          __updateAdapterOfEngagementStats.handle(engagementStats);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSyncFailedCounter(final int rowId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Arguments are bound before the transaction opens, and release sits in finally so the
        // statement is returned even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncFailedCounter.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, rowId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSyncFailedCounter.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteEngagement(final int rowId, final Continuation<? super Unit> $completion)
      {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Deletes at most one row, the one with this exact rowId; an unknown id deletes nothing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEngagement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, rowId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteEngagement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteWithSyncFailedThreshold(final int threshold,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Removes every row whose failure count has reached the threshold, as the inclusive
        // example at the SQL shows.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithSyncFailedThreshold.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, threshold);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteWithSyncFailedThreshold.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteOlderData(final long timeInMillisBefore,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderData.acquire();
        int _argIndex = 1;
        // The cutoff is compared directly with sessionStartTime, so both must use the same time
        // unit.
        _stmt.bindLong(_argIndex, timeInMillisBefore);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOlderData.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAttemptsExceed(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Nothing is bound because the retry limit is written into the SQL.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAttemptsExceed.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAttemptsExceed.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object resetAttempt(final int rowId, final long lastAttemptTime,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetAttempt.acquire();
        int _argIndex = 1;
        // Binding order follows the SQL, where the timestamp comes before the rowId in the WHERE
        // clause; swapping them would stamp the wrong row.
        _stmt.bindLong(_argIndex, lastAttemptTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, rowId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfResetAttempt.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePreviousSyncTime(final int rowId, final long lastAttemptTime,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePreviousSyncTime.acquire();
        int _argIndex = 1;
        // Same binding order as resetAttempt: the timestamp goes at position 1 and the row key at
        // position 2.
        _stmt.bindLong(_argIndex, lastAttemptTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, rowId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdatePreviousSyncTime.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object fetchEngagement(final int rowId,
      final Continuation<? super EngagementStats> $completion) {
    // Returns the row just before the given id: with rows 3, 5 and 8, passing 8 returns row 5 and
    // passing 3 returns null.
    final String _sql = "SELECT * FROM EngagementStats WHERE rowId < ? ORDER BY rowId DESC LIMIT 1";
    // The second argument is the number of placeholders; the pooled query is released in the
    // finally block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rowId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag makes this a plain read with no transaction around it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EngagementStats>() {
      @Override
      public EngagementStats call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name because the query is SELECT *, and a missing column throws
          // rather than returning the wrong index.
          final int _cursorIndexOfDeviceRowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
          final int _cursorIndexOfUserRowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
          final int _cursorIndexOfRowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfSessionStartTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
          final int _cursorIndexOfStatsJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "statsJson");
          final int _cursorIndexOfSyncFailedCounter = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
          final int _cursorIndexOfRetryCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfFirstAttemptTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp");
          final int _cursorIndexOfLastAttemptTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp");
          final EngagementStats _result;
          // Only the first row is mapped; LIMIT 1 makes it the only one.
          if (_cursor.moveToFirst()) {
            final int _tmpDeviceRowId;
            _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
            final int _tmpUserRowId;
            _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
            // deviceRowId and userRowId go through the constructor, and every other column is set
            // afterward with a setter.
            _result = new EngagementStats(_tmpDeviceRowId,_tmpUserRowId);
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _result.setRowId(_tmpRowId);
            final long _tmpSessionStartTime;
            _tmpSessionStartTime = _cursor.getLong(_cursorIndexOfSessionStartTime);
            _result.setSessionStartTime(_tmpSessionStartTime);
            final String _tmpStatsJson;
            // A stored NULL statsJson stays null on the returned entity.
            if (_cursor.isNull(_cursorIndexOfStatsJson)) {
              _tmpStatsJson = null;
            } else {
              _tmpStatsJson = _cursor.getString(_cursorIndexOfStatsJson);
            }
            _result.setStatsJson(_tmpStatsJson);
            final int _tmpSyncFailedCounter;
            _tmpSyncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter);
            _result.setSyncFailedCounter(_tmpSyncFailedCounter);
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
            // No matching row gives null, so callers must handle that case.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query released even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object fetchEngagement(final Continuation<? super EngagementStats> $completion) {
    // Returns the row with the highest rowId, or null when the table is empty.
    final String _sql = "SELECT * FROM EngagementStats ORDER BY rowId DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EngagementStats>() {
      @Override
      public EngagementStats call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceRowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
          final int _cursorIndexOfUserRowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
          final int _cursorIndexOfRowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfSessionStartTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
          final int _cursorIndexOfStatsJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "statsJson");
          final int _cursorIndexOfSyncFailedCounter = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
          final int _cursorIndexOfRetryCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfFirstAttemptTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp");
          final int _cursorIndexOfLastAttemptTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp");
          final EngagementStats _result;
          if (_cursor.moveToFirst()) {
            final int _tmpDeviceRowId;
            _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
            final int _tmpUserRowId;
            _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
            _result = new EngagementStats(_tmpDeviceRowId,_tmpUserRowId);
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _result.setRowId(_tmpRowId);
            final long _tmpSessionStartTime;
            _tmpSessionStartTime = _cursor.getLong(_cursorIndexOfSessionStartTime);
            _result.setSessionStartTime(_tmpSessionStartTime);
            final String _tmpStatsJson;
            if (_cursor.isNull(_cursorIndexOfStatsJson)) {
              _tmpStatsJson = null;
            } else {
              _tmpStatsJson = _cursor.getString(_cursorIndexOfStatsJson);
            }
            _result.setStatsJson(_tmpStatsJson);
            final int _tmpSyncFailedCounter;
            _tmpSyncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter);
            _result.setSyncFailedCounter(_tmpSyncFailedCounter);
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
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getEngagement(final int rowId,
      final Continuation<? super EngagementStats> $completion) {
    // Looks up an exact rowId and returns null when no row has it.
    final String _sql = "SELECT * FROM EngagementStats WHERE rowId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rowId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EngagementStats>() {
      @Override
      public EngagementStats call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceRowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
          final int _cursorIndexOfUserRowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
          final int _cursorIndexOfRowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfSessionStartTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
          final int _cursorIndexOfStatsJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "statsJson");
          final int _cursorIndexOfSyncFailedCounter = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
          final int _cursorIndexOfRetryCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfFirstAttemptTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp");
          final int _cursorIndexOfLastAttemptTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp");
          final EngagementStats _result;
          if (_cursor.moveToFirst()) {
            final int _tmpDeviceRowId;
            _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
            final int _tmpUserRowId;
            _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
            _result = new EngagementStats(_tmpDeviceRowId,_tmpUserRowId);
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _result.setRowId(_tmpRowId);
            final long _tmpSessionStartTime;
            _tmpSessionStartTime = _cursor.getLong(_cursorIndexOfSessionStartTime);
            _result.setSessionStartTime(_tmpSessionStartTime);
            final String _tmpStatsJson;
            if (_cursor.isNull(_cursorIndexOfStatsJson)) {
              _tmpStatsJson = null;
            } else {
              _tmpStatsJson = _cursor.getString(_cursorIndexOfStatsJson);
            }
            _result.setStatsJson(_tmpStatsJson);
            final int _tmpSyncFailedCounter;
            _tmpSyncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter);
            _result.setSyncFailedCounter(_tmpSyncFailedCounter);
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
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object count(final Continuation<? super Integer> $completion) {
    // COUNT(*) returns exactly one row, with 0 for an empty table.
    final String _sql = "SELECT COUNT(*) FROM EngagementStats";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // The count comes back boxed, and a NULL column or a missing row would give null
            // instead of a number.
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
          // The count query is released here on every path, just like the entity reads.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}

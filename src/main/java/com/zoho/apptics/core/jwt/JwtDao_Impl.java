/*
 * Stores and reads AppticsJwtInfo rows in a Room table through suspending methods that take a
 * Continuation and hand their work to CoroutinesRoom.execute. The constructor builds the insert
 * adapter, the update adapter and the delete-all statement once, and every call reuses them
 * against the same database. insert, update and clear each run in a write transaction. getJwtInfo
 * reads back at most one row for a device id. One Converters instance turns the mappedUserIds list
 * into a single text column on write and back into a list on read.
 */
package com.zoho.apptics.core.jwt;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;

import com.zoho.apptics.core.Converters;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;

public final class JwtDao_Impl implements JwtDao {
  /**
   * The database that every adapter, statement and query here is bound to, and on which each
   * method opens its transaction.
   */
  private final RoomDatabase __db;

  /**
   * Writes all seven columns of one entity; with OR ABORT, a constraint conflict throws instead of
   * replacing the existing row.
   */
  private final EntityInsertionAdapter<AppticsJwtInfo> __insertionAdapterOfAppticsJwtInfo;

  /**
   * Rewrites every column of the row whose mappedDeviceId equals the entity's own id.
   */
  private final EntityDeletionOrUpdateAdapter<AppticsJwtInfo> __updateAdapterOfAppticsJwtInfo;

  /**
   * Holds one compiled delete statement; callers must acquire it and then release it so later
   * clear calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Serializes mappedUserIds for writes and parses it on reads; the insert, update and query paths
   * all share this one instance.
   */
  private final Converters __converters = new Converters();

  public JwtDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppticsJwtInfo = new EntityInsertionAdapter<AppticsJwtInfo>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes: mappedDeviceId is 1 and mappedUserIds is
        // 7.
        return "INSERT OR ABORT INTO `AppticsJwtInfo` (`mappedDeviceId`,`authToken`,`fetchedTimeInMillis`,`isAnonymous`,`anonymousIdTime`,`mappedIdForRefresh`,`mappedUserIds`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final AppticsJwtInfo entity) {
        // Each nullable string is bound as SQL NULL rather than passed to bindString.
        if (entity.getMappedDeviceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMappedDeviceId());
        }
        if (entity.getAuthToken() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAuthToken());
        }
        statement.bindLong(3, entity.getFetchedTimeInMillis());
        // The boolean is stored as an integer, for example true becomes 1; the read path treats
        // any nonzero value as true.
        final int _tmp = entity.isAnonymous() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getAnonymousIdTime());
        if (entity.getMappedIdForRefresh() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMappedIdForRefresh());
        }
        // The list is stored as one string, and a null converter result is stored as NULL.
        final String _tmp_1 = __converters.fromListToString(entity.getMappedUserIds());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfAppticsJwtInfo = new EntityDeletionOrUpdateAdapter<AppticsJwtInfo>(__db) {
      @Override
      public String createQuery() {
        // Parameter 8 in the WHERE clause is the match key; if no row has that id, nothing is
        // changed and nothing is thrown.
        return "UPDATE OR ABORT `AppticsJwtInfo` SET `mappedDeviceId` = ?,`authToken` = ?,`fetchedTimeInMillis` = ?,`isAnonymous` = ?,`anonymousIdTime` = ?,`mappedIdForRefresh` = ?,`mappedUserIds` = ? WHERE `mappedDeviceId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final AppticsJwtInfo entity) {
        if (entity.getMappedDeviceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMappedDeviceId());
        }
        if (entity.getAuthToken() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAuthToken());
        }
        statement.bindLong(3, entity.getFetchedTimeInMillis());
        final int _tmp = entity.isAnonymous() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getAnonymousIdTime());
        if (entity.getMappedIdForRefresh() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMappedIdForRefresh());
        }
        final String _tmp_1 = __converters.fromListToString(entity.getMappedUserIds());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        // Binding the same id to both 1 and 8 means an update can never change which device id a
        // row has.
        if (entity.getMappedDeviceId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMappedDeviceId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every stored row.
        final String _query = "DELETE FROM AppticsJwtInfo";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final AppticsJwtInfo info,
      final Continuation<? super Unit> continuation) {
    // The true argument marks this as a transactional write, and the call suspends the coroutine
    // until the callable finishes.
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAppticsJwtInfo.insert(info);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final AppticsJwtInfo info,
      final Continuation<? super Unit> continuation) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows it updated, but that count is discarded here, so
          // callers cannot tell whether any row matched.
          __updateAdapterOfAppticsJwtInfo.handle(info);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clear(final Continuation<? super Unit> continuation) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and is released in finally only
        // after endTransaction, so it is returned on failure too.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getJwtInfo(final String mappedDeviceId,
      final Continuation<? super AppticsJwtInfo> continuation) {
    // LIKE is used rather than =, so % and _ in the id act as wildcards, and SQLite compares ASCII
    // letters without regard to case.
    final String _sql = "SELECT * FROM AppticsJwtInfo WHERE mappedDeviceId LIKE ?";
    // Takes a pooled query with room for one bound argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (mappedDeviceId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, mappedDeviceId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AppticsJwtInfo>() {
      @Override
      public AppticsJwtInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column position is looked up by name, and the lookup throws if a column is
          // missing from the result.
          final int _cursorIndexOfMappedDeviceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mappedDeviceId");
          final int _cursorIndexOfAuthToken = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "authToken");
          final int _cursorIndexOfFetchedTimeInMillis = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fetchedTimeInMillis");
          final int _cursorIndexOfIsAnonymous = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAnonymous");
          final int _cursorIndexOfAnonymousIdTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousIdTime");
          final int _cursorIndexOfMappedIdForRefresh = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mappedIdForRefresh");
          final int _cursorIndexOfMappedUserIds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mappedUserIds");
          final AppticsJwtInfo _result;
          // Only the first row is mapped: extra rows matched by LIKE are ignored, and an empty
          // result yields null.
          if (_cursor.moveToFirst()) {
            final String _tmpMappedDeviceId;
            if (_cursor.isNull(_cursorIndexOfMappedDeviceId)) {
              _tmpMappedDeviceId = null;
            } else {
              _tmpMappedDeviceId = _cursor.getString(_cursorIndexOfMappedDeviceId);
            }
            final String _tmpAuthToken;
            if (_cursor.isNull(_cursorIndexOfAuthToken)) {
              _tmpAuthToken = null;
            } else {
              _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
            }
            final long _tmpFetchedTimeInMillis;
            _tmpFetchedTimeInMillis = _cursor.getLong(_cursorIndexOfFetchedTimeInMillis);
            final boolean _tmpIsAnonymous;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAnonymous);
            _tmpIsAnonymous = _tmp != 0;
            // The constructor takes four fields, and the other three columns are set through
            // setters right after.
            _result = new AppticsJwtInfo(_tmpMappedDeviceId,_tmpAuthToken,_tmpFetchedTimeInMillis,_tmpIsAnonymous);
            _result.setAnonymousIdTime(_cursor.getLong(_cursorIndexOfAnonymousIdTime));
            final String _tmpMappedIdForRefresh;
            if (_cursor.isNull(_cursorIndexOfMappedIdForRefresh)) {
              _tmpMappedIdForRefresh = null;
            } else {
              _tmpMappedIdForRefresh = _cursor.getString(_cursorIndexOfMappedIdForRefresh);
            }
            _result.setMappedIdForRefresh(_tmpMappedIdForRefresh);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMappedUserIds)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMappedUserIds);
            }
            // The converter receives the raw column value, which may be null when the column is
            // NULL.
            _result.setMappedUserIds(__converters.fromStringToList(_tmp_1));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query is released on every path, including when
          // mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list, so no converter classes are named as required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

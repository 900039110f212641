/*
 * Stores and loads AppticsUserInfo records in the AppticsUserInfo table of a RoomDatabase,
 * exposing most operations as suspending calls that take a Continuation and finish through
 * CoroutinesRoom.execute. Writes use four statement holders built once in the constructor: an
 * insert-or-replace adapter, an update-by-rowId adapter, and two statements that update every row
 * of the table. Each write opens its own transaction, and the one combined operation runs inside
 * withTransaction. All four lookups map a row the same way: they build the entity from userId,
 * appVersionId and isCurrent, fill the other seven columns through setters, and return null when
 * no row matches.
 */
package com.zoho.apptics.core.user;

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

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // The database every statement, query and transaction in this class runs against; all the
  // adapters below are bound to this same instance.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and its binder; insert uses it to write one entity and
  // get back the new row id.
  private final EntityInsertionAdapter<AppticsUserInfo> __insertionAdapterOfAppticsUserInfo;

  // Holds the UPDATE statement keyed on rowId; update uses it to overwrite every column of the
  // matching row.
  private final EntityDeletionOrUpdateAdapter<AppticsUserInfo> __updateAdapterOfAppticsUserInfo;

  // Holds a reusable statement that clears isCurrent on every row; updateIsCurrentToFalse acquires
  // it and releases it after each use.
  private final SharedSQLiteStatement __preparedStmtOfUpdateIsCurrentToFalse;

  // Holds a reusable statement that blanks three identifier columns on every row; resetUsers
  // acquires it and releases it after each use.
  private final SharedSQLiteStatement __preparedStmtOfResetUsers;

  // Builds the four statement holders once, up front, so that each DAO call only binds values and
  // executes. The SQL text is fixed here, and the binders below must match its placeholder order
  // exactly.
  public UserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppticsUserInfo = new EntityInsertionAdapter<AppticsUserInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Columns and placeholders line up one to one, so binder index 4 feeds rowId through
        // nullif(?, 0): a bound 0 becomes NULL and the database's own rule for a NULL in that
        // column applies, while any other value is stored as given. OR REPLACE means a row that
        // clashes on a unique or primary key is deleted and replaced rather than causing an error.
        return "INSERT OR REPLACE INTO `AppticsUserInfo` (`userId`,`appVersionId`,`isCurrent`,`rowId`,`appticsUserId`,`orgId`,`appticsOrgId`,`fromOldSDK`,`isCustomerTracked`,`userProperties`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppticsUserInfo entity) {
        // Each nullable string column binds SQL NULL when the getter returns null, because
        // bindString does not accept null; the same pattern repeats for indexes 2, 5, 6, 7 and 10.
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
        if (entity.getAppVersionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAppVersionId());
        }
        // SQLite has no boolean type, so isCurrent is stored as 1 for true and 0 for false; the
        // lookups turn it back with != 0.
        final int _tmp = entity.isCurrent() ? 1 : 0;
        statement.bindLong(3, _tmp);
        // rowId is always bound as a number; for example, rowId 0 reaches nullif as 0 and is
        // turned into NULL by the SQL, while rowId 7 is stored as 7.
        statement.bindLong(4, entity.getRowId());
        if (entity.getAppticsUserId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAppticsUserId());
        }
        if (entity.getOrgId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getOrgId());
        }
        if (entity.getAppticsOrgId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAppticsOrgId());
        }
        // fromOldSDK and isCustomerTracked follow the same 1/0 encoding as isCurrent, at indexes 8
        // and 9.
        final int _tmp_1 = entity.getFromOldSDK() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2 = entity.isCustomerTracked() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        if (entity.getUserProperties() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getUserProperties());
        }
      }
    };
    // The update binder repeats the insert binder for indexes 1 to 10 and adds an eleventh value
    // for the WHERE clause.
    this.__updateAdapterOfAppticsUserInfo = new EntityDeletionOrUpdateAdapter<AppticsUserInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint clash stop this statement and undo its change with an error.
        // If no row has the given rowId, nothing is changed and no error is raised.
        return "UPDATE OR ABORT `AppticsUserInfo` SET `userId` = ?,`appVersionId` = ?,`isCurrent` = ?,`rowId` = ?,`appticsUserId` = ?,`orgId` = ?,`appticsOrgId` = ?,`fromOldSDK` = ?,`isCustomerTracked` = ?,`userProperties` = ? WHERE `rowId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppticsUserInfo entity) {
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
        if (entity.getAppVersionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAppVersionId());
        }
        final int _tmp = entity.isCurrent() ? 1 : 0;
        statement.bindLong(3, _tmp);
        // Here rowId is written as it stands, with no nullif, so the SET keeps the row's key
        // unchanged when index 11 carries the same value.
        statement.bindLong(4, entity.getRowId());
        if (entity.getAppticsUserId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAppticsUserId());
        }
        if (entity.getOrgId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getOrgId());
        }
        if (entity.getAppticsOrgId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAppticsOrgId());
        }
        final int _tmp_1 = entity.getFromOldSDK() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2 = entity.isCustomerTracked() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        if (entity.getUserProperties() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getUserProperties());
        }
        // Binds the WHERE rowId = ? placeholder; the entity's rowId both selects the target row
        // and is written back into it.
        statement.bindLong(11, entity.getRowId());
      }
    };
    // This statement has no WHERE clause and no placeholders, so each execution sets isCurrent to
    // 0 in every row of the table.
    this.__preparedStmtOfUpdateIsCurrentToFalse = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // After this runs, getCurrentUser returns null until some row is written with isCurrent
        // true again.
        final String _query = "UPDATE AppticsUserInfo SET isCurrent = 0";
        return _query;
      }
    };
    // This statement also has no WHERE clause, so it touches every row. It leaves userId, orgId,
    // isCurrent, rowId, fromOldSDK, isCustomerTracked and userProperties unchanged.
    this.__preparedStmtOfResetUsers = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE AppticsUserInfo SET appticsUserId = '', appticsOrgId = '', appVersionId = ''";
        return _query;
      }
    };
  }

  // Looks up the one row flagged current and returns it as an entity, or null if no row has
  // isCurrent = 1.
  @Override
  @NonNull
  public Object getCurrentUser(@NonNull final Continuation<? super AppticsUserInfo> $completion) {
    // LIMIT 1 keeps the result to a single row. If several rows are flagged, SQL does not fix
    // which one comes back because there is no ORDER BY.
    final String _sql = "SELECT * FROM AppticsUserInfo WHERE isCurrent = 1 LIMIT 1";
    // The second argument is the placeholder count, here zero. The pooled query object must be
    // released once, which the finally block below does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets CoroutinesRoom cancel the running SQLite query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false argument means this read is not wrapped in a transaction. The Callable runs off
    // the caller's thread, and its return value resumes $completion.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AppticsUserInfo>() {
      @Override
      @Nullable
      public AppticsUserInfo call() throws Exception {
        // The first false asks for a plain cursor rather than a copy, and null is passed for the
        // cancellation signal at this point.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once, before any row is read; a missing column
          // throws IllegalArgumentException instead of reading the wrong field.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAppVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionId");
          final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfAppticsUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsUserId");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfAppticsOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsOrgId");
          final int _cursorIndexOfFromOldSDK = CursorUtil.getColumnIndexOrThrow(_cursor, "fromOldSDK");
          final int _cursorIndexOfIsCustomerTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomerTracked");
          final int _cursorIndexOfUserProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "userProperties");
          final AppticsUserInfo _result;
          // moveToFirst is false on an empty result, which leads to the null branch. Otherwise
          // only the first row is read.
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpAppVersionId;
            if (_cursor.isNull(_cursorIndexOfAppVersionId)) {
              _tmpAppVersionId = null;
            } else {
              _tmpAppVersionId = _cursor.getString(_cursorIndexOfAppVersionId);
            }
            final boolean _tmpIsCurrent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCurrent);
            // Any nonzero stored value counts as true, so a stored 2 reads back as true, just as 1
            // does.
            _tmpIsCurrent = _tmp != 0;
            // Only userId, appVersionId and isCurrent go through the constructor; the other seven
            // fields are set one by one below, so an entity is never returned before they are
            // filled.
            _result = new AppticsUserInfo(_tmpUserId,_tmpAppVersionId,_tmpIsCurrent);
            final int _tmpRowId;
            // rowId is read with getInt, so the entity holds it as an int even though the binders
            // write it with bindLong.
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _result.setRowId(_tmpRowId);
            final String _tmpAppticsUserId;
            if (_cursor.isNull(_cursorIndexOfAppticsUserId)) {
              _tmpAppticsUserId = null;
            } else {
              _tmpAppticsUserId = _cursor.getString(_cursorIndexOfAppticsUserId);
            }
            _result.setAppticsUserId(_tmpAppticsUserId);
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            _result.setOrgId(_tmpOrgId);
            final String _tmpAppticsOrgId;
            if (_cursor.isNull(_cursorIndexOfAppticsOrgId)) {
              _tmpAppticsOrgId = null;
            } else {
              _tmpAppticsOrgId = _cursor.getString(_cursorIndexOfAppticsOrgId);
            }
            _result.setAppticsOrgId(_tmpAppticsOrgId);
            final boolean _tmpFromOldSDK;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFromOldSDK);
            _tmpFromOldSDK = _tmp_1 != 0;
            _result.setFromOldSDK(_tmpFromOldSDK);
            final boolean _tmpIsCustomerTracked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCustomerTracked);
            _tmpIsCustomerTracked = _tmp_2 != 0;
            _result.setCustomerTracked(_tmpIsCustomerTracked);
            final String _tmpUserProperties;
            if (_cursor.isNull(_cursorIndexOfUserProperties)) {
              _tmpUserProperties = null;
            } else {
              _tmpUserProperties = _cursor.getString(_cursorIndexOfUserProperties);
            }
            _result.setUserProperties(_tmpUserProperties);
          } else {
            // An empty result becomes null rather than an exception, so callers must handle a
            // missing user.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query object goes back to the pool. Both steps run
          // even if mapping throws, so neither the cursor nor the pooled object leaks.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Finds a user by appticsUserId and maps the first matching row in the same way as
  // getCurrentUser, or returns null if none match.
  @Override
  @NonNull
  public Object getUserWithAppticsId(@NonNull final String appticsUserId,
      @NonNull final Continuation<? super AppticsUserInfo> $completion) {
    // There is no LIMIT here. If several rows share this appticsUserId, only the first row the
    // cursor returns is mapped and the rest are ignored.
    final String _sql = "SELECT * FROM AppticsUserInfo WHERE appticsUserId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Arguments are bound before the query runs, on the calling thread. A null would bind SQL
    // NULL, and "= NULL" matches no row in SQL, so the result would be null.
    if (appticsUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appticsUserId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Runs the same non-transactional, cancellable read path as getCurrentUser.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AppticsUserInfo>() {
      @Override
      @Nullable
      public AppticsUserInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAppVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionId");
          final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfAppticsUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsUserId");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfAppticsOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsOrgId");
          final int _cursorIndexOfFromOldSDK = CursorUtil.getColumnIndexOrThrow(_cursor, "fromOldSDK");
          final int _cursorIndexOfIsCustomerTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomerTracked");
          final int _cursorIndexOfUserProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "userProperties");
          final AppticsUserInfo _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpAppVersionId;
            if (_cursor.isNull(_cursorIndexOfAppVersionId)) {
              _tmpAppVersionId = null;
            } else {
              _tmpAppVersionId = _cursor.getString(_cursorIndexOfAppVersionId);
            }
            final boolean _tmpIsCurrent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCurrent);
            _tmpIsCurrent = _tmp != 0;
            // The mapping from here on is the same as in getCurrentUser: three constructor values,
            // then setters for the remaining seven columns.
            _result = new AppticsUserInfo(_tmpUserId,_tmpAppVersionId,_tmpIsCurrent);
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _result.setRowId(_tmpRowId);
            final String _tmpAppticsUserId;
            if (_cursor.isNull(_cursorIndexOfAppticsUserId)) {
              _tmpAppticsUserId = null;
            } else {
              _tmpAppticsUserId = _cursor.getString(_cursorIndexOfAppticsUserId);
            }
            _result.setAppticsUserId(_tmpAppticsUserId);
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            _result.setOrgId(_tmpOrgId);
            final String _tmpAppticsOrgId;
            if (_cursor.isNull(_cursorIndexOfAppticsOrgId)) {
              _tmpAppticsOrgId = null;
            } else {
              _tmpAppticsOrgId = _cursor.getString(_cursorIndexOfAppticsOrgId);
            }
            _result.setAppticsOrgId(_tmpAppticsOrgId);
            final boolean _tmpFromOldSDK;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFromOldSDK);
            _tmpFromOldSDK = _tmp_1 != 0;
            _result.setFromOldSDK(_tmpFromOldSDK);
            final boolean _tmpIsCustomerTracked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCustomerTracked);
            _tmpIsCustomerTracked = _tmp_2 != 0;
            _result.setCustomerTracked(_tmpIsCustomerTracked);
            final String _tmpUserProperties;
            if (_cursor.isNull(_cursorIndexOfUserProperties)) {
              _tmpUserProperties = null;
            } else {
              _tmpUserProperties = _cursor.getString(_cursorIndexOfUserProperties);
            }
            _result.setUserProperties(_tmpUserProperties);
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

  // Finds a user by the pair of userId and orgId; both must match for a row to be returned.
  @Override
  @NonNull
  public Object getUserWithId(@NonNull final String userId, @NonNull final String orgId,
      @NonNull final Continuation<? super AppticsUserInfo> $completion) {
    // Both conditions must hold. A row with the right userId but a different orgId is not
    // returned.
    final String _sql = "SELECT * FROM AppticsUserInfo WHERE userId = ? and orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Placeholders are numbered from 1 in the order they appear in the SQL, so orgId takes index
    // 2.
    _argIndex = 2;
    if (orgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orgId);
    }
    // Returns the first matching row mapped as in the other lookups, or null when no row matches.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AppticsUserInfo>() {
      @Override
      @Nullable
      public AppticsUserInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAppVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionId");
          final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfAppticsUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsUserId");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfAppticsOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsOrgId");
          final int _cursorIndexOfFromOldSDK = CursorUtil.getColumnIndexOrThrow(_cursor, "fromOldSDK");
          final int _cursorIndexOfIsCustomerTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomerTracked");
          final int _cursorIndexOfUserProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "userProperties");
          final AppticsUserInfo _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpAppVersionId;
            if (_cursor.isNull(_cursorIndexOfAppVersionId)) {
              _tmpAppVersionId = null;
            } else {
              _tmpAppVersionId = _cursor.getString(_cursorIndexOfAppVersionId);
            }
            final boolean _tmpIsCurrent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCurrent);
            _tmpIsCurrent = _tmp != 0;
            _result = new AppticsUserInfo(_tmpUserId,_tmpAppVersionId,_tmpIsCurrent);
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _result.setRowId(_tmpRowId);
            final String _tmpAppticsUserId;
            if (_cursor.isNull(_cursorIndexOfAppticsUserId)) {
              _tmpAppticsUserId = null;
            } else {
              _tmpAppticsUserId = _cursor.getString(_cursorIndexOfAppticsUserId);
            }
            _result.setAppticsUserId(_tmpAppticsUserId);
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            _result.setOrgId(_tmpOrgId);
            final String _tmpAppticsOrgId;
            if (_cursor.isNull(_cursorIndexOfAppticsOrgId)) {
              _tmpAppticsOrgId = null;
            } else {
              _tmpAppticsOrgId = _cursor.getString(_cursorIndexOfAppticsOrgId);
            }
            _result.setAppticsOrgId(_tmpAppticsOrgId);
            final boolean _tmpFromOldSDK;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFromOldSDK);
            _tmpFromOldSDK = _tmp_1 != 0;
            _result.setFromOldSDK(_tmpFromOldSDK);
            final boolean _tmpIsCustomerTracked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCustomerTracked);
            _tmpIsCustomerTracked = _tmp_2 != 0;
            _result.setCustomerTracked(_tmpIsCustomerTracked);
            final String _tmpUserProperties;
            if (_cursor.isNull(_cursorIndexOfUserProperties)) {
              _tmpUserProperties = null;
            } else {
              _tmpUserProperties = _cursor.getString(_cursorIndexOfUserProperties);
            }
            _result.setUserProperties(_tmpUserProperties);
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

  // Finds a user by its numeric row key, the same key that update matches on.
  @Override
  @NonNull
  public Object getUserWithRowId(final int rowId,
      @NonNull final Continuation<? super AppticsUserInfo> $completion) {
    // Passing 0 here finds a row only if one is stored with rowId 0. Because the insert turns 0
    // into NULL, a row inserted with rowId 0 is not stored under that value by the binder.
    final String _sql = "SELECT * FROM AppticsUserInfo WHERE rowId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is widened to long for binding; there are no null checks because a primitive cannot
    // be null.
    _statement.bindLong(_argIndex, rowId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AppticsUserInfo>() {
      @Override
      @Nullable
      public AppticsUserInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAppVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionId");
          final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfAppticsUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsUserId");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfAppticsOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsOrgId");
          final int _cursorIndexOfFromOldSDK = CursorUtil.getColumnIndexOrThrow(_cursor, "fromOldSDK");
          final int _cursorIndexOfIsCustomerTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomerTracked");
          final int _cursorIndexOfUserProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "userProperties");
          final AppticsUserInfo _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpAppVersionId;
            if (_cursor.isNull(_cursorIndexOfAppVersionId)) {
              _tmpAppVersionId = null;
            } else {
              _tmpAppVersionId = _cursor.getString(_cursorIndexOfAppVersionId);
            }
            final boolean _tmpIsCurrent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCurrent);
            _tmpIsCurrent = _tmp != 0;
            _result = new AppticsUserInfo(_tmpUserId,_tmpAppVersionId,_tmpIsCurrent);
            final int _tmpRowId;
            // Same int read as the other lookups, so a stored key beyond int range would not come
            // back intact.
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _result.setRowId(_tmpRowId);
            final String _tmpAppticsUserId;
            if (_cursor.isNull(_cursorIndexOfAppticsUserId)) {
              _tmpAppticsUserId = null;
            } else {
              _tmpAppticsUserId = _cursor.getString(_cursorIndexOfAppticsUserId);
            }
            _result.setAppticsUserId(_tmpAppticsUserId);
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            _result.setOrgId(_tmpOrgId);
            final String _tmpAppticsOrgId;
            if (_cursor.isNull(_cursorIndexOfAppticsOrgId)) {
              _tmpAppticsOrgId = null;
            } else {
              _tmpAppticsOrgId = _cursor.getString(_cursorIndexOfAppticsOrgId);
            }
            _result.setAppticsOrgId(_tmpAppticsOrgId);
            final boolean _tmpFromOldSDK;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFromOldSDK);
            _tmpFromOldSDK = _tmp_1 != 0;
            _result.setFromOldSDK(_tmpFromOldSDK);
            final boolean _tmpIsCustomerTracked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCustomerTracked);
            _tmpIsCustomerTracked = _tmp_2 != 0;
            _result.setCustomerTracked(_tmpIsCustomerTracked);
            final String _tmpUserProperties;
            if (_cursor.isNull(_cursorIndexOfUserProperties)) {
              _tmpUserProperties = null;
            } else {
              _tmpUserProperties = _cursor.getString(_cursorIndexOfUserProperties);
            }
            _result.setUserProperties(_tmpUserProperties);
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

  // Writes one entity with insert-or-replace semantics and resumes with the row id that SQLite
  // reports for the new row.
  @Override
  @Nullable
  public Object insert(@NonNull final AppticsUserInfo userInfo,
      @NonNull final Continuation<? super Long> $completion) {
    // The true argument marks this as a write that runs in a transaction; CoroutinesRoom runs it
    // off the calling thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The explicit transaction makes the insert all-or-nothing; endTransaction commits only if
        // setTransactionSuccessful was reached first.
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the row id of the inserted row. With OR REPLACE, a clashing
          // row is removed and the new row gets the id that is returned.
          final Long _result = __insertionAdapterOfAppticsUserInfo.insertAndReturnId(userInfo);
          // This must come after the insert. If the insert throws, this line is skipped and
          // endTransaction rolls back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on both success and failure; without it the transaction would stay open on this
          // connection.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blanks appticsUserId, appticsOrgId and appVersionId across the whole table in one transaction
  // and resumes with Unit.
  @Override
  @Nullable
  public Object resetUsers(@NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Takes the shared compiled statement for this call. It is released only after the
        // transaction ends, so the same object is not handed out twice at once.
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetUsers.acquire();
        __db.beginTransaction();
        try {
          // The returned count of changed rows is not used. An empty table still commits and
          // completes normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction and inside finally, so the shared statement goes
          // back even when execution fails.
          __preparedStmtOfResetUsers.release(_stmt);
        }
      }
    }, $completion);
  }

  // Overwrites every column of the row whose rowId equals the entity's rowId, in its own
  // transaction.
  @Override
  @Nullable
  public Object update(@NonNull final AppticsUserInfo userInfo,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity through the update adapter and runs it. Its affected-row count
          // is not used, so an entity whose rowId matches no row completes silently.
          __updateAdapterOfAppticsUserInfo.handle(userInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Clears the current flag on all rows at once and resumes with Unit. It uses the same acquire,
  // transaction and release order as resetUsers.
  @Override
  @Nullable
  public Object updateIsCurrentToFalse(@NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquiring before beginTransaction keeps the statement owned across the whole
        // transaction, and the finally below returns it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsCurrentToFalse.acquire();
        __db.beginTransaction();
        try {
          // Every row is updated whether or not it was flagged; the count of affected rows is not
          // used.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateIsCurrentToFalse.release(_stmt);
        }
      }
    }, $completion);
  }

  // Bridges the interface's default method body into a function that withTransaction can call with
  // its own continuation.
  private Object updateUserAndUpdateIsCurrentWork(final AppticsUserInfo userInfo,
      final Continuation<? super Unit> $completion) {
    // Passes this DAO as the receiver, so whatever DAO calls that default body makes go through
    // this class and share the open transaction.
    return UserDao.DefaultImpls.updateUserAndUpdateIsCurrent(this, userInfo, $completion);
  }

  // Unlike the other methods it does not use CoroutinesRoom.execute. The transaction wraps the
  // whole default body, so if any step throws, every write made in it is rolled back together.
  @Override
  public Object updateUserAndUpdateIsCurrent(@NonNull final AppticsUserInfo userInfo,
      @NonNull final Continuation<? super Unit> $completion) {
    // Runs the interface's default implementation inside a database transaction.
    return androidx.room.RoomDatabaseKt.withTransaction(__db, (__cont) -> updateUserAndUpdateIsCurrentWork(userInfo, __cont), $completion);
  }

  // Returns an empty list because every column maps directly to a String, int or boolean, so no
  // type converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

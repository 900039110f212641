/*
 * Stores PNStats rows in SQLite through Room: inserting, reading pages, counting sync failures and
 * pruning. Each public method hands a Callable to CoroutinesRoom.execute, so it runs as a
 * suspending call off the caller's thread. Every write runs between beginTransaction and
 * endTransaction and is committed only after setTransactionSuccessful, so a statement that throws
 * is rolled back. Fixed-shape deletes are compiled once as shared statements and acquired and
 * released per call. Queries over a list of rowIds are built per call because their placeholder
 * count follows the list size. updateSyncFailedCounter raises a row's counter and
 * deleteWithSyncFailedThreshold removes rows whose counter has reached a limit.
 */
package com.zoho.apptics.pns;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

public final class PNStatsDao_Impl implements PNStatsDao {

    /**
     * Source of every transaction and compiled statement in this class.
     */
    private final RoomDatabase __db;

    /**
     * Binds a PNStats into the insert statement; only insert uses it.
     */
    private final EntityInsertionAdapter<PNStats> __insertionAdapterOfPNStats;

    /**
     * Compiled on first acquire and reused. Each acquire must be paired with a release, which is
     * done in a finally block below.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteWithSyncFailedThreshold;

    private final SharedSQLiteStatement __preparedStmtOfDeleteOlderData;

    public PNStatsDao_Impl(final RoomDatabase __db) {

        this.__db = __db;

        this.__insertionAdapterOfPNStats = new EntityInsertionAdapter<PNStats>(__db) {
            @Override
            public String createQuery() {
                // nullif sends a rowId of 0 as NULL instead of 0. OR ABORT makes a constraint
                // conflict throw, so insert never marks its transaction successful.
                return "INSERT OR ABORT INTO `PNStats` (`rowId`,`deviceRowId`,`isAnon`,`status`,`timeStamp`,`notificationId`,`syncFailedCounter`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            // Bind indexes 1 to 7 must follow the column order in the INSERT text above; swapping
            // two lines would store values in the wrong columns.
            public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt, final PNStats value) {

                stmt.bindLong(1, value.getRowId());

                stmt.bindLong(2, value.getDeviceRowId());

                final int _tmp;
                // The boolean is stored as 1 or 0; fetchStats reads any nonzero value back as
                // true.
                _tmp = value.isAnon() ? 1 : 0;
                stmt.bindLong(3, _tmp);

                stmt.bindLong(4, value.getStatus());

                stmt.bindLong(5, value.getTimeStamp());
                
                stmt.bindLong(6, value.getNotificationId());

                stmt.bindLong(7, value.getSyncFailedCounter());
            }
        };

        this.__preparedStmtOfDeleteWithSyncFailedThreshold = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM PNStats WHERE syncFailedCounter >= ?";
                return _query;
            }
        };

        this.__preparedStmtOfDeleteOlderData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM PNStats WHERE timeStamp < ?";
                return _query;
            }
        };
    }

    @Override
    public Object deleteOlderData(final long timeInMillisBefore, Continuation<? super Unit> continuation) {
        // true runs the callable as a write in a transaction context.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {

            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderData.acquire();
                int _argIndex = 1;
                // Strict less-than: with a cutoff of 1000, a row stamped 999 is deleted and one
                // stamped 1000 is kept.
                _stmt.bindLong(_argIndex, timeInMillisBefore);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Ending without setTransactionSuccessful rolls the delete back, which is what
                    // happens when executeUpdateDelete throws.
                    __db.endTransaction();
                    // Released after the transaction ends, even on failure, so the shared
                    // statement can be acquired again.
                    __preparedStmtOfDeleteOlderData.release(_stmt);
                }
            }
        },continuation);
    }

    @Override
    public Object deleteStats(final List<Integer> rowIds, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Built per call. For example, rowIds [4, 7, 9] give "DELETE FROM PNStats WHERE
                // rowId IN (?,?,?)" with 4, 7 and 9 bound to slots 1 to 3.
                final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM PNStats WHERE rowId IN (");
                final int _inputSize = rowIds.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;

                for (Integer _item : rowIds) {
                    // A null entry binds NULL, which matches no row in an IN list; the index still
                    // advances so later ids keep their slots.
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item.intValue());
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
        },continuation);
    }

    @Override
    public Object deleteWithSyncFailedThreshold(final int threshold, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {

            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithSyncFailedThreshold.acquire();
                int _argIndex = 1;
                // Counters at or above the threshold go: with threshold 3, a row at 3 or 5 is
                // deleted and one at 2 is kept.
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
        },continuation);
    }

    @Override
    public Object fetchStats(final int fromRowId, Continuation<? super List<PNStats>> continuation) {
        // Returns at most 20 rows with rowId above fromRowId, highest first. With rowIds 1 to 50
        // and fromRowId 10, the result is 50 down to 31.
        final String _sql = "SELECT * FROM PNStats WHERE rowId > ? ORDER BY rowId DESC LIMIT 20";
        // The query is acquired and bound before execution starts; the callable releases it in its
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, fromRowId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false marks this as a read that runs without a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PNStats>>() {
            @Override
            public List<PNStats> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
                    final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
                    final int _cursorIndexOfIsAnon = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnon");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
                    final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
                    final int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
                    // The cursor's row count sizes the list, so no regrowth is needed while
                    // reading.
                    final List<PNStats> _result = new ArrayList<PNStats>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final int _tmpRowId;
                        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                        final int _tmpDeviceRowId;
                        _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
                        final boolean _tmpIsAnon;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsAnon);
                        // Reverses the 1 or 0 encoding used by the insertion binder.
                        _tmpIsAnon = _tmp != 0;
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final long _tmpTimeStamp;
                        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                        final long _tmpNotificationId;
                        _tmpNotificationId = _cursor.getLong(_cursorIndexOfNotificationId);

                        // The constructor takes six fields, so syncFailedCounter is set on the
                        // object right after it is built.
                        final PNStats _item = new PNStats(_tmpRowId, _tmpDeviceRowId, _tmpIsAnon, _tmpStatus, _tmpTimeStamp, _tmpNotificationId);

                        final int _tmpSyncFailedCounter;
                        _tmpSyncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter);
                        _item.setSyncFailedCounter(_tmpSyncFailedCounter);

                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor before releasing the query frees both even if reading a
                    // column throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        },continuation);
    }

    @Override
    public Object insert(final PNStats pnStats, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {

            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // Runs inside the transaction opened above, so a failed insert leaves no
                    // partial row.
                    __insertionAdapterOfPNStats.insert(pnStats);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        },continuation);
    }

    @Override
    public Object updateSyncFailedCounter(final List<Integer> rowIds, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Each listed row's counter rises by one per call. A row at 2 becomes 3 and is
                // then removed by deleteWithSyncFailedThreshold(3).
                final StringBuilder _stringBuilder = new StringBuilder("UPDATE PNStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId IN (");
                final int _inputSize = rowIds.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                // Bound the same way as deleteStats: one slot per list entry, and null entries
                // match nothing.
                for (Integer _item : rowIds) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item.intValue());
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
        },continuation);
    }

    /**
     * Every bound column is an integer, long or boolean, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

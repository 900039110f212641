/*
 * Implements AttachmentDao on a Room database by running SQL against the AttachmentEntity table.
 * The constructor builds the insert, delete and update adapters and two shared delete statements
 * once. Each write method reuses them inside a transaction that is marked successful only after
 * the statement returns and is always ended in a finally block. The two per-feedback deletes
 * borrow a shared compiled statement, bind the feedback row id, and release the statement after
 * the transaction ends. getAttachments maps every cursor row back into an AttachmentEntity and
 * frees the cursor and query on every path.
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
public final class AttachmentDao_Impl implements AttachmentDao {
  // Database that every adapter and statement below is created against; each method first asserts
  // it is not inside a suspending transaction.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AttachmentEntity> __insertionAdapterOfAttachmentEntity;

  private final EntityDeletionOrUpdateAdapter<AttachmentEntity> __deletionAdapterOfAttachmentEntity;

  private final EntityDeletionOrUpdateAdapter<AttachmentEntity> __updateAdapterOfAttachmentEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAttachmentsWithFailureThreshold;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public AttachmentDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // nullif(?, 0) stores a rowId of 0 as NULL, which lets SQLite assign a fresh row id, so an
    // entity with rowId 0 gets the next id while one with rowId 5 is written as 5. OR ABORT makes
    // a constraint conflict throw instead of replacing an existing row.
    this.__insertionAdapterOfAttachmentEntity = new EntityInsertionAdapter<AttachmentEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `AttachmentEntity` (`feedbackRowId`,`rowId`,`fileUri`,`isLogFile`,`isDiagnosticsFile`,`isImageFile`,`syncFailedCounter`) VALUES (?,nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final AttachmentEntity entity) {
        statement.bindLong(1, entity.getFeedbackRowId());
        statement.bindLong(2, entity.getRowId());
        if (entity.getFileUri() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFileUri());
        }
        // SQLite has no boolean type, so each flag is bound as 1 or 0; getAttachments turns any
        // non-zero value back into true.
        final int _tmp = entity.isLogFile() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.isDiagnosticsFile() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final int _tmp_2 = entity.isImageFile() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        statement.bindLong(7, entity.getSyncFailedCounter());
      }
    };
    // Matches on rowId alone, so the other fields of the passed entity do not affect which row is
    // removed.
    this.__deletionAdapterOfAttachmentEntity = new EntityDeletionOrUpdateAdapter<AttachmentEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AttachmentEntity` WHERE `rowId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final AttachmentEntity entity) {
        statement.bindLong(1, entity.getRowId());
      }
    };
    // Rewrites every column of the row whose rowId matches; rowId is bound both as a new value and
    // in the WHERE clause, so it stays the same, and an entity whose rowId matches no row changes
    // nothing.
    this.__updateAdapterOfAttachmentEntity = new EntityDeletionOrUpdateAdapter<AttachmentEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `AttachmentEntity` SET `feedbackRowId` = ?,`rowId` = ?,`fileUri` = ?,`isLogFile` = ?,`isDiagnosticsFile` = ?,`isImageFile` = ?,`syncFailedCounter` = ? WHERE `rowId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final AttachmentEntity entity) {
        statement.bindLong(1, entity.getFeedbackRowId());
        statement.bindLong(2, entity.getRowId());
        if (entity.getFileUri() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFileUri());
        }
        final int _tmp = entity.isLogFile() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.isDiagnosticsFile() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final int _tmp_2 = entity.isImageFile() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        statement.bindLong(7, entity.getSyncFailedCounter());
        statement.bindLong(8, entity.getRowId());
      }
    };
    // Deletes one feedback's attachments whose syncFailedCounter has reached 3; with counters 2, 3
    // and 7 for that feedback, the rows at 3 and 7 go and the row at 2 stays.
    this.__preparedStmtOfDeleteAttachmentsWithFailureThreshold = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AttachmentEntity WHERE feedbackRowId = ? AND syncFailedCounter >= 3";
        return _query;
      }
    };
    // Removes only the attachments belonging to the given feedback row id; rows of other feedbacks
    // stay.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AttachmentEntity where feedbackRowId =?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final AttachmentEntity attachmentEntity) {
    // Throws if called from inside a suspending Room transaction, which this blocking transaction
    // cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttachmentEntity.insert(attachmentEntity);
      // Reached only if the insert returns normally; an exception skips it, so endTransaction in
      // the finally block rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<AttachmentEntity> attachmentEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element is inserted in one transaction, so if any element fails, for example on an
      // OR ABORT conflict, none of the list is kept.
      __insertionAdapterOfAttachmentEntity.insert(attachmentEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AttachmentEntity attachmentEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The deleted-row count from handle is dropped, so deleting an entity with no matching row
      // is silent; update below behaves the same way.
      __deletionAdapterOfAttachmentEntity.handle(attachmentEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AttachmentEntity attachmentEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAttachmentEntity.handle(attachmentEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAttachmentsWithFailureThreshold(final int feedbackRowId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; it must go back through release after the
    // transaction ends, which the finally block does even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAttachmentsWithFailureThreshold.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, feedbackRowId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAttachmentsWithFailureThreshold.release(_stmt);
    }
  }

  @Override
  public void clearTable(final int feedbackRowId) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, execute and release sequence as the failure-threshold delete, using a
    // different shared statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, feedbackRowId);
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
  public List<AttachmentEntity> getAttachments(final int feedbackRowId) {
    // Reads outside any transaction; a feedback with no attachments yields an empty list, never
    // null.
    final String _sql = "SELECT * FROM AttachmentEntity WHERE feedbackRowId = ?";
    // argument count first, then the SQL
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, feedbackRowId);
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor as the database returns it instead of copying it, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // column indices looked up by name
      final int _cursorIndexOfFeedbackRowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackRowId");
      final int _cursorIndexOfRowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfFileUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileUri");
      final int _cursorIndexOfIsLogFile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isLogFile");
      final int _cursorIndexOfIsDiagnosticsFile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isDiagnosticsFile");
      final int _cursorIndexOfIsImageFile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isImageFile");
      final int _cursorIndexOfSyncFailedCounter = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
      final List<AttachmentEntity> _result = new ArrayList<AttachmentEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AttachmentEntity _item;
        final int _tmpFeedbackRowId;
        _tmpFeedbackRowId = _cursor.getInt(_cursorIndexOfFeedbackRowId);
        // feedbackRowId is the only constructor argument; the remaining columns are applied
        // through setters afterwards.
        _item = new AttachmentEntity(_tmpFeedbackRowId);
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpFileUri;
        // A NULL fileUri is checked first and kept as null rather than read through getString.
        if (_cursor.isNull(_cursorIndexOfFileUri)) {
          _tmpFileUri = null;
        } else {
          _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
        }
        _item.setFileUri(_tmpFileUri);
        final boolean _tmpIsLogFile;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLogFile);
        // Any non-zero stored value reads as true, matching the 1 or 0 written by the insert and
        // update adapters.
        _tmpIsLogFile = _tmp != 0;
        _item.setLogFile(_tmpIsLogFile);
        final boolean _tmpIsDiagnosticsFile;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDiagnosticsFile);
        _tmpIsDiagnosticsFile = _tmp_1 != 0;
        _item.setDiagnosticsFile(_tmpIsDiagnosticsFile);
        final boolean _tmpIsImageFile;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsImageFile);
        _tmpIsImageFile = _tmp_2 != 0;
        _item.setImageFile(_tmpIsImageFile);
        final int _tmpSyncFailedCounter;
        _tmpSyncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter);
        _item.setSyncFailedCounter(_tmpSyncFailedCounter);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if a column lookup throws, so the cursor is closed and the query object is
      // returned for reuse.
      _cursor.close();
      _statement.release();
    }
  }
}

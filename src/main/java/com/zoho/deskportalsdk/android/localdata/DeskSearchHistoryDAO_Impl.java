/*
 * Room DAO implementation for the SearchHistory table. An insertion adapter writes entities with
 * INSERT OR REPLACE, a shared statement empties the table, and a LIKE query maps matching rows
 * back into DeskSearchHistoryEntity objects. Each write runs inside its own transaction on the
 * database passed to the constructor.
 */
package com.zoho.deskportalsdk.android.localdata;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.zoho.deskportalsdk.android.entity.DeskSearchHistoryEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings(value = {"unchecked", "deprecation"})
public class DeskSearchHistoryDAO_Impl implements DeskSearchHistoryDAO {
  private final RoomDatabase __db;

  // nullif(?, 0) turns a rowId of 0 into NULL, so SQLite assigns a fresh _id for a new entry,
  // while a non-zero rowId replaces the row with that _id.
  private final EntityInsertionAdapter __insertionAdapterOfDeskSearchHistoryEntity;

  // A compiled DELETE that is reused; acquire and release bracket each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSearchHistory;

  public DeskSearchHistoryDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeskSearchHistoryEntity = new EntityInsertionAdapter<DeskSearchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SearchHistory`(`_id`,`value`,`time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeskSearchHistoryEntity value) {
        stmt.bindLong(1, value.getRowId());
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        if (value.getTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTime());
        }
      }
    };
    this.__preparedStmtOfDeleteSearchHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SearchHistory";
        return _query;
      }
    };
  }

  @Override
  public void insertSearchHistory(DeskSearchHistoryEntity deskSearchHistoryEntity) {
    // setTransactionSuccessful runs only if insert returns normally, so a failure makes
    // endTransaction roll back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeskSearchHistoryEntity.insert(deskSearchHistoryEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSearchHistory(List<DeskSearchHistoryEntity> deskSearchHistoryEntities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeskSearchHistoryEntity.insert(deskSearchHistoryEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSearchHistory() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSearchHistory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement is handed back even when the delete throws.
      __preparedStmtOfDeleteSearchHistory.release(_stmt);
    }
  }

  @Override
  public List<DeskSearchHistoryEntity> searchSearchHistory(String query) {
    // query is used as given as the LIKE pattern, so callers supply any wildcards, as
    // searchSuggestion does with %. A null query binds NULL, which LIKE matches against no row.
    final String _sql = "SELECT * FROM SearchHistory WHERE value LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name before the loop; getColumnIndexOrThrow fails if
      // a column is missing from the result.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final List<DeskSearchHistoryEntity> _result = new ArrayList<DeskSearchHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeskSearchHistoryEntity _item;
        _item = new DeskSearchHistoryEntity();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally frees both even when mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}

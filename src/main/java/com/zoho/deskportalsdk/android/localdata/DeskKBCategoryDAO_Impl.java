/*
 * Stores knowledge-base category rows in the SQLite table KBCategoryDetails through Room and reads
 * them back as DeskCategoryResponse objects. Writes go through an insertion adapter that binds
 * nine columns into an INSERT OR REPLACE. A bulk delete uses one shared prepared statement. Each
 * read builds a RoomSQLiteQuery, turns every cursor row into a new object, and releases the cursor
 * and statement in a finally block. Every write, and the sync, runs inside a transaction begun on
 * the same database and ended in finally. The two search queries treat a parentCategoryId of -1 as
 * marking a top-level category.
 */
package com.zoho.deskportalsdk.android.localdata;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.zoho.deskportalsdk.android.network.DeskCategoryResponse;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class DeskKBCategoryDAO_Impl extends DeskKBCategoryDAO {
  /**
   * Database that supplies the connection, runs every query and owns the transactions opened by
   * the write methods.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertKBCategories call.
   */
  private final EntityInsertionAdapter<DeskCategoryResponse> __insertionAdapterOfDeskCategoryResponse;

  /**
   * Shared statement handed out with acquire and returned with release, so repeated deletes can
   * reuse one compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteKBCategories;

  public DeskKBCategoryDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind indices 1 to 9 must follow the column order written in createQuery below; moving a
    // column in one place and not the other writes values into the wrong columns.
    this.__insertionAdapterOfDeskCategoryResponse = new EntityInsertionAdapter<DeskCategoryResponse>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, DeskCategoryResponse entity) {
        // nullif in the query turns a row id of 0 into NULL, so an entity that has not been saved
        // does not insert id 0. Any other value is written as given, and OR REPLACE then replaces
        // any existing row it clashes with on a unique or primary key.
        statement.bindLong(1, entity.getRowId());
        statement.bindLong(2, entity.getCategoryId());
        statement.bindLong(3, entity.getParentCategoryId());
        // The string fields may be null, so a null goes through bindNull instead of bindString.
        if (entity.getCategoryName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCategoryName());
        }
        statement.bindLong(5, entity.getLevel());
        statement.bindLong(6, entity.getDepartmentId());
        statement.bindLong(7, entity.getArticlesCount());
        if (entity.getLogoUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLogoUrl());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDescription());
        }
      }

      @Override
      public String createQuery() {
        // The entity's categoryName is stored in the column named title, and every read maps title
        // back to categoryName.
        return "INSERT OR REPLACE INTO `KBCategoryDetails`(`_id`,`categoryId`,`parentCategoryId`,`title`,`level`,`departmentId`,`articlesCount`,`logoUrl`,`description`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteKBCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM KBCategoryDetails";
        return _query;
      }
    };
  }

  @Override
  public void deleteKBCategories() {
    // The statement is returned in the finally block even when the delete throws, so it is never
    // held after the call ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteKBCategories.acquire();
    // setTransactionSuccessful is reached only when the delete does not throw. Without it,
    // endTransaction rolls the delete back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteKBCategories.release(_stmt);
    }
  }

  @Override
  public List<DeskCategoryResponse> getAllKBCategories() {
    // No ORDER BY, so the list comes back in whatever order SQLite returns the rows.
    final java.lang.String _sql = "SELECT * FROM KBCategoryDetails";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks any of the nine columns.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfParentCategoryId = _cursor.getColumnIndexOrThrow("parentCategoryId");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
      final int _cursorIndexOfArticlesCount = _cursor.getColumnIndexOrThrow("articlesCount");
      final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("logoUrl");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      // getCount is used only to pre-size the list. An empty table gives an empty list, not null.
      final List<DeskCategoryResponse> _result = new ArrayList<DeskCategoryResponse>(_cursor.getCount());
      // Each row becomes a fresh DeskCategoryResponse, so callers never share instances between
      // calls.
      while (_cursor.moveToNext()) {
        final DeskCategoryResponse _item;
        _item = new DeskCategoryResponse();
        final int _tmpRowId;
        // The row id is written as a long but read back as an int.
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final long _tmpParentCategoryId;
        _tmpParentCategoryId = _cursor.getLong(_cursorIndexOfParentCategoryId);
        _item.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpCategoryName;
        // getString yields null for a NULL column, so a null title, logo URL or description
        // survives the round trip.
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _item.setCategoryName(_tmpCategoryName);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final long _tmpDepartmentId;
        _tmpDepartmentId = _cursor.getLong(_cursorIndexOfDepartmentId);
        _item.setDepartmentId(_tmpDepartmentId);
        final int _tmpArticlesCount;
        _tmpArticlesCount = _cursor.getInt(_cursorIndexOfArticlesCount);
        _item.setArticlesCount(_tmpArticlesCount);
        final String _tmpLogoUrl;
        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        _item.setLogoUrl(_tmpLogoUrl);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released back to Room's pool, and both steps run
      // even if the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DeskCategoryResponse> getKBCategories(long categoryId) {
    // Returns the direct children of categoryId: every row whose parentCategoryId equals it. For
    // example, passing -1 returns the same top-level rows the parent search keys on, but without
    // any title filter.
    final java.lang.String _sql = "SELECT * FROM KBCategoryDetails WHERE parentCategoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The one placeholder is at index 1, matching the size of 1 passed to acquire.
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfParentCategoryId = _cursor.getColumnIndexOrThrow("parentCategoryId");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
      final int _cursorIndexOfArticlesCount = _cursor.getColumnIndexOrThrow("articlesCount");
      final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("logoUrl");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      // The row mapping is identical to getAllKBCategories. A category with no children gives an
      // empty list.
      final List<DeskCategoryResponse> _result = new ArrayList<DeskCategoryResponse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeskCategoryResponse _item;
        _item = new DeskCategoryResponse();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final long _tmpParentCategoryId;
        _tmpParentCategoryId = _cursor.getLong(_cursorIndexOfParentCategoryId);
        _item.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _item.setCategoryName(_tmpCategoryName);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final long _tmpDepartmentId;
        _tmpDepartmentId = _cursor.getLong(_cursorIndexOfDepartmentId);
        _item.setDepartmentId(_tmpDepartmentId);
        final int _tmpArticlesCount;
        _tmpArticlesCount = _cursor.getInt(_cursorIndexOfArticlesCount);
        _item.setArticlesCount(_tmpArticlesCount);
        final String _tmpLogoUrl;
        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        _item.setLogoUrl(_tmpLogoUrl);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getParentCategId(long categoryId) {
    // Selects a single column, so the value is read at cursor index 0.
    final java.lang.String _sql = "SELECT parentCategoryId FROM KBCategoryDetails WHERE categoryId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // If several rows share the categoryId, only the first one returned is read.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // A category that is not stored yields 0. For example, id 42 stored with parent -1 gives
        // -1, and an unknown id gives 0, which cannot be told apart from a stored parent of 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertKBCategories(ArrayList<DeskCategoryResponse> arrayList) {
    // The whole batch is one transaction, so an exception partway through rolls back the rows
    // already inserted. An empty list commits nothing.
    __db.beginTransaction();
    try {
      // The raw Iterable cast lets the adapter loop over the list, binding and executing its
      // statement once per entity.
      __insertionAdapterOfDeskCategoryResponse.insert((Iterable) arrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void kbCategorySync(ArrayList<DeskCategoryResponse> arrayList) {
    // Runs the base class's kbCategorySync inside one transaction. Transactions that nested calls
    // begin on this same database join it, so the sync commits as a whole or not at all.
    __db.beginTransaction();
    try {
      super.kbCategorySync(arrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DeskCategoryResponse> searchKBChildCategories(String userQuery) {
    // userQuery is used as the LIKE pattern exactly as given, with no wildcards added here, so a
    // caller wanting a substring match must pass something like "%faq%". SQLite's LIKE ignores
    // case for ASCII letters, so that pattern also matches "General FAQ". Rows with
    // parentCategoryId -1 are excluded.
    final java.lang.String _sql = "SELECT * FROM KBCategoryDetails WHERE title LIKE ? AND parentCategoryId!=-1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null query binds NULL. title LIKE NULL is never true, so the result is an empty list
    // rather than an error.
    if (userQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userQuery);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfParentCategoryId = _cursor.getColumnIndexOrThrow("parentCategoryId");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
      final int _cursorIndexOfArticlesCount = _cursor.getColumnIndexOrThrow("articlesCount");
      final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("logoUrl");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      // The row mapping is the same as in the other list queries.
      final List<DeskCategoryResponse> _result = new ArrayList<DeskCategoryResponse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeskCategoryResponse _item;
        _item = new DeskCategoryResponse();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final long _tmpParentCategoryId;
        _tmpParentCategoryId = _cursor.getLong(_cursorIndexOfParentCategoryId);
        _item.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _item.setCategoryName(_tmpCategoryName);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final long _tmpDepartmentId;
        _tmpDepartmentId = _cursor.getLong(_cursorIndexOfDepartmentId);
        _item.setDepartmentId(_tmpDepartmentId);
        final int _tmpArticlesCount;
        _tmpArticlesCount = _cursor.getInt(_cursorIndexOfArticlesCount);
        _item.setArticlesCount(_tmpArticlesCount);
        final String _tmpLogoUrl;
        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        _item.setLogoUrl(_tmpLogoUrl);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DeskCategoryResponse> searchKBParentCategories(String userQuery) {
    // The mirror of the child search: only rows whose parentCategoryId is -1 can match, and the
    // pattern is again used verbatim.
    final java.lang.String _sql = "SELECT * FROM KBCategoryDetails WHERE title LIKE ?  AND parentCategoryId=-1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with the child search, a null query binds NULL and matches no rows.
    if (userQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userQuery);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfParentCategoryId = _cursor.getColumnIndexOrThrow("parentCategoryId");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
      final int _cursorIndexOfArticlesCount = _cursor.getColumnIndexOrThrow("articlesCount");
      final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("logoUrl");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      // Each match is copied into a new object in cursor order. The cursor and statement are freed
      // in the finally block below, even on failure.
      final List<DeskCategoryResponse> _result = new ArrayList<DeskCategoryResponse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeskCategoryResponse _item;
        _item = new DeskCategoryResponse();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final long _tmpParentCategoryId;
        _tmpParentCategoryId = _cursor.getLong(_cursorIndexOfParentCategoryId);
        _item.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _item.setCategoryName(_tmpCategoryName);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final long _tmpDepartmentId;
        _tmpDepartmentId = _cursor.getLong(_cursorIndexOfDepartmentId);
        _item.setDepartmentId(_tmpDepartmentId);
        final int _tmpArticlesCount;
        _tmpArticlesCount = _cursor.getInt(_cursorIndexOfArticlesCount);
        _item.setArticlesCount(_tmpArticlesCount);
        final String _tmpLogoUrl;
        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        _item.setLogoUrl(_tmpLogoUrl);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Persists community categories in the DeskCommunityCategory table with Room and reads them back
 * as DeskCommunityResponse objects. Inserts and updates bind the same eleven columns in the same
 * order. The lock and isFollowing flags are stored as 1 or 0 and decoded as nonzero means true.
 * Each write runs in its own transaction, and communityCategorySync runs the inherited sync logic
 * in one transaction so its steps commit together. Reads select children by parentId or one
 * category by categoryId, count children (all, or only unlocked ones) or list the ids of followed
 * categories.
 */
package com.zoho.deskportalsdk.android.localdata;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;

import java.util.ArrayList;
import java.util.List;

public class DeskCommunityCategoryDAO_Impl extends DeskCommunityCategoryDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeskCommunityResponse> __insertionAdapterOfDeskCommunityResponse;

  private final EntityDeletionOrUpdateAdapter<DeskCommunityResponse> __updateAdapterOfDeskCommunityResponse;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCommunityCategories;

  public DeskCommunityCategoryDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeskCommunityResponse = new EntityInsertionAdapter<DeskCommunityResponse>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) makes a row id of 0 insert as a new row with an SQLite-assigned _id; a
        // nonzero id, or any uniqueness conflict, replaces the stored row.
        return "INSERT OR REPLACE INTO `DeskCommunityCategory`(`_id`,`photoUrl`,`lock`,`name`,`desc`,`postCount`,`parentId`,`categoryId`,`commentCount`,`forumCount`,`isFollowing`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DeskCommunityResponse value) {
        statement.bindLong(1, value.getRowId());
        if (value.getPhotoUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPhotoUrl());
        }
        final int _tmp;
        // Booleans are written as 1 or 0; getCountOfPublicCategory depends on lock=0 meaning not
        // locked.
        _tmp = value.isCommunityLocked() ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (value.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getName());
        }
        if (value.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDescription());
        }
        // Positions 6 to 11 must match the column order in createQuery; swapping two getters here
        // would store values under the wrong columns without any error.
        statement.bindLong(6, value.getPostCount());
        statement.bindLong(7, value.getParentCategoryId());
        statement.bindLong(8, value.getId());
        statement.bindLong(9, value.getCommentCount());
        statement.bindLong(10, value.getSubForumCount());
        final int _tmp_1;
        _tmp_1 = value.getIsFollowing() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
      }
    };
    // Updates find the row by _id; OR REPLACE makes the update overwrite another row that would
    // clash on a unique column instead of failing.
    this.__updateAdapterOfDeskCommunityResponse = new EntityDeletionOrUpdateAdapter<DeskCommunityResponse>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `DeskCommunityCategory` SET `_id` = ?,`photoUrl` = ?,`lock` = ?,`name` = ?,`desc` = ?,`postCount` = ?,`parentId` = ?,`categoryId` = ?,`commentCount` = ?,`forumCount` = ?,`isFollowing` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DeskCommunityResponse value) {
        // The SET bindings mirror the insert adapter exactly, so a column added to one must be
        // added to the other.
        statement.bindLong(1, value.getRowId());
        if (value.getPhotoUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPhotoUrl());
        }
        final int _tmp;
        _tmp = value.isCommunityLocked() ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (value.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getName());
        }
        if (value.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDescription());
        }
        statement.bindLong(6, value.getPostCount());
        statement.bindLong(7, value.getParentCategoryId());
        statement.bindLong(8, value.getId());
        statement.bindLong(9, value.getCommentCount());
        statement.bindLong(10, value.getSubForumCount());
        final int _tmp_1;
        _tmp_1 = value.getIsFollowing() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        // The WHERE clause reuses the row id, so the object must carry the _id it was stored
        // under; a row id of 0 matches no row inserted through this adapter, because inserts turn
        // 0 into a new id.
        statement.bindLong(12, value.getRowId());
      }
    };
    this.__preparedStmtOfDeleteCommunityCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DeskCommunityCategory";
        return _query;
      }
    };
  }

  @Override
  public void insertCommunityCategory(final DeskCommunityResponse communityCategory) {
    // A single category is inserted in its own transaction; an existing _id replaces the stored
    // row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeskCommunityResponse.insert(communityCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCommunityCategories(final List<DeskCommunityResponse> communityCategoryList) {
    __db.beginTransaction();
    try {
      // The whole list commits together or none of it does.
      __insertionAdapterOfDeskCommunityResponse.insert(communityCategoryList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCategory(final DeskCommunityResponse category) {
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one object; if no row matches, nothing changes and nothing
      // is thrown.
      __updateAdapterOfDeskCommunityResponse.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void communityCategorySync(final ArrayList<DeskCommunityResponse> categories) {
    __db.beginTransaction();
    try {
      // Only a transaction is added around the superclass sync, so a failure part way through
      // leaves the table as it was.
      super.communityCategorySync(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCommunityCategories() {
    // Removes every category at every level, with no argument to bind.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCommunityCategories.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCommunityCategories.release(_stmt);
    }
  }

  @Override
  public List<DeskCommunityResponse> getCommunityCategories(final long parentId) {
    // Only direct children of parentId match, not deeper descendants; no match gives an empty
    // list.
    final String _sql = "SELECT * FROM DeskCommunityCategory WHERE parentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
      final int _cursorIndexOfCommunityLocked = _cursor.getColumnIndexOrThrow("lock");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfPostCount = _cursor.getColumnIndexOrThrow("postCount");
      final int _cursorIndexOfParentCategoryId = _cursor.getColumnIndexOrThrow("parentId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("commentCount");
      final int _cursorIndexOfSubForumCount = _cursor.getColumnIndexOrThrow("forumCount");
      final int _cursorIndexOfIsFollowing = _cursor.getColumnIndexOrThrow("isFollowing");
      final List<DeskCommunityResponse> _result = new ArrayList<DeskCommunityResponse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeskCommunityResponse _item;
        _item = new DeskCommunityResponse();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpPhotoUrl;
        _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        _item.setPhotoUrl(_tmpPhotoUrl);
        final boolean _tmpIsCommunityLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCommunityLocked);
        // Any nonzero stored value reads back as true, matching the 1 or 0 written by the
        // adapters.
        _tmpIsCommunityLocked = _tmp != 0;
        _item.setCommunityLocked(_tmpIsCommunityLocked);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final int _tmpPostCount;
        _tmpPostCount = _cursor.getInt(_cursorIndexOfPostCount);
        _item.setPostCount(_tmpPostCount);
        final long _tmpParentCategoryId;
        _tmpParentCategoryId = _cursor.getLong(_cursorIndexOfParentCategoryId);
        _item.setParentCategoryId(_tmpParentCategoryId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        _item.setCommentCount(_tmpCommentCount);
        final int _tmpSubForumCount;
        _tmpSubForumCount = _cursor.getInt(_cursorIndexOfSubForumCount);
        _item.setSubForumCount(_tmpSubForumCount);
        final boolean _tmpIsFollowing;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFollowing);
        _tmpIsFollowing = _tmp_1 != 0;
        _item.setIsFollowing(_tmpIsFollowing);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DeskCommunityResponse getCommunityCategory(final long categoryId) {
    // Looks up by the categoryId column, not the local _id key.
    final String _sql = "SELECT * FROM DeskCommunityCategory WHERE categoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
      final int _cursorIndexOfCommunityLocked = _cursor.getColumnIndexOrThrow("lock");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfPostCount = _cursor.getColumnIndexOrThrow("postCount");
      final int _cursorIndexOfParentCategoryId = _cursor.getColumnIndexOrThrow("parentId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("commentCount");
      final int _cursorIndexOfSubForumCount = _cursor.getColumnIndexOrThrow("forumCount");
      final int _cursorIndexOfIsFollowing = _cursor.getColumnIndexOrThrow("isFollowing");
      final DeskCommunityResponse _result;
      // Only the first matching row is used; with no match the method returns null, so callers
      // must check for it.
      if (_cursor.moveToFirst()) {
        _result = new DeskCommunityResponse();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _result.setRowId(_tmpRowId);
        final String _tmpPhotoUrl;
        _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        _result.setPhotoUrl(_tmpPhotoUrl);
        final boolean _tmpIsCommunityLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCommunityLocked);
        _tmpIsCommunityLocked = _tmp != 0;
        _result.setCommunityLocked(_tmpIsCommunityLocked);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final int _tmpPostCount;
        _tmpPostCount = _cursor.getInt(_cursorIndexOfPostCount);
        _result.setPostCount(_tmpPostCount);
        final long _tmpParentCategoryId;
        _tmpParentCategoryId = _cursor.getLong(_cursorIndexOfParentCategoryId);
        _result.setParentCategoryId(_tmpParentCategoryId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        _result.setCommentCount(_tmpCommentCount);
        final int _tmpSubForumCount;
        _tmpSubForumCount = _cursor.getInt(_cursorIndexOfSubForumCount);
        _result.setSubForumCount(_tmpSubForumCount);
        final boolean _tmpIsFollowing;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFollowing);
        _tmpIsFollowing = _tmp_1 != 0;
        _result.setIsFollowing(_tmpIsFollowing);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCountOfCategory(final long parentId) {
    // Counts every child of parentId, locked or not.
    final String _sql = "SELECT COUNT(*) from DeskCommunityCategory WHERE parentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) always returns one row, so the 0 fallback only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCountOfPublicCategory(final long parentId) {
    // lock=0 counts only categories stored with isCommunityLocked false; for example, three
    // children with one locked give 2 here and 3 from getCountOfCategory.
    final String _sql = "SELECT COUNT(*) from DeskCommunityCategory WHERE parentId = ? AND lock=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> getFollowingCommunityCategories() {
    final String _sql = "SELECT categoryId FROM DeskCommunityCategory WHERE isFollowing = 1";
    // The query takes no arguments, so it is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        // A NULL categoryId is added as a null Long rather than 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

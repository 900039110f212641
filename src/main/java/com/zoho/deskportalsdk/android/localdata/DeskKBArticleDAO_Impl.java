/*
 * Stores knowledge-base articles, held as DeskSolutionResponse objects, in the SolutionDetails
 * SQLite table through Room, and reads them back. Writes go through two entity adapters and two
 * reusable delete statements. All four are built once in the constructor against the shared
 * RoomDatabase, and each write method wraps its work in beginTransaction, setTransactionSuccessful
 * and endTransaction so that a failure rolls back. Reads take a pooled RoomSQLiteQuery, bind
 * arguments by position, run it on the same database, and copy each cursor row column by column
 * into a new DeskSolutionResponse. Every method closes or releases what it acquired in a finally
 * block, so statements and cursors are given back even when a step throws.
 */
package com.zoho.deskportalsdk.android.localdata;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.zoho.deskportalsdk.android.network.DeskSolutionResponse;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements each abstract query of DeskKBArticleDAO against the RoomDatabase passed to the
 * constructor. The exception is articlesSync, which calls back into the base class and adds only a
 * transaction around that call.
 */
public class DeskKBArticleDAO_Impl extends DeskKBArticleDAO {
  /**
   * Database that every statement and adapter here is tied to; it runs the read queries and owns
   * the transactions used by every write method.
   */
  private final RoomDatabase __db;

  /**
   * Turns one DeskSolutionResponse, or a list of them, into INSERT OR REPLACE rows; used by
   * insertKBArticle and insertKBArticles.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDeskSolutionResponse;

  /**
   * Turns a DeskSolutionResponse into an UPDATE keyed by its rowId; used only by updateKBArticle.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDeskSolutionResponse;

  /**
   * Reusable delete for the rows of one categoryId; it is handed out by acquire and must be given
   * back by release after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteKBArticles;

  /**
   * Reusable delete with no WHERE clause, which empties the whole SolutionDetails table; backs the
   * no-argument deleteKBArticles.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteKBArticles_1;

  /**
   * The constructor runs no SQL: it only stores the database and creates the holders, each of
   * which supplies its SQL text and, for the adapters, its binding rules.
   */
  public DeskKBArticleDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeskSolutionResponse = new EntityInsertionAdapter<DeskSolutionResponse>(__db) {
      @Override
      public String createQuery() {
        // Placeholders follow the column list in order, so bind must fill index 1 with _id, 2 with
        // modifiedTime and so on through 15. nullif(?, 0) sends a rowId of 0 to the database as
        // NULL rather than as 0. OR REPLACE means that a row clashing with an existing one on a
        // unique or primary key constraint replaces that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `SolutionDetails`(`_id`,`modifiedTime`,`solution`,`summary`,`disLikeVotes`,`createdTime`,`likeVotes`,`solutionId`,`solutionTitle`,`categoryId`,`createdId`,`createdName`,`createdTimeInMillis`,`modifiedTimeInMillis`,`likeOrDislike`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeskSolutionResponse value) {
        // Index 1 feeds the nullif above: for example, rowId 0 is stored as NULL while rowId 42 is
        // stored as 42.
        stmt.bindLong(1, value.getRowId());
        // The text fields need an explicit null branch because bindString does not accept null, so
        // a missing value is written as SQL NULL. The numeric getters are bound directly with
        // bindLong.
        if (value.getModifiedTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getModifiedTime());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAnswer());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSummary());
        }
        // The dislike count lands in disLikeVotes, and two lines further on the like count goes to
        // likeVotes. The Java names and the column names differ, so this mapping and the cursor
        // reads in the query methods must stay in step.
        stmt.bindLong(5, value.getDislikeCount());
        if (value.getCreatedTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedTime());
        }
        stmt.bindLong(7, value.getLikeCount());
        // getId goes to solutionId, the column that getKBArticle and the related-article queries
        // match on; it does not go to _id.
        stmt.bindLong(8, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        stmt.bindLong(10, value.getCategoryId());
        stmt.bindLong(11, value.getCreatedUserId());
        if (value.getCreatedUserName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreatedUserName());
        }
        stmt.bindLong(13, value.getCreatedTimeInMillis());
        stmt.bindLong(14, value.getModifiedTimeInMillis());
        // Last of the 15 placeholders. Adding a column means extending the query text and this
        // method together, or every later position shifts.
        stmt.bindLong(15, value.getLikeOrDislike());
      }
    };
    this.__updateAdapterOfDeskSolutionResponse = new EntityDeletionOrUpdateAdapter<DeskSolutionResponse>(__db) {
      @Override
      public String createQuery() {
        // Sets all 15 columns, including _id itself, and then finds the row through the 16th
        // placeholder. Because of OR REPLACE, if the new values clash with another row on a unique
        // constraint, that other row is removed instead of the update being aborted.
        return "UPDATE OR REPLACE `SolutionDetails` SET `_id` = ?,`modifiedTime` = ?,`solution` = ?,`summary` = ?,`disLikeVotes` = ?,`createdTime` = ?,`likeVotes` = ?,`solutionId` = ?,`solutionTitle` = ?,`categoryId` = ?,`createdId` = ?,`createdName` = ?,`createdTimeInMillis` = ?,`modifiedTimeInMillis` = ?,`likeOrDislike` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeskSolutionResponse value) {
        // Indices 1 to 15 mirror the insert binding exactly, so a change to one bind method has to
        // be made to the other as well.
        stmt.bindLong(1, value.getRowId());
        if (value.getModifiedTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getModifiedTime());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAnswer());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSummary());
        }
        stmt.bindLong(5, value.getDislikeCount());
        if (value.getCreatedTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedTime());
        }
        stmt.bindLong(7, value.getLikeCount());
        stmt.bindLong(8, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        stmt.bindLong(10, value.getCategoryId());
        stmt.bindLong(11, value.getCreatedUserId());
        if (value.getCreatedUserName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreatedUserName());
        }
        stmt.bindLong(13, value.getCreatedTimeInMillis());
        stmt.bindLong(14, value.getModifiedTimeInMillis());
        stmt.bindLong(15, value.getLikeOrDislike());
        // The 16th argument is the WHERE key, the same rowId as index 1. An object whose rowId
        // matches no row changes nothing, and handle then reports 0.
        stmt.bindLong(16, value.getRowId());
      }
    };
    this.__preparedStmtOfDeleteKBArticles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is bound in deleteKBArticles(long) with the caller's id, which is
        // compared against categoryId.
        final String _query = "DELETE FROM SolutionDetails WHERE categoryId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteKBArticles_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No placeholders, so nothing is bound before it runs.
        final String _query = "DELETE FROM SolutionDetails";
        return _query;
      }
    };
  }

  /**
   * Runs the base class's articlesSync inside one transaction, so the database work it performs
   * commits as a single unit. If it throws, setTransactionSuccessful is skipped and endTransaction
   * rolls all of that work back.
   */
  @Override
  public void articlesSync(final long categoryId,
      final ArrayList<DeskSolutionResponse> articles) {
    __db.beginTransaction();
    try {
      super.articlesSync(categoryId, articles);
      // Reached only when the base method returns normally; without this call, endTransaction
      // would discard everything done inside the transaction.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both paths and commits or rolls back depending on whether setTransactionSuccessful
      // was reached.
      __db.endTransaction();
    }
  }

  /**
   * Removes every row whose categoryId equals id. For example, id 7 deletes all articles filed
   * under category 7 and leaves other categories untouched. Zero matching rows is not an error.
   */
  @Override
  public void deleteKBArticles(final long id) {
    // acquire hands back the cached compiled statement when it is free. The release in the finally
    // block frees it again even if the delete throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteKBArticles.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // executeUpdateDelete returns the number of deleted rows, which this method ignores.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteKBArticles.release(_stmt);
    }
  }

  /**
   * Looks up a single article by solutionId, the value written from getId, not by the _id row key.
   * Returns null when no row matches. If several rows share the solutionId, only the first one the
   * cursor yields is returned.
   */
  @Override
  public DeskSolutionResponse getKBArticle(final long articleId) {
    final String _sql = "SELECT * FROM SolutionDetails WHERE solutionId = ?";
    // The 1 is the argument count and must equal the number of ? in _sql. The query object comes
    // from a pool and goes back to it through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, articleId);
    // No transaction is needed for this single read. Row data leaves the method only as copied
    // values in the returned object.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indices are looked up by column name because SELECT * sets no column order that this code
      // relies on. getColumnIndexOrThrow throws IllegalArgumentException if a column is missing,
      // for example after a schema change drops one.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("solution");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfDislikeCount = _cursor.getColumnIndexOrThrow("disLikeVotes");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("likeVotes");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("solutionId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("solutionTitle");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCreatedUserId = _cursor.getColumnIndexOrThrow("createdId");
      final int _cursorIndexOfCreatedUserName = _cursor.getColumnIndexOrThrow("createdName");
      final int _cursorIndexOfCreatedTimeInMillis = _cursor.getColumnIndexOrThrow("createdTimeInMillis");
      final int _cursorIndexOfModifiedTimeInMillis = _cursor.getColumnIndexOrThrow("modifiedTimeInMillis");
      final int _cursorIndexOfLikeOrDislike = _cursor.getColumnIndexOrThrow("likeOrDislike");
      final DeskSolutionResponse _result;
      // moveToFirst is false on an empty result, which leads to the null branch below.
      if(_cursor.moveToFirst()) {
        _result = new DeskSolutionResponse();
        // Each setter reads the column that the adapters write its getter to; for example,
        // setAnswer reads solution and setDislikeCount reads disLikeVotes. A NULL text column
        // comes back as null from getString, matching the null branches in bind.
        _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
        _result.setModifiedTime(_cursor.getString(_cursorIndexOfModifiedTime));
        _result.setAnswer(_cursor.getString(_cursorIndexOfAnswer));
        _result.setSummary(_cursor.getString(_cursorIndexOfSummary));
        _result.setDislikeCount(_cursor.getInt(_cursorIndexOfDislikeCount));
        _result.setCreatedTime(_cursor.getString(_cursorIndexOfCreatedTime));
        _result.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setCategoryId(_cursor.getLong(_cursorIndexOfCategoryId));
        _result.setCreatedUserId(_cursor.getLong(_cursorIndexOfCreatedUserId));
        _result.setCreatedUserName(_cursor.getString(_cursorIndexOfCreatedUserName));
        _result.setCreatedTimeInMillis(_cursor.getLong(_cursorIndexOfCreatedTimeInMillis));
        _result.setModifiedTimeInMillis(_cursor.getLong(_cursorIndexOfModifiedTimeInMillis));
        _result.setLikeOrDislike(_cursor.getInt(_cursorIndexOfLikeOrDislike));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both run even when a column lookup or read throws, so neither the cursor nor the pooled
      // query is left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every article in one category, in whatever order SQLite yields them, since the query
   * has no ORDER BY. An unknown category gives an empty list, never null.
   */
  @Override
  public List<DeskSolutionResponse> getKBArticles(final long categoryId) {
    final String _sql = "SELECT * FROM SolutionDetails WHERE categoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    // The category id is the only argument, bound at index 1 above.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("solution");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfDislikeCount = _cursor.getColumnIndexOrThrow("disLikeVotes");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("likeVotes");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("solutionId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("solutionTitle");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCreatedUserId = _cursor.getColumnIndexOrThrow("createdId");
      final int _cursorIndexOfCreatedUserName = _cursor.getColumnIndexOrThrow("createdName");
      final int _cursorIndexOfCreatedTimeInMillis = _cursor.getColumnIndexOrThrow("createdTimeInMillis");
      final int _cursorIndexOfModifiedTimeInMillis = _cursor.getColumnIndexOrThrow("modifiedTimeInMillis");
      final int _cursorIndexOfLikeOrDislike = _cursor.getColumnIndexOrThrow("likeOrDislike");
      // getCount sizes the list up front: a cursor with 5 rows gives capacity 5, and the loop then
      // adds exactly 5 items.
      final List<DeskSolutionResponse> _result = new ArrayList<DeskSolutionResponse>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0, and the
      // loop stops once it moves past the last row.
      while(_cursor.moveToNext()) {
        final DeskSolutionResponse _item;
        _item = new DeskSolutionResponse();
        _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
        _item.setModifiedTime(_cursor.getString(_cursorIndexOfModifiedTime));
        _item.setAnswer(_cursor.getString(_cursorIndexOfAnswer));
        _item.setSummary(_cursor.getString(_cursorIndexOfSummary));
        _item.setDislikeCount(_cursor.getInt(_cursorIndexOfDislikeCount));
        _item.setCreatedTime(_cursor.getString(_cursorIndexOfCreatedTime));
        _item.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setCategoryId(_cursor.getLong(_cursorIndexOfCategoryId));
        _item.setCreatedUserId(_cursor.getLong(_cursorIndexOfCreatedUserId));
        _item.setCreatedUserName(_cursor.getString(_cursorIndexOfCreatedUserName));
        _item.setCreatedTimeInMillis(_cursor.getLong(_cursorIndexOfCreatedTimeInMillis));
        _item.setModifiedTimeInMillis(_cursor.getLong(_cursorIndexOfModifiedTimeInMillis));
        _item.setLikeOrDislike(_cursor.getInt(_cursorIndexOfLikeOrDislike));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds other articles whose summary, solution text or title matches keyword, leaving out the
   * article whose solutionId is articleId so an article is not listed as related to itself.
   * keyword goes into LIKE unchanged, so any wildcards must already be in it: '%refund%' matches
   * text containing refund, while 'refund' alone matches only text equal to it, ignoring ASCII
   * case.
   */
  @Override
  public List<DeskSolutionResponse> getRelatedArticles(final long articleId, final String keyword) {
    // The parentheses make the AND apply to all three LIKE tests together; without them, the
    // exclusion would attach only to the title test. A NULL solutionId also fails the != test,
    // because a comparison with NULL is never true.
    final String _sql = "SELECT * FROM SolutionDetails WHERE (summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ?) AND (solutionId!= ?)";
    // Four arguments: the keyword three times, then articleId at index 4.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null keyword binds NULL, and LIKE NULL is never true, so this overload then returns an
    // empty list.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 4;
    // articleId goes last because its placeholder is the last one in _sql.
    _statement.bindLong(_argIndex, articleId);
    // The cursor yields each matching row once, even when the keyword matches more than one of the
    // three columns.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("solution");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfDislikeCount = _cursor.getColumnIndexOrThrow("disLikeVotes");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("likeVotes");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("solutionId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("solutionTitle");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCreatedUserId = _cursor.getColumnIndexOrThrow("createdId");
      final int _cursorIndexOfCreatedUserName = _cursor.getColumnIndexOrThrow("createdName");
      final int _cursorIndexOfCreatedTimeInMillis = _cursor.getColumnIndexOrThrow("createdTimeInMillis");
      final int _cursorIndexOfModifiedTimeInMillis = _cursor.getColumnIndexOrThrow("modifiedTimeInMillis");
      final int _cursorIndexOfLikeOrDislike = _cursor.getColumnIndexOrThrow("likeOrDislike");
      // The list can be empty, but it is never null.
      final List<DeskSolutionResponse> _result = new ArrayList<DeskSolutionResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeskSolutionResponse _item;
        _item = new DeskSolutionResponse();
        _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
        _item.setModifiedTime(_cursor.getString(_cursorIndexOfModifiedTime));
        _item.setAnswer(_cursor.getString(_cursorIndexOfAnswer));
        _item.setSummary(_cursor.getString(_cursorIndexOfSummary));
        _item.setDislikeCount(_cursor.getInt(_cursorIndexOfDislikeCount));
        _item.setCreatedTime(_cursor.getString(_cursorIndexOfCreatedTime));
        _item.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setCategoryId(_cursor.getLong(_cursorIndexOfCategoryId));
        _item.setCreatedUserId(_cursor.getLong(_cursorIndexOfCreatedUserId));
        _item.setCreatedUserName(_cursor.getString(_cursorIndexOfCreatedUserName));
        _item.setCreatedTimeInMillis(_cursor.getLong(_cursorIndexOfCreatedTimeInMillis));
        _item.setModifiedTimeInMillis(_cursor.getLong(_cursorIndexOfModifiedTimeInMillis));
        _item.setLikeOrDislike(_cursor.getInt(_cursorIndexOfLikeOrDislike));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts one article in its own transaction. A row that clashes on a unique or primary key is
   * replaced rather than causing a constraint failure.
   */
  @Override
  public void insertKBArticle(final DeskSolutionResponse memberModel) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeskSolutionResponse.insert(memberModel);
      // Marks the single insert for commit; if insert throws, this line is skipped and
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction. If the third of ten rows throws, endTransaction
   * also rolls back the first two, and nothing from the list is stored. An empty list runs the
   * transaction with nothing to insert.
   */
  @Override
  public void insertKBArticles(final ArrayList<DeskSolutionResponse> articles) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeskSolutionResponse.insert(articles);
      __db.setTransactionSuccessful();
    } finally {
      // Commits or rolls back the whole batch in one step.
      __db.endTransaction();
    }
  }

  /**
   * Plain text search across summary, solution and title using the same pattern in all three
   * places, with no exclusion. Wildcards must already be in string, as in '%login%'. A null string
   * binds NULL and matches nothing, giving an empty list.
   */
  @Override
  public List<DeskSolutionResponse> searchArticles(final String string) {
    final String _sql = "SELECT * FROM SolutionDetails WHERE summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ?";
    // Three arguments, one for each LIKE placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (string == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, string);
    }
    _argIndex = 2;
    if (string == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, string);
    }
    _argIndex = 3;
    if (string == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, string);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("solution");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfDislikeCount = _cursor.getColumnIndexOrThrow("disLikeVotes");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("likeVotes");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("solutionId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("solutionTitle");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCreatedUserId = _cursor.getColumnIndexOrThrow("createdId");
      final int _cursorIndexOfCreatedUserName = _cursor.getColumnIndexOrThrow("createdName");
      final int _cursorIndexOfCreatedTimeInMillis = _cursor.getColumnIndexOrThrow("createdTimeInMillis");
      final int _cursorIndexOfModifiedTimeInMillis = _cursor.getColumnIndexOrThrow("modifiedTimeInMillis");
      final int _cursorIndexOfLikeOrDislike = _cursor.getColumnIndexOrThrow("likeOrDislike");
      // The rows are copied the same way as in getKBArticles; when a column is added, every reader
      // in this class must gain the same read.
      final List<DeskSolutionResponse> _result = new ArrayList<DeskSolutionResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeskSolutionResponse _item;
        _item = new DeskSolutionResponse();
        _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
        _item.setModifiedTime(_cursor.getString(_cursorIndexOfModifiedTime));
        _item.setAnswer(_cursor.getString(_cursorIndexOfAnswer));
        _item.setSummary(_cursor.getString(_cursorIndexOfSummary));
        _item.setDislikeCount(_cursor.getInt(_cursorIndexOfDislikeCount));
        _item.setCreatedTime(_cursor.getString(_cursorIndexOfCreatedTime));
        _item.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setCategoryId(_cursor.getLong(_cursorIndexOfCategoryId));
        _item.setCreatedUserId(_cursor.getLong(_cursorIndexOfCreatedUserId));
        _item.setCreatedUserName(_cursor.getString(_cursorIndexOfCreatedUserName));
        _item.setCreatedTimeInMillis(_cursor.getLong(_cursorIndexOfCreatedTimeInMillis));
        _item.setModifiedTimeInMillis(_cursor.getLong(_cursorIndexOfModifiedTimeInMillis));
        _item.setLikeOrDislike(_cursor.getInt(_cursorIndexOfLikeOrDislike));
        _result.add(_item);
      }
      // Returns an empty list, not null, when nothing matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Updates the row whose _id equals item's rowId and returns the number of rows the update
   * changed, which is 0 when no row has that _id.
   */
  @Override
  public int updateKBArticle(final DeskSolutionResponse item) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle binds item through the update adapter and runs the statement. _total starts at 0,
      // so the value returned is exactly that count.
      _total +=__updateAdapterOfDeskSolutionResponse.handle(item);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally block, so endTransaction commits after
      // setTransactionSuccessful above.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties SolutionDetails of every category with a single statement run under a transaction.
   */
  @Override
  public void deleteKBArticles() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteKBArticles_1.acquire();
    __db.beginTransaction();
    try {
      // The statement has no arguments, so it runs as acquired; the count of deleted rows is
      // ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs before release, so the statement is given back only after the
      // transaction has finished.
      __db.endTransaction();
      __preparedStmtOfDeleteKBArticles_1.release(_stmt);
    }
  }

  /**
   * Two-pattern form: a row qualifies if string or queryString matches any of summary, solution or
   * title, and its solutionId is not articleId. Each pattern fills three consecutive placeholders:
   * string takes 1 to 3, queryString 4 to 6, and articleId 7. If one pattern is null, its three
   * tests are never true and the other pattern alone decides; if both are null, the list is empty.
   */
  @Override
  public List<DeskSolutionResponse> getRelatedArticles(final long articleId, final String string,
      final String queryString) {
    final String _sql = "SELECT * FROM SolutionDetails WHERE (summary LIKE ?  OR solution LIKE ? OR solutionTitle LIKE ? OR summary LIKE ?  OR solution LIKE ? OR solutionTitle LIKE ?) AND (solutionId!= ?)";
    // 7 is 3 placeholders per pattern times 2 patterns, plus 1 for articleId. The three-, four-
    // and five-pattern forms below follow the same rule and reach 10, 13 and 16.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    if (string == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, string);
    }
    _argIndex = 2;
    if (string == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, string);
    }
    _argIndex = 3;
    if (string == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, string);
    }
    // queryString starts at index 4, right after the three slots for string.
    _argIndex = 4;
    if (queryString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString);
    }
    _argIndex = 5;
    if (queryString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString);
    }
    _argIndex = 6;
    if (queryString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString);
    }
    // articleId takes the last slot, 7, matching the count given to acquire.
    _argIndex = 7;
    _statement.bindLong(_argIndex, articleId);
    // The same row can satisfy several patterns at once, yet it appears only once in the result.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("solution");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfDislikeCount = _cursor.getColumnIndexOrThrow("disLikeVotes");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("likeVotes");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("solutionId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("solutionTitle");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCreatedUserId = _cursor.getColumnIndexOrThrow("createdId");
      final int _cursorIndexOfCreatedUserName = _cursor.getColumnIndexOrThrow("createdName");
      final int _cursorIndexOfCreatedTimeInMillis = _cursor.getColumnIndexOrThrow("createdTimeInMillis");
      final int _cursorIndexOfModifiedTimeInMillis = _cursor.getColumnIndexOrThrow("modifiedTimeInMillis");
      final int _cursorIndexOfLikeOrDislike = _cursor.getColumnIndexOrThrow("likeOrDislike");
      // The rows are copied exactly as in the single-keyword form.
      final List<DeskSolutionResponse> _result = new ArrayList<DeskSolutionResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeskSolutionResponse _item;
        _item = new DeskSolutionResponse();
        _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
        _item.setModifiedTime(_cursor.getString(_cursorIndexOfModifiedTime));
        _item.setAnswer(_cursor.getString(_cursorIndexOfAnswer));
        _item.setSummary(_cursor.getString(_cursorIndexOfSummary));
        _item.setDislikeCount(_cursor.getInt(_cursorIndexOfDislikeCount));
        _item.setCreatedTime(_cursor.getString(_cursorIndexOfCreatedTime));
        _item.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setCategoryId(_cursor.getLong(_cursorIndexOfCategoryId));
        _item.setCreatedUserId(_cursor.getLong(_cursorIndexOfCreatedUserId));
        _item.setCreatedUserName(_cursor.getString(_cursorIndexOfCreatedUserName));
        _item.setCreatedTimeInMillis(_cursor.getLong(_cursorIndexOfCreatedTimeInMillis));
        _item.setModifiedTimeInMillis(_cursor.getLong(_cursorIndexOfModifiedTimeInMillis));
        _item.setLikeOrDislike(_cursor.getInt(_cursorIndexOfLikeOrDislike));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Three-pattern form with the same matching rule: string fills 1 to 3, queryString 4 to 6,
   * queryString1 7 to 9, and articleId 10.
   */
  @Override
  public List<DeskSolutionResponse> getRelatedArticles(final long articleId, final String string,
      final String queryString, final String queryString1) {
    // Passing the same text in more than one pattern only repeats the tests; it does not change
    // which rows match.
    final String _sql = "SELECT * FROM SolutionDetails WHERE (summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ?) AND (solutionId!= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
    int _argIndex = 1;
    if (string == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, string);
    }
    _argIndex = 2;
    if (string == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, string);
    }
    _argIndex = 3;
    if (string == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, string);
    }
    _argIndex = 4;
    if (queryString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString);
    }
    _argIndex = 5;
    if (queryString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString);
    }
    _argIndex = 6;
    if (queryString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString);
    }
    // queryString1 takes the third group of three.
    _argIndex = 7;
    if (queryString1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString1);
    }
    _argIndex = 8;
    if (queryString1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString1);
    }
    _argIndex = 9;
    if (queryString1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString1);
    }
    // 10 = 3 × 3 + 1, so articleId closes the list.
    _argIndex = 10;
    _statement.bindLong(_argIndex, articleId);
    // Neither this read nor the other readers run inside a transaction; each runs as a single
    // query.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("solution");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfDislikeCount = _cursor.getColumnIndexOrThrow("disLikeVotes");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("likeVotes");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("solutionId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("solutionTitle");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCreatedUserId = _cursor.getColumnIndexOrThrow("createdId");
      final int _cursorIndexOfCreatedUserName = _cursor.getColumnIndexOrThrow("createdName");
      final int _cursorIndexOfCreatedTimeInMillis = _cursor.getColumnIndexOrThrow("createdTimeInMillis");
      final int _cursorIndexOfModifiedTimeInMillis = _cursor.getColumnIndexOrThrow("modifiedTimeInMillis");
      final int _cursorIndexOfLikeOrDislike = _cursor.getColumnIndexOrThrow("likeOrDislike");
      final List<DeskSolutionResponse> _result = new ArrayList<DeskSolutionResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeskSolutionResponse _item;
        _item = new DeskSolutionResponse();
        _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
        _item.setModifiedTime(_cursor.getString(_cursorIndexOfModifiedTime));
        _item.setAnswer(_cursor.getString(_cursorIndexOfAnswer));
        _item.setSummary(_cursor.getString(_cursorIndexOfSummary));
        _item.setDislikeCount(_cursor.getInt(_cursorIndexOfDislikeCount));
        _item.setCreatedTime(_cursor.getString(_cursorIndexOfCreatedTime));
        _item.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setCategoryId(_cursor.getLong(_cursorIndexOfCategoryId));
        _item.setCreatedUserId(_cursor.getLong(_cursorIndexOfCreatedUserId));
        _item.setCreatedUserName(_cursor.getString(_cursorIndexOfCreatedUserName));
        _item.setCreatedTimeInMillis(_cursor.getLong(_cursorIndexOfCreatedTimeInMillis));
        _item.setModifiedTimeInMillis(_cursor.getLong(_cursorIndexOfModifiedTimeInMillis));
        _item.setLikeOrDislike(_cursor.getInt(_cursorIndexOfLikeOrDislike));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Four-pattern form: the groups of three start at indices 1, 4, 7 and 10, and articleId sits at
   * 13.
   */
  @Override
  public List<DeskSolutionResponse> getRelatedArticles(final long articleId, final String string,
      final String queryString, final String queryString1, final String queryString2) {
    final String _sql = "SELECT * FROM SolutionDetails WHERE (summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ?) AND (solutionId!= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 13);
    int _argIndex = 1;
    if (string == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, string);
    }
    _argIndex = 2;
    if (string == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, string);
    }
    _argIndex = 3;
    if (string == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, string);
    }
    _argIndex = 4;
    if (queryString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString);
    }
    _argIndex = 5;
    if (queryString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString);
    }
    _argIndex = 6;
    if (queryString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString);
    }
    _argIndex = 7;
    if (queryString1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString1);
    }
    _argIndex = 8;
    if (queryString1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString1);
    }
    _argIndex = 9;
    if (queryString1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString1);
    }
    // queryString2 fills indices 10 to 12.
    _argIndex = 10;
    if (queryString2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString2);
    }
    _argIndex = 11;
    if (queryString2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString2);
    }
    _argIndex = 12;
    if (queryString2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString2);
    }
    // Index 13 is the last placeholder, matching the count 13 given to acquire.
    _argIndex = 13;
    _statement.bindLong(_argIndex, articleId);
    // A cursor with no rows still produces an empty list below.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("solution");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfDislikeCount = _cursor.getColumnIndexOrThrow("disLikeVotes");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("likeVotes");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("solutionId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("solutionTitle");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCreatedUserId = _cursor.getColumnIndexOrThrow("createdId");
      final int _cursorIndexOfCreatedUserName = _cursor.getColumnIndexOrThrow("createdName");
      final int _cursorIndexOfCreatedTimeInMillis = _cursor.getColumnIndexOrThrow("createdTimeInMillis");
      final int _cursorIndexOfModifiedTimeInMillis = _cursor.getColumnIndexOrThrow("modifiedTimeInMillis");
      final int _cursorIndexOfLikeOrDislike = _cursor.getColumnIndexOrThrow("likeOrDislike");
      final List<DeskSolutionResponse> _result = new ArrayList<DeskSolutionResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeskSolutionResponse _item;
        _item = new DeskSolutionResponse();
        _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
        _item.setModifiedTime(_cursor.getString(_cursorIndexOfModifiedTime));
        _item.setAnswer(_cursor.getString(_cursorIndexOfAnswer));
        _item.setSummary(_cursor.getString(_cursorIndexOfSummary));
        _item.setDislikeCount(_cursor.getInt(_cursorIndexOfDislikeCount));
        _item.setCreatedTime(_cursor.getString(_cursorIndexOfCreatedTime));
        _item.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setCategoryId(_cursor.getLong(_cursorIndexOfCategoryId));
        _item.setCreatedUserId(_cursor.getLong(_cursorIndexOfCreatedUserId));
        _item.setCreatedUserName(_cursor.getString(_cursorIndexOfCreatedUserName));
        _item.setCreatedTimeInMillis(_cursor.getLong(_cursorIndexOfCreatedTimeInMillis));
        _item.setModifiedTimeInMillis(_cursor.getLong(_cursorIndexOfModifiedTimeInMillis));
        _item.setLikeOrDislike(_cursor.getInt(_cursorIndexOfLikeOrDislike));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Five-pattern form, the widest here: the groups start at 1, 4, 7, 10 and 13, and articleId sits
   * at 16. For example, with string '%wifi%' and the rest null, only rows whose summary, solution
   * or title contain wifi and whose solutionId differs from articleId are returned.
   */
  @Override
  public List<DeskSolutionResponse> getRelatedArticles(final long articleId, final String string,
      final String queryString, final String queryString1, final String queryString2,
      final String queryString3) {
    final String _sql = "SELECT * FROM SolutionDetails WHERE (summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ?) AND (solutionId!= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 16);
    int _argIndex = 1;
    if (string == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, string);
    }
    _argIndex = 2;
    if (string == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, string);
    }
    _argIndex = 3;
    if (string == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, string);
    }
    _argIndex = 4;
    if (queryString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString);
    }
    _argIndex = 5;
    if (queryString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString);
    }
    _argIndex = 6;
    if (queryString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString);
    }
    _argIndex = 7;
    if (queryString1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString1);
    }
    _argIndex = 8;
    if (queryString1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString1);
    }
    _argIndex = 9;
    if (queryString1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString1);
    }
    _argIndex = 10;
    if (queryString2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString2);
    }
    _argIndex = 11;
    if (queryString2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString2);
    }
    _argIndex = 12;
    if (queryString2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString2);
    }
    // queryString3 fills the last group, indices 13 to 15.
    _argIndex = 13;
    if (queryString3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString3);
    }
    _argIndex = 14;
    if (queryString3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString3);
    }
    _argIndex = 15;
    if (queryString3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString3);
    }
    // articleId goes at 16, the count passed to acquire above.
    _argIndex = 16;
    _statement.bindLong(_argIndex, articleId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("solution");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfDislikeCount = _cursor.getColumnIndexOrThrow("disLikeVotes");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("likeVotes");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("solutionId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("solutionTitle");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCreatedUserId = _cursor.getColumnIndexOrThrow("createdId");
      final int _cursorIndexOfCreatedUserName = _cursor.getColumnIndexOrThrow("createdName");
      final int _cursorIndexOfCreatedTimeInMillis = _cursor.getColumnIndexOrThrow("createdTimeInMillis");
      final int _cursorIndexOfModifiedTimeInMillis = _cursor.getColumnIndexOrThrow("modifiedTimeInMillis");
      final int _cursorIndexOfLikeOrDislike = _cursor.getColumnIndexOrThrow("likeOrDislike");
      // The rows are copied the same way as in every other reader here. A new column must be added
      // to all of them, as well as to both bind methods.
      final List<DeskSolutionResponse> _result = new ArrayList<DeskSolutionResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeskSolutionResponse _item;
        _item = new DeskSolutionResponse();
        _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
        _item.setModifiedTime(_cursor.getString(_cursorIndexOfModifiedTime));
        _item.setAnswer(_cursor.getString(_cursorIndexOfAnswer));
        _item.setSummary(_cursor.getString(_cursorIndexOfSummary));
        _item.setDislikeCount(_cursor.getInt(_cursorIndexOfDislikeCount));
        _item.setCreatedTime(_cursor.getString(_cursorIndexOfCreatedTime));
        _item.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setCategoryId(_cursor.getLong(_cursorIndexOfCategoryId));
        _item.setCreatedUserId(_cursor.getLong(_cursorIndexOfCreatedUserId));
        _item.setCreatedUserName(_cursor.getString(_cursorIndexOfCreatedUserName));
        _item.setCreatedTimeInMillis(_cursor.getLong(_cursorIndexOfCreatedTimeInMillis));
        _item.setModifiedTimeInMillis(_cursor.getLong(_cursorIndexOfModifiedTimeInMillis));
        _item.setLikeOrDislike(_cursor.getInt(_cursorIndexOfLikeOrDislike));
        _result.add(_item);
      }
      // The caller gets copied objects, so the list stays usable after the cursor is closed below.
      return _result;
    } finally {
      // Runs even if a column lookup throws, so the cursor is closed and the pooled query can be
      // reused.
      _cursor.close();
      _statement.release();
    }
  }
}

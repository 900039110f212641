/*
 * Stores and reads article attachment rows in the ArticleAttachments table through Room. The
 * constructor builds one insertion adapter and two reusable delete statements over the shared
 * RoomDatabase. Each write runs inside a transaction that commits only if setTransactionSuccessful
 * is reached before endTransaction. articleAttachmentsSync wraps whatever the inherited sync
 * method does in one transaction, so its steps commit or roll back together. getArticleAttchments
 * binds an article id, walks the cursor and rebuilds DeskAttachmentResponse objects column by
 * column.
 */
package com.zoho.deskportalsdk.android.localdata;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;

import java.util.ArrayList;
import java.util.List;

public class DeskArticleAttachmentsDAO_Impl extends DeskArticleAttachmentsDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeskAttachmentResponse> __insertionAdapterOfDeskAttachmentResponse;

  private final SharedSQLiteStatement __preparedStmtOfDeleteArticleAttachments;

  private final SharedSQLiteStatement __preparedStmtOfDeleteArticleAttachments_1;

  public DeskArticleAttachmentsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeskAttachmentResponse = new EntityInsertionAdapter<DeskAttachmentResponse>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a row id of 0 into NULL, so SQLite assigns a fresh _id to an unsaved
        // object, while a nonzero id replaces that row; OR REPLACE resolves any uniqueness
        // conflict by replacing the old row.
        return "INSERT OR REPLACE INTO `ArticleAttachments`(`_id`,`size`,`name`,`attachmentId`,`articleId`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DeskAttachmentResponse value) {
        // Bind positions must follow the column list in createQuery: _id, size, name,
        // attachmentId, articleId.
        statement.bindLong(1, value.getRowId());
        statement.bindLong(2, value.getSize());
        // Null strings are bound with bindNull because bindString does not accept null.
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getId());
        }
        statement.bindLong(5, value.getArticleId());
      }
    };
    // Shared statements are compiled once and handed out by acquire, so every user must call
    // release afterwards.
    this.__preparedStmtOfDeleteArticleAttachments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ArticleAttachments WHERE articleId= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteArticleAttachments_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ArticleAttachments";
        return _query;
      }
    };
  }

  @Override
  public void insertArticleAttachments(final ArrayList<DeskAttachmentResponse> deskAttachmentResponseArrayList) {
    // The whole list is inserted in one transaction: if any row throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back every row of the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeskAttachmentResponse.insert(deskAttachmentResponseArrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void articleAttachmentsSync(final long articleId,
      final ArrayList<DeskAttachmentResponse> articleAttachments) {
    __db.beginTransaction();
    try {
      // The superclass logic runs unchanged; only the surrounding transaction is added here.
      super.articleAttachmentsSync(articleId, articleAttachments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteArticleAttachments(final long articleId) {
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteArticleAttachments.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, articleId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteArticleAttachments.release(_stmt);
    }
  }

  @Override
  public void deleteArticleAttachments() {
    // Deletes every attachment row for every article, with no argument to bind.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteArticleAttachments_1.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteArticleAttachments_1.release(_stmt);
    }
  }

  @Override
  public List<DeskAttachmentResponse> getArticleAttchments(final long articleId) {
    final String _sql = "SELECT * FROM ArticleAttachments WHERE articleId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, articleId);
    // getColumnIndexOrThrow throws if a column is missing, which is why cursor cleanup sits in
    // finally.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("attachmentId");
      final int _cursorIndexOfArticleId = _cursor.getColumnIndexOrThrow("articleId");
      // The list is presized to the row count; an article with no attachments yields an empty
      // list, never null.
      final List<DeskAttachmentResponse> _result = new ArrayList<DeskAttachmentResponse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeskAttachmentResponse _item;
        _item = new DeskAttachmentResponse();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpArticleId;
        _tmpArticleId = _cursor.getLong(_cursorIndexOfArticleId);
        _item.setArticleId(_tmpArticleId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released here, on success and on exception alike.
      _cursor.close();
      _statement.release();
    }
  }
}

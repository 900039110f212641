/*
 * Stores ticket thread objects in the DeskTicketThread table of a Room database and reads them
 * back. Writes go through two adapters built once in the constructor, an INSERT OR REPLACE one and
 * an UPDATE OR REPLACE one, which bind the same eighteen columns in the same order. Reads copy
 * each cursor column into a new object through its setters. Every write method runs inside a
 * transaction on the shared database handle, and pooled statements are released in finally blocks
 * so they can be reused after a failure. The sync method runs the superclass's own steps inside
 * one such transaction.
 */
package com.zoho.deskportalsdk.android.localdata;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.deskportalsdk.android.network.DeskTicketThreadResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete implementation of the abstract DAO; each method does its database work synchronously on
 * the calling thread.
 */
public class DeskTicketThreadDAO_Impl extends DeskTicketThreadDAO {
  /**
   * Database handle shared by every adapter and statement below; its transaction calls bracket
   * each write.
   */
  private final RoomDatabase __db;

  /**
   * Binds one object per row into the INSERT OR REPLACE statement, so a key conflict replaces the
   * existing row instead of raising an error.
   */
  private final EntityInsertionAdapter<DeskTicketThreadResponse> __insertionAdapterOfDeskTicketThreadResponse;

  /**
   * Updates the row whose _id equals the object's row id; handle returns the number of rows
   * changed, which is 0 when no row has that id.
   */
  private final EntityDeletionOrUpdateAdapter<DeskTicketThreadResponse> __updateAdapterOfDeskTicketThreadResponse;

  /**
   * Compiled once and reused; each acquire must be paired with a release so the cached statement
   * can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTicketThreads;

  /**
   * Separate shared statement with no placeholder, used by the no-argument overload to delete
   * every row regardless of ticket.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTicketThreads_1;

  public DeskTicketThreadDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeskTicketThreadResponse = new EntityInsertionAdapter<DeskTicketThreadResponse>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a row id of 0 into NULL, so an object whose row id was never set does
        // not write key 0; for example, row id 0 inserts NULL into _id, while row id 7 inserts 7.
        return "INSERT OR REPLACE INTO `DeskTicketThread`(`_id`,`threadId`,`summary`,`isDraft`,`createdTime`,`direction`,`responderId`,`channel`,`content`,`ticketId`,`fromEmail`,`hasAttach`,`responderName`,`responderPhotoURL`,`type`,`attachment`,`isShowing`,`isLoaded`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder indexes are 1-based and follow the column list in createQuery. Adding or
      // reordering a column needs the same change here, in the update adapter and in both read
      // methods.
      @Override
      public void bind(SupportSQLiteStatement statement, DeskTicketThreadResponse value) {
        // The row id fills the first placeholder because _id is the first listed column.
        statement.bindLong(1, value.getRowId());
        // Nullable strings get an explicit bindNull because the platform's bindString rejects a
        // null value.
        if (value.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getId());
        }
        if (value.getSummary() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getSummary());
        }
        // Booleans are stored as integers, true as 1 and false as 0; the read methods turn any
        // nonzero value back into true.
        final int _tmp = value.isDraft() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (value.getCreatedTime() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCreatedTime());
        }
        if (value.getDirection() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getDirection());
        }
        if (value.getResponderId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getResponderId());
        }
        if (value.getChannel() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getChannel());
        }
        if (value.getContent() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getContent());
        }
        // ticketId is a primitive long, so it is never NULL; the per-ticket delete and the list
        // query match on this value.
        statement.bindLong(10, value.getTicketId());
        if (value.getFromEmail() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getFromEmail());
        }
        // The attachment flag is stored as whatever int getHasAttachVal returns, with no 0/1
        // conversion, and is read back the same way.
        statement.bindLong(12, value.getHasAttachVal());
        if (value.getResponderName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getResponderName());
        }
        if (value.getResponderURL() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getResponderURL());
        }
        if (value.getType() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getType());
        }
        // Attachments are kept as a single string column; the object supplies that string and
        // later receives it unchanged.
        if (value.getAttachmentsString() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getAttachmentsString());
        }
        // isShowing and isLoaded use the same 1/0 encoding as isDraft.
        final int _tmp_1 = value.isShowing() ? 1 : 0;
        statement.bindLong(17, _tmp_1);
        final int _tmp_2 = value.isLoaded() ? 1 : 0;
        statement.bindLong(18, _tmp_2);
      }
    };
    this.__updateAdapterOfDeskTicketThreadResponse = new EntityDeletionOrUpdateAdapter<DeskTicketThreadResponse>(__db) {
      @Override
      public String createQuery() {
        // Every column, _id included, is rewritten from the object, and the WHERE clause finds the
        // target row by _id. OR REPLACE means that if the new values clash with another row on a
        // unique constraint, SQLite deletes that other row instead of failing the update.
        return "UPDATE OR REPLACE `DeskTicketThread` SET `_id` = ?,`threadId` = ?,`summary` = ?,`isDraft` = ?,`createdTime` = ?,`direction` = ?,`responderId` = ?,`channel` = ?,`content` = ?,`ticketId` = ?,`fromEmail` = ?,`hasAttach` = ?,`responderName` = ?,`responderPhotoURL` = ?,`type` = ?,`attachment` = ?,`isShowing` = ?,`isLoaded` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DeskTicketThreadResponse value) {
        // Positions 1 to 18 are bound exactly as in the insert adapter; only position 19 is extra.
        statement.bindLong(1, value.getRowId());
        if (value.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getId());
        }
        if (value.getSummary() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getSummary());
        }
        final int _tmp = value.isDraft() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (value.getCreatedTime() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCreatedTime());
        }
        if (value.getDirection() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getDirection());
        }
        if (value.getResponderId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getResponderId());
        }
        if (value.getChannel() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getChannel());
        }
        if (value.getContent() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getContent());
        }
        statement.bindLong(10, value.getTicketId());
        if (value.getFromEmail() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getFromEmail());
        }
        statement.bindLong(12, value.getHasAttachVal());
        if (value.getResponderName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getResponderName());
        }
        if (value.getResponderURL() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getResponderURL());
        }
        if (value.getType() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getType());
        }
        if (value.getAttachmentsString() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getAttachmentsString());
        }
        final int _tmp_1 = value.isShowing() ? 1 : 0;
        statement.bindLong(17, _tmp_1);
        final int _tmp_2 = value.isLoaded() ? 1 : 0;
        statement.bindLong(18, _tmp_2);
        // The 19th placeholder is the WHERE value, so the same row id is bound twice, once as the
        // new _id and once to find the row; for example, row id 7 gives SET _id = 7 ... WHERE _id
        // = 7.
        statement.bindLong(19, value.getRowId());
      }
    };
    this.__preparedStmtOfDeleteTicketThreads = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A ticket with no stored rows deletes nothing and raises no error.
        final String _query = "DELETE FROM DeskTicketThread WHERE ticketId= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTicketThreads_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this single statement clears the whole table.
        final String _query = "DELETE FROM DeskTicketThread";
        return _query;
      }
    };
  }

  @Override
  public void deleteTicketThreads(final long ticketId) {
    // Acquired before the transaction and released in the finally block after it ends, so the
    // cached statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTicketThreads.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, ticketId);
      // executeUpdateDelete reports how many rows were deleted; this method discards that count.
      _stmt.executeUpdateDelete();
      // Marking success before endTransaction is what commits the delete. If the delete throws,
      // this line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTicketThreads.release(_stmt);
    }
  }

  @Override
  public DeskTicketThreadResponse getTicketThread(final long threadId) {
    final String _sql = "SELECT * FROM DeskTicketThread WHERE threadId = ?";
    // Takes a pooled query object sized for one argument; the release in the finally block returns
    // it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, threadId);
    // The cursor must be closed on every path, which is why the try/finally below wraps all
    // reading.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read. A missing column
      // throws IllegalArgumentException here instead of producing a half-filled object.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("threadId");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfDraft = _cursor.getColumnIndexOrThrow("isDraft");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfDirection = _cursor.getColumnIndexOrThrow("direction");
      final int _cursorIndexOfResponderId = _cursor.getColumnIndexOrThrow("responderId");
      final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfTicketId = _cursor.getColumnIndexOrThrow("ticketId");
      final int _cursorIndexOfFromEmail = _cursor.getColumnIndexOrThrow("fromEmail");
      final int _cursorIndexOfHasAttach = _cursor.getColumnIndexOrThrow("hasAttach");
      final int _cursorIndexOfResponderName = _cursor.getColumnIndexOrThrow("responderName");
      final int _cursorIndexOfResponderURL = _cursor.getColumnIndexOrThrow("responderPhotoURL");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfAttachmentsString = _cursor.getColumnIndexOrThrow("attachment");
      final int _cursorIndexOfShowing = _cursor.getColumnIndexOrThrow("isShowing");
      final int _cursorIndexOfLoaded = _cursor.getColumnIndexOrThrow("isLoaded");
      final DeskTicketThreadResponse _result;
      // Only the first matching row is used. If several rows share this threadId the rest are
      // ignored, and if none match the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new DeskTicketThreadResponse();
        final int _tmpRowId;
        // _id is read with getInt, so setRowId receives an int.
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _result.setRowId(_tmpRowId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        _result.setSummary(_tmpSummary);
        final boolean _tmpDraft;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDraft);
        // Any nonzero stored value maps to true; for example, 1 gives true and 0 gives false.
        _tmpDraft = _tmp != 0;
        _result.setDraft(_tmpDraft);
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        _result.setCreatedTime(_tmpCreatedTime);
        final String _tmpDirection;
        _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
        _result.setDirection(_tmpDirection);
        final String _tmpResponderId;
        _tmpResponderId = _cursor.getString(_cursorIndexOfResponderId);
        _result.setResponderId(_tmpResponderId);
        final String _tmpChannel;
        _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        _result.setChannel(_tmpChannel);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
        final long _tmpTicketId;
        _tmpTicketId = _cursor.getLong(_cursorIndexOfTicketId);
        _result.setTicketId(_tmpTicketId);
        final String _tmpFromEmail;
        _tmpFromEmail = _cursor.getString(_cursorIndexOfFromEmail);
        _result.setFromEmail(_tmpFromEmail);
        final int _tmpHasAttachVal;
        _tmpHasAttachVal = _cursor.getInt(_cursorIndexOfHasAttach);
        _result.setHasAttachVal(_tmpHasAttachVal);
        final String _tmpResponderName;
        _tmpResponderName = _cursor.getString(_cursorIndexOfResponderName);
        _result.setResponderName(_tmpResponderName);
        final String _tmpResponderURL;
        _tmpResponderURL = _cursor.getString(_cursorIndexOfResponderURL);
        _result.setResponderURL(_tmpResponderURL);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpAttachmentsString;
        _tmpAttachmentsString = _cursor.getString(_cursorIndexOfAttachmentsString);
        _result.setAttachmentsString(_tmpAttachmentsString);
        final boolean _tmpShowing;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowing);
        _tmpShowing = _tmp_1 != 0;
        _result.setShowing(_tmpShowing);
        final boolean _tmpLoaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLoaded);
        _tmpLoaded = _tmp_2 != 0;
        _result.setLoaded(_tmpLoaded);
      } else {
        // No match yields null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query object goes back to the pool.
      _statement.release();
    }
  }

  @Override
  public List<DeskTicketThreadResponse> getTicketThreads(final long ticketId) {
    final String _sql = "SELECT * FROM DeskTicketThread WHERE ticketId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ticketId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("threadId");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfDraft = _cursor.getColumnIndexOrThrow("isDraft");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfDirection = _cursor.getColumnIndexOrThrow("direction");
      final int _cursorIndexOfResponderId = _cursor.getColumnIndexOrThrow("responderId");
      final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfTicketId = _cursor.getColumnIndexOrThrow("ticketId");
      final int _cursorIndexOfFromEmail = _cursor.getColumnIndexOrThrow("fromEmail");
      final int _cursorIndexOfHasAttach = _cursor.getColumnIndexOrThrow("hasAttach");
      final int _cursorIndexOfResponderName = _cursor.getColumnIndexOrThrow("responderName");
      final int _cursorIndexOfResponderURL = _cursor.getColumnIndexOrThrow("responderPhotoURL");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfAttachmentsString = _cursor.getColumnIndexOrThrow("attachment");
      final int _cursorIndexOfShowing = _cursor.getColumnIndexOrThrow("isShowing");
      final int _cursorIndexOfLoaded = _cursor.getColumnIndexOrThrow("isLoaded");
      // The list is sized to the row count, so it does not grow while filling. With no matching
      // rows an empty list is returned, never null.
      final List<DeskTicketThreadResponse> _result = new ArrayList<DeskTicketThreadResponse>(_cursor.getCount());
      // The cursor starts before the first row, so this loop visits each row once. With no ORDER
      // BY in the query, the order is whatever SQLite returns.
      while (_cursor.moveToNext()) {
        final DeskTicketThreadResponse _item;
        // Each row gets a new object, filled field for field as in getTicketThread.
        _item = new DeskTicketThreadResponse();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        _item.setSummary(_tmpSummary);
        final boolean _tmpDraft;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDraft);
        _tmpDraft = _tmp != 0;
        _item.setDraft(_tmpDraft);
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        _item.setCreatedTime(_tmpCreatedTime);
        final String _tmpDirection;
        _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
        _item.setDirection(_tmpDirection);
        final String _tmpResponderId;
        _tmpResponderId = _cursor.getString(_cursorIndexOfResponderId);
        _item.setResponderId(_tmpResponderId);
        final String _tmpChannel;
        _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        _item.setChannel(_tmpChannel);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final long _tmpTicketId;
        _tmpTicketId = _cursor.getLong(_cursorIndexOfTicketId);
        _item.setTicketId(_tmpTicketId);
        final String _tmpFromEmail;
        _tmpFromEmail = _cursor.getString(_cursorIndexOfFromEmail);
        _item.setFromEmail(_tmpFromEmail);
        final int _tmpHasAttachVal;
        _tmpHasAttachVal = _cursor.getInt(_cursorIndexOfHasAttach);
        _item.setHasAttachVal(_tmpHasAttachVal);
        final String _tmpResponderName;
        _tmpResponderName = _cursor.getString(_cursorIndexOfResponderName);
        _item.setResponderName(_tmpResponderName);
        final String _tmpResponderURL;
        _tmpResponderURL = _cursor.getString(_cursorIndexOfResponderURL);
        _item.setResponderURL(_tmpResponderURL);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpAttachmentsString;
        _tmpAttachmentsString = _cursor.getString(_cursorIndexOfAttachmentsString);
        _item.setAttachmentsString(_tmpAttachmentsString);
        final boolean _tmpShowing;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowing);
        _tmpShowing = _tmp_1 != 0;
        _item.setShowing(_tmpShowing);
        final boolean _tmpLoaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLoaded);
        _tmpLoaded = _tmp_2 != 0;
        _item.setLoaded(_tmpLoaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertTicketThread(final DeskTicketThreadResponse deskTicketThreadResponse) {
    // Even a single-object insert gets its own transaction. If insert throws,
    // setTransactionSuccessful is skipped and the write rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeskTicketThreadResponse.insert(deskTicketThreadResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTicketThreads(final List<DeskTicketThreadResponse> deskTicketThreadResponses) {
    __db.beginTransaction();
    try {
      // All items are written in one transaction, so either every row is stored or, on an
      // exception, none is. Items that clash on a unique key replace one another in list order,
      // and the last one is kept.
      __insertionAdapterOfDeskTicketThreadResponse.insert(deskTicketThreadResponses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void ticketThreadsSync(final long ticketId,
      final ArrayList<DeskTicketThreadResponse> deskTicketThreadResponses) {
    __db.beginTransaction();
    try {
      // The superclass decides the steps; wrapping them here makes them commit as one unit, so a
      // failure part way leaves the table as it was. Write methods that the superclass calls on
      // this object open nested transactions on the same handle, and those join this transaction.
      super.ticketThreadsSync(ticketId, deskTicketThreadResponses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateTicketThread(final DeskTicketThreadResponse deskTicketThreadResponse) {
    __db.beginTransaction();
    try {
      // The count is taken inside the transaction but reaches the caller only after endTransaction
      // in the finally block has committed.
      final int _result = __updateAdapterOfDeskTicketThreadResponse.handle(deskTicketThreadResponse);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTicketThreads() {
    // Uses the same acquire and release pairing as the per-ticket delete, with the statement that
    // takes no argument.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTicketThreads_1.acquire();
    __db.beginTransaction();
    try {
      // Nothing is bound because this statement has no placeholders.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTicketThreads_1.release(_stmt);
    }
  }
}

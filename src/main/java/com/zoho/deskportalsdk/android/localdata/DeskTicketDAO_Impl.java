/*
 * Implements DeskTicketDAO over a Room database with three statements built once in the
 * constructor: an insert adapter, an update adapter and a delete-all statement. Writes bind a
 * DeskTicketResponse into 31 positional parameters. Reads turn each cursor row back into an object
 * through readTicket, matching columns by name. ticketsSync wraps the superclass's delete and
 * insert in an outer transaction, so replacing the list is all or nothing.
 */
package com.zoho.deskportalsdk.android.localdata;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.deskportalsdk.android.network.DeskTicketResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style access to the DeskTickets table, the user's tickets as last listed. Each write runs
 * in its own transaction; a ticket is found by its ticketId column (unique).
 */
public class DeskTicketDAO_Impl extends DeskTicketDAO {
  /**
   * The database that the statements compile against and that every transaction runs on.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement and how one ticket fills its 31 placeholders.
   */
  private final EntityInsertionAdapter<DeskTicketResponse> __insertionAdapterOfDeskTicketResponse;

  /**
   * Holds the UPDATE statement, which is keyed on the row's _id.
   */
  private final EntityDeletionOrUpdateAdapter<DeskTicketResponse> __updateAdapterOfDeskTicketResponse;

  /**
   * A compiled DELETE that is reused through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTicketsList;

  public DeskTicketDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeskTicketResponse = new EntityInsertionAdapter<DeskTicketResponse>(__db) {
      @Override
      public String createQuery() {
        // A rowId of 0 becomes NULL through nullif, so SQLite picks a new _id; a ticket already
        // stored under the same ticketId is replaced.
        return "INSERT OR REPLACE INTO `DeskTickets`(`_id`,`ticketnumber`,`modifiedTime`,`subject`,`dueDate`,`departmentId`,`channel`,`threadCount`,`priority`,`assigneeId`,`closedTime`,`commentCount`,`createdTime`,`ticketId`,`status`,`responseDueDate`,`phone`,`resolution`,`productId`,`contactId`,`email`,`classification`,`descriptionData`,`category`,`creatorName`,`creatorPhotoURL`,`assigneeName`,`assigneephotoURL`,`modifiedByUserID`,`modifiedByUsername`,`modifiedByUserphotoURL`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DeskTicketResponse value) {
        // rowId goes to position 1, the nullif placeholder. A ticket read back from the table
        // carries its existing _id, so that row is replaced in place.
        statement.bindLong(1, value.getRowId());
        // Each nullable string column binds SQL NULL when its value is null, because bindString
        // does not accept null.
        if (value.getTicketNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTicketNumber());
        }
        if (value.getModifiedTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getModifiedTime());
        }
        if (value.getSubject() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSubject());
        }
        if (value.getDueDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDueDate());
        }
        if (value.getDepartmentId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getDepartmentId());
        }
        if (value.getChannel() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getChannel());
        }
        if (value.getThreadCount() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getThreadCount());
        }
        if (value.getPriority() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getPriority());
        }
        if (value.getAssigneeId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getAssigneeId());
        }
        if (value.getClosedTime() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getClosedTime());
        }
        if (value.getCommentCount() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getCommentCount());
        }
        if (value.getCreatedTime() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getCreatedTime());
        }
        // Position 14 is the ticketId column, filled from getId. getTicket later matches on this
        // value.
        if (value.getId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getId());
        }
        if (value.getStatus() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getStatus());
        }
        if (value.getResponseDueDate() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getResponseDueDate());
        }
        if (value.getPhone() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getPhone());
        }
        if (value.getResolution() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getResolution());
        }
        if (value.getProductId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getProductId());
        }
        if (value.getContactId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getContactId());
        }
        if (value.getEmail() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getEmail());
        }
        if (value.getClassification() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getClassification());
        }
        // The description is stored in the descriptionData column.
        if (value.getDescription() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getDescription());
        }
        if (value.getCategory() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getCategory());
        }
        if (value.getCreatorName() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.getCreatorName());
        }
        if (value.getCreatorPhotoURL() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, value.getCreatorPhotoURL());
        }
        if (value.getAssigneeName() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, value.getAssigneeName());
        }
        if (value.getAssigneePhotoURL() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, value.getAssigneePhotoURL());
        }
        // Bound as a number with no null branch, and read back with getLong.
        statement.bindLong(29, value.getModifiedByUserID());
        if (value.getModifiedByUserName() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, value.getModifiedByUserName());
        }
        if (value.getModifiedByUserPhotoURL() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, value.getModifiedByUserPhotoURL());
        }
      }
    };
    this.__updateAdapterOfDeskTicketResponse = new EntityDeletionOrUpdateAdapter<DeskTicketResponse>(__db) {
      @Override
      public String createQuery() {
        // On a constraint conflict, OR ABORT undoes this statement's change and throws. A ticket
        // whose rowId matches no row updates nothing.
        return "UPDATE OR ABORT `DeskTickets` SET `_id` = ?,`ticketnumber` = ?,`modifiedTime` = ?,`subject` = ?,`dueDate` = ?,`departmentId` = ?,`channel` = ?,`threadCount` = ?,`priority` = ?,`assigneeId` = ?,`closedTime` = ?,`commentCount` = ?,`createdTime` = ?,`ticketId` = ?,`status` = ?,`responseDueDate` = ?,`phone` = ?,`resolution` = ?,`productId` = ?,`contactId` = ?,`email` = ?,`classification` = ?,`descriptionData` = ?,`category` = ?,`creatorName` = ?,`creatorPhotoURL` = ?,`assigneeName` = ?,`assigneephotoURL` = ?,`modifiedByUserID` = ?,`modifiedByUsername` = ?,`modifiedByUserphotoURL` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DeskTicketResponse value) {
        // Positions 1 to 31 must stay in the same order as the SET list, which is the same order
        // the insert adapter uses.
        statement.bindLong(1, value.getRowId());
        if (value.getTicketNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTicketNumber());
        }
        if (value.getModifiedTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getModifiedTime());
        }
        if (value.getSubject() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSubject());
        }
        if (value.getDueDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDueDate());
        }
        if (value.getDepartmentId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getDepartmentId());
        }
        if (value.getChannel() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getChannel());
        }
        if (value.getThreadCount() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getThreadCount());
        }
        if (value.getPriority() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getPriority());
        }
        if (value.getAssigneeId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getAssigneeId());
        }
        if (value.getClosedTime() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getClosedTime());
        }
        if (value.getCommentCount() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getCommentCount());
        }
        if (value.getCreatedTime() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getCreatedTime());
        }
        if (value.getId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getId());
        }
        if (value.getStatus() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getStatus());
        }
        if (value.getResponseDueDate() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getResponseDueDate());
        }
        if (value.getPhone() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getPhone());
        }
        if (value.getResolution() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getResolution());
        }
        if (value.getProductId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getProductId());
        }
        if (value.getContactId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getContactId());
        }
        if (value.getEmail() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getEmail());
        }
        if (value.getClassification() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getClassification());
        }
        if (value.getDescription() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getDescription());
        }
        if (value.getCategory() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getCategory());
        }
        if (value.getCreatorName() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.getCreatorName());
        }
        if (value.getCreatorPhotoURL() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, value.getCreatorPhotoURL());
        }
        if (value.getAssigneeName() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, value.getAssigneeName());
        }
        if (value.getAssigneePhotoURL() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, value.getAssigneePhotoURL());
        }
        statement.bindLong(29, value.getModifiedByUserID());
        if (value.getModifiedByUserName() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, value.getModifiedByUserName());
        }
        if (value.getModifiedByUserPhotoURL() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, value.getModifiedByUserPhotoURL());
        }
        // Position 32 fills WHERE _id with the same rowId as position 1, so the key never changes:
        // rowId 7 becomes SET _id = 7 ... WHERE _id = 7.
        statement.bindLong(32, value.getRowId());
      }
    };
    // Compiled once and shared. Each caller must pair acquire with release.
    this.__preparedStmtOfDeleteTicketsList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM DeskTickets";
      }
    };
  }

  @Override
  public void insertTicketsList(final List<DeskTicketResponse> tickets) {
    __db.beginTransaction();
    try {
      // The whole list is inserted inside one transaction. If any row throws,
      // setTransactionSuccessful is skipped and none of the rows are kept. An empty list inserts
      // nothing.
      __insertionAdapterOfDeskTicketResponse.insert(tickets);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when the transaction was marked successful; otherwise it rolls
      // back.
      __db.endTransaction();
    }
  }

  @Override
  public void ticketsSync(final List<DeskTicketResponse> tickets) {
    // The inner transactions begun by deleteTicketsList and insertTicketsList join this outer one.
    // A failed insert therefore also rolls back the delete, and the old list stays.
    __db.beginTransaction();
    try {
      // The superclass sync shares this transaction, so its writes commit together or not at all.
      super.ticketsSync(tickets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateTicket(final DeskTicketResponse ticket) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed: 1 when the rowId is stored, 0 otherwise.
      final int _result = __updateAdapterOfDeskTicketResponse.handle(ticket);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTicketsList() {
    // The statement is acquired outside the transaction and released after endTransaction, so it
    // is returned for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTicketsList.acquire();
    __db.beginTransaction();
    try {
      // Removes every ticket, not only those of one list or user.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTicketsList.release(_stmt);
    }
  }

  @Override
  public List<DeskTicketResponse> getTickets() {
    // Stored order is the order the list was fetched in.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DeskTickets ORDER BY _id", 0);
    // The query runs on the calling thread. The cursor and statement are freed in finally even if
    // readTicket throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list's capacity is preset from the row count so it does not have to grow while rows
      // are added.
      final List<DeskTicketResponse> _result = new ArrayList<DeskTicketResponse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readTicket(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DeskTicketResponse getTicket(final long ticketId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DeskTickets WHERE ticketId = ?", 1);
    // ticketId is a text column, so the long is bound as its decimal text: 123 binds "123" and
    // matches a row stored with id "123".
    _statement.bindString(1, String.valueOf(ticketId));
    final Cursor _cursor = __db.query(_statement);
    try {
      // An empty result gives null. If several rows share the id, only the first is read.
      return _cursor.moveToFirst() ? readTicket(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps the current row into a new object, finding columns by name, so the table's column order
   * does not matter. getColumnIndexOrThrow throws IllegalArgumentException when a column is
   * missing.
   */
  private static DeskTicketResponse readTicket(Cursor _cursor) {
    final DeskTicketResponse _item = new DeskTicketResponse();
    // _id is read into the int rowId, the value that the write adapters bind at positions 1 and
    // 32.
    _item.setRowId(_cursor.getInt(_cursor.getColumnIndexOrThrow("_id")));
    _item.setTicketNumber(_cursor.getString(_cursor.getColumnIndexOrThrow("ticketnumber")));
    _item.setModifiedTime(_cursor.getString(_cursor.getColumnIndexOrThrow("modifiedTime")));
    _item.setSubject(_cursor.getString(_cursor.getColumnIndexOrThrow("subject")));
    _item.setDueDate(_cursor.getString(_cursor.getColumnIndexOrThrow("dueDate")));
    _item.setDepartmentId(_cursor.getString(_cursor.getColumnIndexOrThrow("departmentId")));
    _item.setChannel(_cursor.getString(_cursor.getColumnIndexOrThrow("channel")));
    _item.setThreadCount(_cursor.getString(_cursor.getColumnIndexOrThrow("threadCount")));
    _item.setPriority(_cursor.getString(_cursor.getColumnIndexOrThrow("priority")));
    _item.setAssigneeId(_cursor.getString(_cursor.getColumnIndexOrThrow("assigneeId")));
    _item.setClosedTime(_cursor.getString(_cursor.getColumnIndexOrThrow("closedTime")));
    _item.setCommentCount(_cursor.getString(_cursor.getColumnIndexOrThrow("commentCount")));
    _item.setCreatedTime(_cursor.getString(_cursor.getColumnIndexOrThrow("createdTime")));
    // The ticketId column feeds setId, the reverse of position 14 in bind.
    _item.setId(_cursor.getString(_cursor.getColumnIndexOrThrow("ticketId")));
    _item.setStatus(_cursor.getString(_cursor.getColumnIndexOrThrow("status")));
    _item.setResponseDueDate(_cursor.getString(_cursor.getColumnIndexOrThrow("responseDueDate")));
    _item.setPhone(_cursor.getString(_cursor.getColumnIndexOrThrow("phone")));
    _item.setResolution(_cursor.getString(_cursor.getColumnIndexOrThrow("resolution")));
    _item.setProductId(_cursor.getString(_cursor.getColumnIndexOrThrow("productId")));
    _item.setContactId(_cursor.getString(_cursor.getColumnIndexOrThrow("contactId")));
    _item.setEmail(_cursor.getString(_cursor.getColumnIndexOrThrow("email")));
    _item.setClassification(_cursor.getString(_cursor.getColumnIndexOrThrow("classification")));
    _item.setDescription(_cursor.getString(_cursor.getColumnIndexOrThrow("descriptionData")));
    _item.setCategory(_cursor.getString(_cursor.getColumnIndexOrThrow("category")));
    _item.setCreatorName(_cursor.getString(_cursor.getColumnIndexOrThrow("creatorName")));
    _item.setCreatorPhotoURL(_cursor.getString(_cursor.getColumnIndexOrThrow("creatorPhotoURL")));
    _item.setAssigneeName(_cursor.getString(_cursor.getColumnIndexOrThrow("assigneeName")));
    _item.setAssigneePhotoURL(_cursor.getString(_cursor.getColumnIndexOrThrow("assigneephotoURL")));
    // Read with getLong, the counterpart of the bindLong at position 29.
    _item.setModifiedByUserID(_cursor.getLong(_cursor.getColumnIndexOrThrow("modifiedByUserID")));
    _item.setModifiedByUserName(_cursor.getString(_cursor.getColumnIndexOrThrow("modifiedByUsername")));
    _item.setModifiedByUserPhotoURL(_cursor.getString(_cursor.getColumnIndexOrThrow("modifiedByUserphotoURL")));
    return _item;
  }
}

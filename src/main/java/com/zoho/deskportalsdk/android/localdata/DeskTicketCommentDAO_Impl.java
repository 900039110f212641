/*
 * Stores and reads ticket comments in the DeskTicketComment SQLite table through a Room database
 * handle, implementing the abstract DAO it extends. The constructor builds one insert adapter, one
 * update adapter and three reusable delete statements over that shared handle. Each public method
 * then binds its arguments into one of these, or into a pooled query, runs it, and hands the
 * statement back. Every write runs inside its own transaction, which commits only if the statement
 * finishes without throwing. Reads map cursor columns by name onto new DeskTicketCommentResponse
 * objects, and the sync method wraps the parent's own logic in a transaction so its writes land
 * together.
 */
package com.zoho.deskportalsdk.android.localdata;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.zoho.deskportalsdk.android.network.DeskTicketCommentResponse;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete DAO whose methods all go through the single database handle passed to the constructor,
 * so they share its connection and transaction state.
 */
public class DeskTicketCommentDAO_Impl extends DeskTicketCommentDAO {
    /**
     * The handle used for every transaction and query here; the adapters and statements below are
     * bound to it as well.
     */
    private final RoomDatabase __db;

    /**
     * Reused for both the single and the list insert, so both use the same column order and
     * conflict rule.
     */
    private final EntityInsertionAdapter<DeskTicketCommentResponse> __insertionAdapterOfDeskTicketCommentResponse;

    /**
     * Used only by updateTicketComment; it matches rows by their local `_id`, not by the server
     * comment id.
     */
    private final EntityDeletionOrUpdateAdapter<DeskTicketCommentResponse> __updateAdapterOfDeskTicketCommentResponse;

    /**
     * Deletes the comments of one ticket. The `_1` field below has no WHERE clause, so choosing
     * the wrong one clears the whole table.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteTicketComments;

    /**
     * Deletes by the `commentId` column, which holds the value from getId, not the local row id.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteTicketComment;

    /**
     * Unfiltered delete used by the no-argument deleteTicketComments overload.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteTicketComments_1;

    public DeskTicketCommentDAO_Impl(final RoomDatabase databaseHandle) {
        this.__db = databaseHandle;
        this.__insertionAdapterOfDeskTicketCommentResponse = new EntityInsertionAdapter<DeskTicketCommentResponse>(databaseHandle) {
            @Override
            public String createQuery() {
                // `nullif(?, 0)` turns a row id of 0 into NULL, so a new object with no local id
                // is not stored under id 0. For example, a row id of 7 binds 7, while 0 binds
                // NULL. OR REPLACE means a row that clashes with an existing one on a uniqueness
                // constraint replaces it instead of failing.
                return "INSERT OR REPLACE INTO `DeskTicketComment`(`_id`,`commenterId`,`content`,`commentId`,`commentedTime`,`direction`,`modifiedTime`,`type`,`ticketId`,`commenterName`,`commenterPhotoURL`,`attachment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeskTicketCommentResponse value) {
                // Positions 1 to 12 must follow the column list in createQuery exactly; swapping
                // two bind calls would silently store values in the wrong columns.
                statement.bindLong(1, value.getRowId());
                if (value.getCommenterId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCommenterId());
                }
                if (value.getContent() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getContent());
                }
                if (value.getId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getId());
                }
                if (value.getCommentedTime() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getCommentedTime());
                }
                if (value.getDirection() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getDirection());
                }
                if (value.getModifiedTime() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getModifiedTime());
                }
                if (value.getType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getType());
                }
                // The ticket id is bound as a long with no null check, so every stored comment
                // gets a ticket id; the per-ticket query and delete rely on this column.
                statement.bindLong(9, value.getTicketId());
                if (value.getCommenterName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getCommenterName());
                }
                if (value.getCommenterPhotoURL() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getCommenterPhotoURL());
                }
                // Attachments are kept as one string column; turning them into and out of that
                // string is left to DeskTicketCommentResponse.
                if (value.getAttachmentsString() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getAttachmentsString());
                }
            }
        };
        this.__updateAdapterOfDeskTicketCommentResponse = new EntityDeletionOrUpdateAdapter<DeskTicketCommentResponse>(databaseHandle) {
            @Override
            public String createQuery() {
                // The row id fills both the first SET slot and the WHERE slot. A comment with row
                // id 5 therefore runs SET `_id` = 5 … WHERE `_id` = 5. If no row has that id,
                // nothing changes and no error is raised.
                return "UPDATE OR REPLACE `DeskTicketComment` SET `_id` = ?,`commenterId` = ?,`content` = ?,`commentId` = ?,`commentedTime` = ?,`direction` = ?,`modifiedTime` = ?,`type` = ?,`ticketId` = ?,`commenterName` = ?,`commenterPhotoURL` = ?,`attachment` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeskTicketCommentResponse value) {
                // The first twelve bindings mirror the insert adapter, but here position 1 is
                // bound as-is, without the nullif mapping.
                statement.bindLong(1, value.getRowId());
                if (value.getCommenterId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCommenterId());
                }
                if (value.getContent() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getContent());
                }
                if (value.getId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getId());
                }
                if (value.getCommentedTime() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getCommentedTime());
                }
                if (value.getDirection() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getDirection());
                }
                if (value.getModifiedTime() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getModifiedTime());
                }
                if (value.getType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getType());
                }
                statement.bindLong(9, value.getTicketId());
                if (value.getCommenterName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getCommenterName());
                }
                if (value.getCommenterPhotoURL() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getCommenterPhotoURL());
                }
                if (value.getAttachmentsString() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getAttachmentsString());
                }
                // Position 13 is the WHERE key. Leaving it unbound would make the WHERE compare
                // against NULL, so no row would match.
                statement.bindLong(13, value.getRowId());
            }
        };
        this.__preparedStmtOfDeleteTicketComments = new SharedSQLiteStatement(databaseHandle) {
            @Override
            public String createQuery() {
                // Matches every comment of the bound ticket. Zero matching rows is not an error.
                final String query = "DELETE FROM DeskTicketComment WHERE ticketId= ?";
                return query;
            }
        };
        this.__preparedStmtOfDeleteTicketComment = new SharedSQLiteStatement(databaseHandle) {
            @Override
            public String createQuery() {
                // The argument is bound as a long, so matching depends on SQLite's comparison
                // between that number and whatever was stored in `commentId`.
                final String query = "DELETE FROM DeskTicketComment WHERE commentId= ?";
                return query;
            }
        };
        this.__preparedStmtOfDeleteTicketComments_1 = new SharedSQLiteStatement(databaseHandle) {
            @Override
            public String createQuery() {
                // No placeholders, so callers of the matching overload bind nothing before
                // executing.
                final String query = "DELETE FROM DeskTicketComment";
                return query;
            }
        };
    }

    @Override
    public void deleteTicketComment(final long commentId) {
        // The compiled statement is acquired before the transaction and released in the finally
        // block. Skipping the release would stop the shared statement from being reused on later
        // calls.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteTicketComment.acquire();
        // If execution throws, setTransactionSuccessful is skipped, and endTransaction in the
        // finally block then rolls the delete back.
        this.__db.beginTransaction();
        try {
            _stmt.bindLong(1, commentId);
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteTicketComment.release(_stmt);
        }
    }

    @Override
    public void deleteTicketComments(final long ticketId) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteTicketComments.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.bindLong(1, ticketId);
            // The count of deleted rows returned here is discarded, so callers cannot tell whether
            // any comment existed for the ticket.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteTicketComments.release(_stmt);
        }
    }

    @Override
    public DeskTicketCommentResponse getTicketComment(final long commentId) {
        // A pooled query object sized for one argument. It must be released after the cursor is
        // closed, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DeskTicketComment WHERE commentId = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, commentId);
        final Cursor _cursor = this.__db.query(_statement);
        try {
            // Column positions are looked up by name once, before reading any row. A missing
            // column throws right away instead of yielding wrong data.
            final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfCommenterId = _cursor.getColumnIndexOrThrow("commenterId");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("commentId");
            final int _cursorIndexOfCommentedTime = _cursor.getColumnIndexOrThrow("commentedTime");
            final int _cursorIndexOfDirection = _cursor.getColumnIndexOrThrow("direction");
            final int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfTicketId = _cursor.getColumnIndexOrThrow("ticketId");
            final int _cursorIndexOfCommenterName = _cursor.getColumnIndexOrThrow("commenterName");
            final int _cursorIndexOfCommenterPhotoURL = _cursor.getColumnIndexOrThrow("commenterPhotoURL");
            final int _cursorIndexOfAttachmentsString = _cursor.getColumnIndexOrThrow("attachment");
            final DeskTicketCommentResponse _result;
            // Only the first matching row is read. If several rows share the comment id, the rest
            // are ignored, and an empty result gives null below.
            if (_cursor.moveToFirst()) {
                _result = new DeskTicketCommentResponse();
                // The row id is read with getInt while it is written with bindLong, so the round
                // trip holds only for ids that fit in an int.
                _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                _result.setCommenterId(_cursor.getString(_cursorIndexOfCommenterId));
                _result.setContent(_cursor.getString(_cursorIndexOfContent));
                _result.setId(_cursor.getString(_cursorIndexOfId));
                _result.setCommentedTime(_cursor.getString(_cursorIndexOfCommentedTime));
                _result.setDirection(_cursor.getString(_cursorIndexOfDirection));
                _result.setModifiedTime(_cursor.getString(_cursorIndexOfModifiedTime));
                _result.setType(_cursor.getString(_cursorIndexOfType));
                _result.setTicketId(_cursor.getLong(_cursorIndexOfTicketId));
                _result.setCommenterName(_cursor.getString(_cursorIndexOfCommenterName));
                _result.setCommenterPhotoURL(_cursor.getString(_cursorIndexOfCommenterPhotoURL));
                _result.setAttachmentsString(_cursor.getString(_cursorIndexOfAttachmentsString));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released on every path, including when a column
            // lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DeskTicketCommentResponse> getTicketComments(final long ticketId) {
        // No ORDER BY is given, so the list order is whatever SQLite returns and callers must sort
        // if they need time order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DeskTicketComment WHERE ticketId = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ticketId);
        final Cursor _cursor = this.__db.query(_statement);
        try {
            final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfCommenterId = _cursor.getColumnIndexOrThrow("commenterId");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("commentId");
            final int _cursorIndexOfCommentedTime = _cursor.getColumnIndexOrThrow("commentedTime");
            final int _cursorIndexOfDirection = _cursor.getColumnIndexOrThrow("direction");
            final int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfTicketId = _cursor.getColumnIndexOrThrow("ticketId");
            final int _cursorIndexOfCommenterName = _cursor.getColumnIndexOrThrow("commenterName");
            final int _cursorIndexOfCommenterPhotoURL = _cursor.getColumnIndexOrThrow("commenterPhotoURL");
            final int _cursorIndexOfAttachmentsString = _cursor.getColumnIndexOrThrow("attachment");
            // The list is presized from the cursor's row count. With no matching rows the method
            // returns an empty list, never null.
            final List<DeskTicketCommentResponse> _result = new ArrayList<DeskTicketCommentResponse>(_cursor.getCount());
            // A new cursor starts before the first row, so the first moveToNext lands on row one
            // and the loop visits each row once.
            while(_cursor.moveToNext()) {
                final DeskTicketCommentResponse _item = new DeskTicketCommentResponse();
                _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                _item.setCommenterId(_cursor.getString(_cursorIndexOfCommenterId));
                _item.setContent(_cursor.getString(_cursorIndexOfContent));
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setCommentedTime(_cursor.getString(_cursorIndexOfCommentedTime));
                _item.setDirection(_cursor.getString(_cursorIndexOfDirection));
                _item.setModifiedTime(_cursor.getString(_cursorIndexOfModifiedTime));
                _item.setType(_cursor.getString(_cursorIndexOfType));
                _item.setTicketId(_cursor.getLong(_cursorIndexOfTicketId));
                _item.setCommenterName(_cursor.getString(_cursorIndexOfCommenterName));
                _item.setCommenterPhotoURL(_cursor.getString(_cursorIndexOfCommenterPhotoURL));
                _item.setAttachmentsString(_cursor.getString(_cursorIndexOfAttachmentsString));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertTicketComment(final DeskTicketCommentResponse ticketComment) {
        // Wraps the single insert so it commits or rolls back as one unit, like the other write
        // methods.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDeskTicketCommentResponse.insert(ticketComment);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertTicketComments(final List<DeskTicketCommentResponse> ticketComments) {
        this.__db.beginTransaction();
        try {
            // All items in the list are written inside this one transaction. If any insert throws,
            // none of them persist, and an empty list commits nothing.
            this.__insertionAdapterOfDeskTicketCommentResponse.insert(ticketComments);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void ticketCommentsSync(final long ticketId, final ArrayList<DeskTicketCommentResponse> ticketComments) {
        this.__db.beginTransaction();
        try {
            // Runs the parent class's sync logic inside this transaction, so any deletes and
            // inserts it performs are committed together or rolled back together on failure.
            super.ticketCommentsSync(ticketId, ticketComments);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateTicketComment(final DeskTicketCommentResponse ticketComment) {
        this.__db.beginTransaction();
        try {
            // The number of rows changed that handle returns is ignored, so updating a comment
            // whose row id is not stored succeeds silently.
            this.__updateAdapterOfDeskTicketCommentResponse.handle(ticketComment);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteTicketComments() {
        // Uses the unfiltered statement, which removes every comment for every ticket.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteTicketComments_1.acquire();
        this.__db.beginTransaction();
        try {
            // No arguments are bound, since the query has no placeholders; execution deletes all
            // rows in one statement within the transaction.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteTicketComments_1.release(_stmt);
        }
    }
}

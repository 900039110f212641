/*
 * Caches departments in the Departments table through Room and reads them back as DeskDepartment
 * objects. Writes use an insert-or-replace adapter or a reusable delete-all statement, each inside
 * a transaction on the shared RoomDatabase. departmentsSync runs the inherited sync in a single
 * transaction, so its steps commit or roll back together. getDepartments returns every stored row
 * with no filter.
 */
package com.zoho.deskportalsdk.android.localdata;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.deskportalsdk.android.model.DeskDepartment;

import java.util.ArrayList;
import java.util.List;

public class DeskDepartmentDAO_Impl extends DeskDepartmentDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeskDepartment> __insertionAdapterOfDeskDepartment;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDepartments;

  public DeskDepartmentDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeskDepartment = new EntityInsertionAdapter<DeskDepartment>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends a row id of 0 as NULL, so SQLite assigns a new _id; a nonzero id, or
        // any uniqueness conflict, replaces the existing row.
        return "INSERT OR REPLACE INTO `Departments`(`_id`,`photoURL`,`portalName`,`name`,`description`,`departmentId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DeskDepartment value) {
        // Bind positions follow the column list above; each nullable string goes through bindNull
        // because bindString does not accept null.
        statement.bindLong(1, value.getRowId());
        if (value.getPhotoURL() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPhotoURL());
        }
        if (value.getPortalName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPortalName());
        }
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
        // The department id goes into departmentId, which is separate from the local _id row key.
        statement.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteDepartments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Departments";
        return _query;
      }
    };
  }

  @Override
  public void insertDepartments(final ArrayList<DeskDepartment> departmentsList) {
    // One transaction covers the whole list, so a failing row rolls back the entire batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeskDepartment.insert(departmentsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void departmentsSync(final ArrayList<DeskDepartment> departmentsList) {
    __db.beginTransaction();
    try {
      // Only a transaction is added around the superclass sync.
      super.departmentsSync(departmentsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDepartments() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned to the pool even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDepartments.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDepartments.release(_stmt);
    }
  }

  @Override
  public List<DeskDepartment> getDepartments() {
    // There is no WHERE or ORDER BY, so row order is whatever SQLite returns, and an empty table
    // gives an empty list.
    final String _sql = "SELECT * FROM Departments";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfPhotoURL = _cursor.getColumnIndexOrThrow("photoURL");
      final int _cursorIndexOfPortalName = _cursor.getColumnIndexOrThrow("portalName");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("departmentId");
      // The list is presized to the cursor's row count.
      final List<DeskDepartment> _result = new ArrayList<DeskDepartment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeskDepartment _item;
        _item = new DeskDepartment();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpPhotoURL;
        _tmpPhotoURL = _cursor.getString(_cursorIndexOfPhotoURL);
        _item.setPhotoURL(_tmpPhotoURL);
        final String _tmpPortalName;
        _tmpPortalName = _cursor.getString(_cursorIndexOfPortalName);
        _item.setPortalName(_tmpPortalName);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed on every path, including when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}

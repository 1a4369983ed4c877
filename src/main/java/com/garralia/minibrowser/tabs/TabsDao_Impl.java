/*
 * Implements TabsDao directly on a RoomDatabase. The constructor builds three reusable SQL
 * statement holders for insert, delete and update. Each write method runs its statement inside a
 * database transaction that is closed in a finally block. getAll runs a plain SELECT and copies
 * each cursor row into a new Tabs object through its setters.
 */
package com.garralia.minibrowser.tabs;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public final class TabsDao_Impl implements TabsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTabs;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTabs;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTabs;

  /**
   * All three statement holders are bound to the same database, so their writes share its
   * connection and transactions.
   */
  public TabsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTabs = new EntityInsertionAdapter<Tabs>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a uid of 0 into NULL, so SQLite picks a fresh key; for example, a new
        // Tabs with uid 0 gets the next rowid. OR ABORT makes an insert with an existing uid fail
        // instead of replacing the row.
        return "INSERT OR ABORT INTO `Tabs`(`uid`,`tabs`,`currenttab`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tabs value) {
        // Bind indexes are 1-based and follow the column order in the INSERT: uid, tabs,
        // currenttab.
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getTabs());
        stmt.bindLong(3, value.getCurrenttab());
      }
    };
    this.__deletionAdapterOfTabs = new EntityDeletionOrUpdateAdapter<Tabs>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Tabs` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tabs value) {
        // Only the primary key is bound, so a row is deleted whenever its uid matches, whatever
        // its other fields hold.
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__preparedStmtOfUpdateTabs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The key is fixed at 1, so only that row changes; if no row has uid 1, the update affects
        // nothing.
        final String _query = "UPDATE Tabs SET tabs = ? WHERE uid = 1";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(Tabs... tabs) {
    // The success flag is set only after every entity is inserted, so if one insert throws,
    // endTransaction rolls back the whole batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTabs.insert(tabs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTabData(Tabs tabs) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTabs.handle(tabs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTabs(Integer tabs) {
    // The statement is borrowed from the shared holder and handed back in the finally block, so a
    // later call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTabs.acquire();
    __db.beginTransaction();
    try {
      // A null Integer binds SQL NULL rather than being unboxed, which would throw.
      if (tabs == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, tabs);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTabs.release(_stmt);
    }
  }

  @Override
  public List<Tabs> getAll() {
    final String _sql = "SELECT * FROM Tabs";
    // The query takes zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop, and a missing column throws
      // at this point.
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfTabs = _cursor.getColumnIndexOrThrow("tabs");
      final int _cursorIndexOfCurrenttab = _cursor.getColumnIndexOrThrow("currenttab");
      // The list is presized to the cursor's row count; an empty table yields an empty list, not
      // null.
      final List<Tabs> _result = new ArrayList<Tabs>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Tabs _item;
        _item = new Tabs();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final int _tmpTabs;
        _tmpTabs = _cursor.getInt(_cursorIndexOfTabs);
        _item.setTabs(_tmpTabs);
        final int _tmpCurrenttab;
        _tmpCurrenttab = _cursor.getInt(_cursorIndexOfCurrenttab);
        _item.setCurrenttab(_tmpCurrenttab);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}

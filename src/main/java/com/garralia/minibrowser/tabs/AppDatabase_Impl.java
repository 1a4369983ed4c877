/*
 * Implements the Room database that stores tabs. createOpenHelper builds a SQLite open helper
 * whose delegate creates the single Tabs table and Room's master table, writes the identity hash
 * there, and on open hands the connection to the base class and starts change tracking. The
 * invalidation tracker watches only Tabs. clearAllTables empties that table inside a transaction.
 * TabsDao lazily builds one DAO that all callers share.
 */
package com.garralia.minibrowser.tabs;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings("ALL")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Passed to RoomOpenHelper as both the current and the legacy hash, and also written into
   * room_master_table. Room compares the stored value with this one whenever it opens an existing
   * file.
   */
  private static final String IDENTITY_HASH = "minibrowser-tabs-1";

  /**
   * Volatile so that the double-checked locking in TabsDao() hands other threads a fully built
   * DAO.
   */
  private volatile TabsDao _tabsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 is the schema version Room checks against the version stored in the
    // file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tabs` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tabs` INTEGER NOT NULL, `currenttab` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{IDENTITY_HASH});
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Tabs`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened connection in the base class field so the database's other calls use
        // it, then sets up change tracking on that same connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Version 1 is the only schema there has been.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "Tabs");
  }

  @Override
  public void clearAllTables() {
    // The writable connection is opened before the transaction begins. The delete commits only if
    // it completes, and endTransaction in finally always ends the transaction, even on failure.
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      beginTransaction();
      _db.execSQL("DELETE FROM `Tabs`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  public TabsDao TabsDao() {
    // Double-checked: the unlocked read skips synchronization once the DAO exists, and the locked
    // read stops two threads from each building a TabsDao_Impl.
    if (_tabsDao == null) {
      synchronized (this) {
        if (_tabsDao == null) {
          _tabsDao = new TabsDao_Impl(this);
        }
      }
    }
    return _tabsDao;
  }
}

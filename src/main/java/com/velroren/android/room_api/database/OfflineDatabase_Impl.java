/*
 * Implements OfflineDatabase for Room around a single `NewsSaved` table. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops and validates the table and handles open and create
 * events. It passes that callback to the configured helper factory. The identity string written by
 * createAllTables must equal the one given to RoomOpenHelper, and validateMigration must mirror
 * the CREATE statement. savedNewsDao builds one NewsSavedDao_Impl on first use and shares it.
 */
package com.velroren.android.room_api.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.velroren.android.room_api.dao.NewsSavedDao;
import com.velroren.android.room_api.dao.NewsSavedDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class OfflineDatabase_Impl extends OfflineDatabase {
  /**
   * Volatile so the unlocked read in savedNewsDao sees an instance fully built by another thread.
   */
  private volatile NewsSavedDao _savedNewsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _cfg) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(_cfg, new RoomOpenHelper.Delegate(2) {
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when destructive fallback rebuilds the schema; it must drop every table that
        // createAllTables makes.
        _db.execSQL("DROP TABLE IF EXISTS `NewsSaved`");
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The text pid is both NOT NULL and the primary key, so each pid has at most one row;
        // unlike `news`, there is no autoincrement uid or extra index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewsSaved` (`pid` TEXT NOT NULL, `title` TEXT, `content` TEXT, `date` TEXT, `post_url` TEXT, `s3_attachments_url` TEXT, `s3_video_attachment_url` TEXT, `categories` TEXT, `tags` TEXT, `author` TEXT, `slug` TEXT, `lang` TEXT, PRIMARY KEY(`pid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps one identity row, which Room compares with the
        // string passed to RoomOpenHelper when it opens the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4c8596f4ca9e276f2da01e553f60f84b\")");
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before tracker setup and callbacks, so both see the open database.
        OfflineDatabase_Impl.this.mDatabase = _db;
        OfflineDatabase_Impl.this.internalInitInvalidationTracker(_db);
        // mCallbacks may be null when no callbacks were added.
        if (OfflineDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = OfflineDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            OfflineDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs callbacks' onCreate only on first creation of the file, after the table exists.
        if (OfflineDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = OfflineDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            OfflineDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsNewsSaved = new HashMap<String, TableInfo.Column>(12);
        // pid is not-null with key position 1, mirroring `pid` TEXT NOT NULL and PRIMARY
        // KEY(`pid`); the other columns have position 0.
        _columnsNewsSaved.put("pid", new TableInfo.Column("pid", "TEXT", true, 1));
        _columnsNewsSaved.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsNewsSaved.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsNewsSaved.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsNewsSaved.put("post_url", new TableInfo.Column("post_url", "TEXT", false, 0));
        _columnsNewsSaved.put("s3_attachments_url", new TableInfo.Column("s3_attachments_url", "TEXT", false, 0));
        _columnsNewsSaved.put("s3_video_attachment_url", new TableInfo.Column("s3_video_attachment_url", "TEXT", false, 0));
        _columnsNewsSaved.put("categories", new TableInfo.Column("categories", "TEXT", false, 0));
        _columnsNewsSaved.put("tags", new TableInfo.Column("tags", "TEXT", false, 0));
        _columnsNewsSaved.put("author", new TableInfo.Column("author", "TEXT", false, 0));
        _columnsNewsSaved.put("slug", new TableInfo.Column("slug", "TEXT", false, 0));
        _columnsNewsSaved.put("lang", new TableInfo.Column("lang", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsSaved = new HashSet<TableInfo.ForeignKey>(0);
        // An empty set, since the CREATE statement defines no index; adding one there without
        // listing it here would fail validation.
        final HashSet<TableInfo.Index> _indicesNewsSaved = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsSaved = new TableInfo("NewsSaved", _columnsNewsSaved, _foreignKeysNewsSaved, _indicesNewsSaved);
        // Compares the table read from the file with the expected layout; any difference in column
        // type, nullability or key throws and stops the open.
        final TableInfo _existingNewsSaved = TableInfo.read(_db, "NewsSaved");
        if (! _infoNewsSaved.equals(_existingNewsSaved)) {
          throw new IllegalStateException("Migration didn't properly handle NewsSaved(com.velroren.android.room_api.entity.NewsSaved).\n"
                  + " Expected:\n" + _infoNewsSaved + "\n"
                  + " Found:\n" + _existingNewsSaved);
        }
      }
    }, "4c8596f4ca9e276f2da01e553f60f84b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_cfg.context)
        .name(_cfg.name)
        .callback(_openCallback)
        .build();
    // The file name comes from the configuration, which OfflineDatabase sets to newssave-database.
    final SupportSQLiteOpenHelper _helper = _cfg.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers of `NewsSaved` are notified of writes made through this database.
    return new InvalidationTracker(this, "NewsSaved");
  }

  /**
   * Abstract in RoomDatabase 1.1; nothing in the app calls it. Empties the table in one transaction.
   */
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The finally block always ends the transaction, committing only when
      // setTransactionSuccessful was reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `NewsSaved`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public NewsSavedDao savedNewsDao() {
    // Double-checked locking: no lock once the DAO exists, and the second check inside the lock
    // stops a duplicate instance.
    if (_savedNewsDao != null) {
      return _savedNewsDao;
    } else {
      synchronized(this) {
        if(_savedNewsDao == null) {
          _savedNewsDao = new NewsSavedDao_Impl(this);
        }
        return _savedNewsDao;
      }
    }
  }
}

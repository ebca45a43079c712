/*
 * Implements AppDatabase for Room around a single `news` table. createOpenHelper builds a
 * RoomOpenHelper whose delegate Room calls in turn: createAllTables on a new file,
 * validateMigration after migrations, and onOpen on every open. That callback is then handed to
 * the helper factory from the configuration. onOpen stores the live handle and starts invalidation
 * tracking before user callbacks run. newsDao builds one NewsDao_Impl on first use and shares it
 * across threads.
 */
package com.velroren.android.room_api.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.velroren.android.room_api.dao.NewsDao;
import com.velroren.android.room_api.dao.NewsDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the unlocked read in newsDao sees an instance fully built by another thread.
   */
  private volatile NewsDao _newsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _cfg) {
    // The 2 here must equal the target version of MIGRATION_1_2. The identity string passed at the
    // end must equal the one createAllTables writes into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(_cfg, new RoomOpenHelper.Delegate(2) {
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room calls this when destructive fallback rebuilds the schema, so it must drop every
        // table that createAllTables creates.
        _db.execSQL("DROP TABLE IF EXISTS `news`");
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `news` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pid` TEXT, `title` TEXT, `content` TEXT, `date` TEXT, `post_url` TEXT, `s3_attachments_url` TEXT, `s3_video_attachment_url` TEXT, `categories` TEXT, `tags` TEXT, `author` TEXT, `slug` TEXT, `lang` TEXT)");
        // A second row with the same (pid, slug) pair is rejected, while uid remains the row key;
        // in SQLite, rows whose pid or slug is NULL never collide under a unique index.
        _db.execSQL("CREATE UNIQUE INDEX `index_news_pid_slug` ON `news` (`pid`, `slug`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one identity row, which Room reads back on
        // open to detect a schema that changed without a version bump.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c6e9f8b4126f4245b76189b42bfd270e\")");
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before tracker setup and callbacks, so both work against the open
        // database.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        // mCallbacks may be null when no callbacks were added; then none run.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs each registered callback's onCreate only when the file is first created, after
        // createAllTables has made the tables.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Capacity 13 matches the 13 columns. Each entry must mirror the CREATE statement in createAllTables, or
        // the comparison below throws on every open.
        final HashMap<String, TableInfo.Column> _columnsNews = new HashMap<String, TableInfo.Column>(13);
        // The fourth argument is the primary-key position: 1 for uid, 0 for every column outside
        // the key; the third is the not-null flag.
        _columnsNews.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsNews.put("pid", new TableInfo.Column("pid", "TEXT", false, 0));
        _columnsNews.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsNews.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsNews.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsNews.put("post_url", new TableInfo.Column("post_url", "TEXT", false, 0));
        _columnsNews.put("s3_attachments_url", new TableInfo.Column("s3_attachments_url", "TEXT", false, 0));
        _columnsNews.put("s3_video_attachment_url", new TableInfo.Column("s3_video_attachment_url", "TEXT", false, 0));
        _columnsNews.put("categories", new TableInfo.Column("categories", "TEXT", false, 0));
        _columnsNews.put("tags", new TableInfo.Column("tags", "TEXT", false, 0));
        _columnsNews.put("author", new TableInfo.Column("author", "TEXT", false, 0));
        _columnsNews.put("slug", new TableInfo.Column("slug", "TEXT", false, 0));
        _columnsNews.put("lang", new TableInfo.Column("lang", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNews = new HashSet<TableInfo.Index>(1);
        // Mirrors the unique (pid, slug) index from createAllTables; a missing or non-unique index
        // here would fail validation.
        _indicesNews.add(new TableInfo.Index("index_news_pid_slug", true, Arrays.asList("pid","slug")));
        final TableInfo _infoNews = new TableInfo("news", _columnsNews, _foreignKeysNews, _indicesNews);
        // Reads the real columns, foreign keys and indices of `news` from the file; equals fails
        // on any mismatch in type, nullability, key position or index.
        final TableInfo _existingNews = TableInfo.read(_db, "news");
        if (! _infoNews.equals(_existingNews)) {
          throw new IllegalStateException("Migration didn't properly handle news(com.velroren.android.room_api.entity.News).\n"
                  + " Expected:\n" + _infoNews + "\n"
                  + " Found:\n" + _existingNews);
        }
      }
    }, "c6e9f8b4126f4245b76189b42bfd270e");
    // The file name comes from the builder configuration, which AppDatabase sets to news-database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_cfg.context)
        .name(_cfg.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = _cfg.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Watching `news` lets writes made through this database notify observers of that table.
    return new InvalidationTracker(this, "news");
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
      // The delete runs in a transaction, so observers see one change; the finally block ends it,
      // rolling back if the delete threw.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `news`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public NewsDao newsDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the check
    // inside the lock stops two threads from each creating one.
    if (_newsDao != null) {
      return _newsDao;
    } else {
      synchronized(this) {
        if(_newsDao == null) {
          _newsDao = new NewsDao_Impl(this);
        }
        return _newsDao;
      }
    }
  }
}

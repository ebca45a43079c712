package com.velroren.android.room_api.database;

import android.a.c.b.d;
import android.a.c.b.h;

import com.velroren.android.room_api.dao.NewsSavedDao;
import com.velroren.android.room_api.dao.NewsSavedDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Defines the NewsSaved table, checks an opened file against it, and hands out a single
 * NewsSavedDao.
 */
public class OfflineDatabase_Impl extends OfflineDatabase {
  private volatile NewsSavedDao _savedNewsDao;

  @Override
  protected android.a.c.a.c_2 b(android.a.c.b.a_2 _cfg) {
    // The 2 here must equal the target of MIGRATION_1_2. The identity string at the end must equal
    // the value written into room_master_table below.
    final h _openCallback = new h(_cfg, new h.a_2(2) {
      @Override
      public void a(android.a.c.a.b_2 _db) {
        // Removes NewsSaved along with every saved article.
        _db.c("DROP TABLE IF EXISTS `NewsSaved`");
      }

      @Override
      public void b(android.a.c.a.b_2 _db) {
        // pid is a NOT NULL primary key, so an article is stored at most once. A second insert
        // with the same pid conflicts, and the DAO insert decides the outcome. Unlike news, there
        // is no uid column and no index.
        _db.c("CREATE TABLE IF NOT EXISTS `NewsSaved` (`pid` TEXT NOT NULL, `title` TEXT, `content` TEXT, `date` TEXT, `post_url` TEXT, `s3_attachments_url` TEXT, `s3_video_attachment_url` TEXT, `categories` TEXT, `tags` TEXT, `author` TEXT, `slug` TEXT, `lang` TEXT, PRIMARY KEY(`pid`))");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4c8596f4ca9e276f2da01e553f60f84b\")");
      }

      @Override
      public void c(android.a.c.a.b_2 _db) {
        // Assigned first so the calls below already see the open database.
        OfflineDatabase_Impl.this.a = _db;
        OfflineDatabase_Impl.this.a(_db);
        // b may be null when no callbacks were added.
        if (OfflineDatabase_Impl.this.b != null) {
          for (int _i = 0, _size = OfflineDatabase_Impl.this.b.size(); _i < _size; _i++) {
            OfflineDatabase_Impl.this.b.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void d(android.a.c.a.b_2 _db) {
        if (OfflineDatabase_Impl.this.b != null) {
          for (int _i = 0, _size = OfflineDatabase_Impl.this.b.size(); _i < _size; _i++) {
            OfflineDatabase_Impl.this.b.get(_i).a(_db);
          }
        }
      }

      @Override
      protected void e(android.a.c.a.b_2 _db) {
        // Capacity 12 matches the 12 columns. As in the CREATE statement, pid is the only NOT NULL
        // column and is primary key position 1.
        final HashMap<String, android.a.c.b.b.a_2.a_3> _columnsNewsSaved = new HashMap<String, android.a.c.b.b.a_2.a_3>(12);
        _columnsNewsSaved.put("pid", new android.a.c.b.b.a_2.a_3("pid", "TEXT", true, 1));
        _columnsNewsSaved.put("title", new android.a.c.b.b.a_2.a_3("title", "TEXT", false, 0));
        _columnsNewsSaved.put("content", new android.a.c.b.b.a_2.a_3("content", "TEXT", false, 0));
        _columnsNewsSaved.put("date", new android.a.c.b.b.a_2.a_3("date", "TEXT", false, 0));
        _columnsNewsSaved.put("post_url", new android.a.c.b.b.a_2.a_3("post_url", "TEXT", false, 0));
        _columnsNewsSaved.put("s3_attachments_url", new android.a.c.b.b.a_2.a_3("s3_attachments_url", "TEXT", false, 0));
        _columnsNewsSaved.put("s3_video_attachment_url", new android.a.c.b.b.a_2.a_3("s3_video_attachment_url", "TEXT", false, 0));
        _columnsNewsSaved.put("categories", new android.a.c.b.b.a_2.a_3("categories", "TEXT", false, 0));
        _columnsNewsSaved.put("tags", new android.a.c.b.b.a_2.a_3("tags", "TEXT", false, 0));
        _columnsNewsSaved.put("author", new android.a.c.b.b.a_2.a_3("author", "TEXT", false, 0));
        _columnsNewsSaved.put("slug", new android.a.c.b.b.a_2.a_3("slug", "TEXT", false, 0));
        _columnsNewsSaved.put("lang", new android.a.c.b.b.a_2.a_3("lang", "TEXT", false, 0));
        final HashSet<android.a.c.b.b.a_2.b_2> _foreignKeysNewsSaved = new HashSet<android.a.c.b.b.a_2.b_2>(0);
        // No indices are expected, so adding one to the CREATE statement also needs an entry here.
        final HashSet<android.a.c.b.b.a_2.d> _indicesNewsSaved = new HashSet<android.a.c.b.b.a_2.d>(0);
        final android.a.c.b.b.a_2 _infoNewsSaved = new android.a.c.b.b.a_2("NewsSaved", _columnsNewsSaved, _foreignKeysNewsSaved, _indicesNewsSaved);
        final android.a.c.b.b.a_2 _existingNewsSaved = android.a.c.b.b.a_2.a(_db, "NewsSaved");
        // Any difference stops the open and reports both the expected and the found description.
        if (! _infoNewsSaved.equals(_existingNewsSaved)) {
          throw new IllegalStateException("Migration didn't properly handle NewsSaved(com.velroren.android.room_api.entity.NewsSaved).\n"
                  + " Expected:\n" + _infoNewsSaved + "\n"
                  + " Found:\n" + _existingNewsSaved);
        }
      }
    }, "4c8596f4ca9e276f2da01e553f60f84b");
    final android.a.c.a.c_2.b_2 _sqliteConfig = android.a.c.a.c_2.b_2.a(_cfg.b)
        .a(_cfg.c)
        .a(_openCallback)
        .a();
    final android.a.c.a.c_2 _helper = _cfg.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected d c() {
    return new d(this, "NewsSaved");
  }

  @Override
  public NewsSavedDao savedNewsDao() {
    // Same double-checked lazy creation as newsDao in AppDatabase_Impl: at most one
    // NewsSavedDao_Impl per database.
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

package com.velroren.android.room_api.database;

import android.a.c.b.d;
import android.a.c.b.h;

import com.velroren.android.room_api.dao.NewsDao;
import com.velroren.android.room_api.dao.NewsDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Defines the news table, checks an opened file against it, and hands out a single NewsDao.
 */
public class AppDatabase_Impl extends AppDatabase {
  private volatile NewsDao _newsDao;

  @Override
  protected android.a.c.a.c_2 b(android.a.c.b.a_2 _cfg) {
    // The 2 here must equal the target version of MIGRATION_1_2. The identity string passed at the
    // end must equal the one b writes into room_master_table.
    final h _openCallback = new h(_cfg, new h.a_2(2) {
      @Override
      public void a(android.a.c.a.b_2 _db) {
        // Removes the news table together with all its rows.
        _db.c("DROP TABLE IF EXISTS `news`");
      }

      @Override
      public void b(android.a.c.a.b_2 _db) {
        // SQLite assigns uid. pid and slug may be null.
        _db.c("CREATE TABLE IF NOT EXISTS `news` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pid` TEXT, `title` TEXT, `content` TEXT, `date` TEXT, `post_url` TEXT, `s3_attachments_url` TEXT, `s3_video_attachment_url` TEXT, `categories` TEXT, `tags` TEXT, `author` TEXT, `slug` TEXT, `lang` TEXT)");
        // One pid may appear under several slugs, but a repeated (pid, slug) pair violates this
        // index. SQLite treats NULLs as distinct here, so rows with a null pid or slug never
        // clash. Whether a clash fails or replaces depends on the DAO insert.
        _db.c("CREATE UNIQUE INDEX `index_news_pid_slug` ON `news` (`pid`, `slug`)");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c6e9f8b4126f4245b76189b42bfd270e\")");
      }

      @Override
      public void c(android.a.c.a.b_2 _db) {
        // The field is assigned first so the calls below already see the open database.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.a(_db);
        // b may be null when no callbacks were added; then none run.
        if (AppDatabase_Impl.this.b != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.b.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.b.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void d(android.a.c.a.b_2 _db) {
        if (AppDatabase_Impl.this.b != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.b.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.b.get(_i).a(_db);
          }
        }
      }

      @Override
      protected void e(android.a.c.a.b_2 _db) {
        // Capacity 13 matches the 13 columns. Each entry must mirror the CREATE statement in b, or
        // the comparison below throws on every open.
        final HashMap<String, android.a.c.b.b.a_2.a_3> _columnsNews = new HashMap<String, android.a.c.b.b.a_2.a_3>(13);
        _columnsNews.put("uid", new android.a.c.b.b.a_2.a_3("uid", "INTEGER", true, 1));
        _columnsNews.put("pid", new android.a.c.b.b.a_2.a_3("pid", "TEXT", false, 0));
        _columnsNews.put("title", new android.a.c.b.b.a_2.a_3("title", "TEXT", false, 0));
        _columnsNews.put("content", new android.a.c.b.b.a_2.a_3("content", "TEXT", false, 0));
        _columnsNews.put("date", new android.a.c.b.b.a_2.a_3("date", "TEXT", false, 0));
        _columnsNews.put("post_url", new android.a.c.b.b.a_2.a_3("post_url", "TEXT", false, 0));
        _columnsNews.put("s3_attachments_url", new android.a.c.b.b.a_2.a_3("s3_attachments_url", "TEXT", false, 0));
        _columnsNews.put("s3_video_attachment_url", new android.a.c.b.b.a_2.a_3("s3_video_attachment_url", "TEXT", false, 0));
        _columnsNews.put("categories", new android.a.c.b.b.a_2.a_3("categories", "TEXT", false, 0));
        _columnsNews.put("tags", new android.a.c.b.b.a_2.a_3("tags", "TEXT", false, 0));
        _columnsNews.put("author", new android.a.c.b.b.a_2.a_3("author", "TEXT", false, 0));
        _columnsNews.put("slug", new android.a.c.b.b.a_2.a_3("slug", "TEXT", false, 0));
        _columnsNews.put("lang", new android.a.c.b.b.a_2.a_3("lang", "TEXT", false, 0));
        final HashSet<android.a.c.b.b.a_2.b_2> _foreignKeysNews = new HashSet<android.a.c.b.b.a_2.b_2>(0);
        final HashSet<android.a.c.b.b.a_2.d> _indicesNews = new HashSet<android.a.c.b.b.a_2.d>(1);
        _indicesNews.add(new android.a.c.b.b.a_2.d("index_news_pid_slug", true, Arrays.asList("pid","slug")));
        final android.a.c.b.b.a_2 _infoNews = new android.a.c.b.b.a_2("news", _columnsNews, _foreignKeysNews, _indicesNews);
        final android.a.c.b.b.a_2 _existingNews = android.a.c.b.b.a_2.a(_db, "news");
        // A mismatch stops the open, with the expected and found table descriptions in the
        // message, rather than running against a different shape.
        if (! _infoNews.equals(_existingNews)) {
          throw new IllegalStateException("Migration didn't properly handle news(com.velroren.android.room_api.entity.News).\n"
                  + " Expected:\n" + _infoNews + "\n"
                  + " Found:\n" + _existingNews);
        }
      }
    }, "c6e9f8b4126f4245b76189b42bfd270e");
    final android.a.c.a.c_2.b_2 _sqliteConfig = android.a.c.a.c_2.b_2.a(_cfg.b)
        .a(_cfg.c)
        .a(_openCallback)
        .a();
    final android.a.c.a.c_2 _helper = _cfg.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected d c() {
    return new d(this, "news");
  }

  @Override
  public NewsDao newsDao() {
    // The volatile field plus the second null check under the lock create at most one NewsDao_Impl
    // per database. Readers never see a partly built one.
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

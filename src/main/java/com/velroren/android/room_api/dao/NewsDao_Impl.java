/*
 * Reads and writes rows of the news table through a RoomDatabase passed in by the caller. The
 * constructor builds one insertion adapter, whose bind step maps a NewsPost's thirteen fields onto
 * the placeholders of a single INSERT OR IGNORE statement, and insert runs that adapter inside a
 * transaction. queryBySlug fills a pooled four-parameter query, walks the cursor to rebuild each
 * row as a NewsPost, and closes the cursor and releases the query in a finally block.
 */
package com.velroren.android.room_api.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.velroren.android.room_api.entity.NewsPost;

import java.util.ArrayList;
import java.util.List;

public class NewsDao_Impl implements NewsDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call; it holds both the SQL text and
   * the binding logic.
   */
  private final EntityInsertionAdapter<NewsPost> __insertionAdapterOfNewsPost;

  public NewsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsPost = new EntityInsertionAdapter<NewsPost>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign the uid when it is still 0
        return "INSERT OR IGNORE INTO `news`(`uid`,`pid`,`title`,`content`,`date`,`post_url`,`s3_attachments_url`,`s3_video_attachment_url`,`categories`,`tags`,`author`,`slug`,`lang`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsPost value) {
        // Placeholder 1 always gets the uid as a number, never NULL, and the SQL handles the zero
        // case: uid 5 is stored as 5, while uid 0 lets SQLite choose.
        stmt.bindLong(1, value.getUid());
        // Each string field binds NULL or its text, and the placeholder numbers must match the
        // column order in createQuery, so adding a column means shifting every later index.
        if (value.getPid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPid());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }
        if (value.getPostUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPostUrl());
        }
        if (value.getS3AttachmentsUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getS3AttachmentsUrl());
        }
        if (value.getS3VideoAttachmentUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getS3VideoAttachmentUrl());
        }
        if (value.getCategories() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategories());
        }
        if (value.getTags() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTags());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAuthor());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSlug());
        }
        if (value.getLang() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLang());
        }
      }
    };
  }

  @Override
  public void insert(NewsPost... NewsPost) {
    // All posts in the varargs share one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction in finally rolls back the whole
    // batch. A row skipped by OR IGNORE is not an error and does not stop the rest.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewsPost.insert(NewsPost);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<NewsPost> queryBySlug(String slug, int limit, int offset, String lang) {
    // Returns one page of rows whose slug and lang both equal the arguments; for example, limit 10
    // and offset 20 skip 20 matches and return up to the next 10. A null slug or lang binds NULL,
    // which equals nothing in SQL, so the result is then empty.
    final String _sql = "SELECT * FROM News WHERE slug = ? AND lang = ?  LIMIT ? OFFSET ? ";
    // Takes a query object with four bind slots from Room's pool; it has to be released, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Bind indexes start at 1 and follow the order of the ? marks: slug, lang, limit, offset.
    int _argIndex = 1;
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    _argIndex = 2;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop; getColumnIndexOrThrow throws if the
      // result set lacks any of these columns.
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfPostUrl = _cursor.getColumnIndexOrThrow("post_url");
      final int _cursorIndexOfS3AttachmentsUrl = _cursor.getColumnIndexOrThrow("s3_attachments_url");
      final int _cursorIndexOfS3VideoAttachmentUrl = _cursor.getColumnIndexOrThrow("s3_video_attachment_url");
      final int _cursorIndexOfCategories = _cursor.getColumnIndexOrThrow("categories");
      final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
      final int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("author");
      final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
      final int _cursorIndexOfLang = _cursor.getColumnIndexOrThrow("lang");
      // The list is sized by the row count, and when no rows match the method returns an empty
      // list rather than null.
      final List<NewsPost> _result = new ArrayList<NewsPost>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpPid;
        _tmpPid = _cursor.getString(_cursorIndexOfPid);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final String _tmpPost_url;
        _tmpPost_url = _cursor.getString(_cursorIndexOfPostUrl);
        final String _tmpS3_attachments_url;
        _tmpS3_attachments_url = _cursor.getString(_cursorIndexOfS3AttachmentsUrl);
        final String _tmpS3_video_attachment_url;
        _tmpS3_video_attachment_url = _cursor.getString(_cursorIndexOfS3VideoAttachmentUrl);
        final String _tmpCategories;
        _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
        final String _tmpTags;
        _tmpTags = _cursor.getString(_cursorIndexOfTags);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        final String _tmpSlug;
        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        final String _tmpLang;
        _tmpLang = _cursor.getString(_cursorIndexOfLang);
        final NewsPost _item;
        // The constructor takes only the twelve text fields, so uid is read separately and set
        // afterwards.
        _item = new NewsPost(_tmpPid,_tmpTitle,_tmpContent,_tmpDate,_tmpPost_url,_tmpS3_attachments_url,_tmpS3_video_attachment_url,_tmpCategories,_tmpTags,_tmpAuthor,_tmpSlug,_tmpLang);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

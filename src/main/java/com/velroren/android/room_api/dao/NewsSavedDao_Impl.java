/*
 * Stores and reads saved news items in the NewsSaved table through a RoomDatabase passed in by the
 * caller. The constructor prepares an insertion adapter, a deletion adapter keyed on pid and a
 * shared DELETE-by-pid statement; insert and delete each run their adapter inside a transaction.
 * getByPid and getByLang each take a pooled query, bind their argument and turn cursor rows into
 * NewsSaved objects. Both close the cursor and release the query in a finally block, whether a row
 * is found or an exception is thrown.
 */
package com.velroren.android.room_api.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.velroren.android.room_api.entity.NewsSaved;

import java.util.ArrayList;
import java.util.List;

public class NewsSavedDao_Impl implements NewsSavedDao {
  private final RoomDatabase __db;

  /**
   * Writes all twelve columns; this table has no uid column, so pid takes the first placeholder.
   */
  private final EntityInsertionAdapter<NewsSaved> __insertionAdapterOfNewsSaved;

  /**
   * Deletes by pid only: the other fields of the object passed in are ignored, so any NewsSaved
   * carrying the right pid removes the stored row.
   */
  private final EntityDeletionOrUpdateAdapter<NewsSaved> __deletionAdapterOfNewsSaved;

  /**
   * Holds a DELETE-by-pid statement on the same database, prepared in the constructor.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPid;

  public NewsSavedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsSaved = new EntityInsertionAdapter<NewsSaved>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that breaks a table constraint is skipped without an error instead
        // of failing the transaction.
        return "INSERT OR IGNORE INTO `NewsSaved`(`pid`,`title`,`content`,`date`,`post_url`,`s3_attachments_url`,`s3_video_attachment_url`,`categories`,`tags`,`author`,`slug`,`lang`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsSaved value) {
        // Placeholder numbers follow the column list in createQuery, and a null field binds NULL
        // instead of throwing.
        if (value.getPid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPid());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate());
        }
        if (value.getPostUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPostUrl());
        }
        if (value.getS3AttachmentsUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getS3AttachmentsUrl());
        }
        if (value.getS3VideoAttachmentUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getS3VideoAttachmentUrl());
        }
        if (value.getCategories() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategories());
        }
        if (value.getTags() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTags());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAuthor());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSlug());
        }
        if (value.getLang() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLang());
        }
      }
    };
    this.__deletionAdapterOfNewsSaved = new EntityDeletionOrUpdateAdapter<NewsSaved>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `NewsSaved` WHERE `pid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsSaved value) {
        // A null pid binds NULL, and pid = NULL matches no row, so nothing is deleted.
        if (value.getPid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPid());
        }
      }
    };
    this.__preparedStmtOfDeleteByPid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NewsSaved WHERE pid = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(NewsSaved newsSaved) {
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the new row id; when OR IGNORE skips the row, Android's insert
      // reports -1, so callers can tell a skipped insert from a stored one.
      long _result = __insertionAdapterOfNewsSaved.insertAndReturnId(newsSaved);
      // The id is returned only after the transaction is marked successful, and endTransaction in
      // finally then commits it. If an exception is thrown first, the transaction rolls back and
      // the exception propagates.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(NewsSaved newsSaved) {
    __db.beginTransaction();
    try {
      // handle runs the DELETE for this object, but its affected-row count is not passed on, so to
      // the caller a call that matched nothing looks the same as one that removed a row.
      __deletionAdapterOfNewsSaved.handle(newsSaved);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public NewsSaved getByPid(int newsId) {
    // LIMIT 1 stops at the first match, and newsId is bound as an integer through bindLong.
    final String _sql = "SELECT * FROM NewsSaved WHERE pid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, newsId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved once by name; a missing column throws IllegalArgumentException
      // before any row is read.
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
      final NewsSaved _result;
      // moveToFirst is false on an empty result, so a pid with no saved row yields null rather
      // than an exception, and callers must check for null.
      if(_cursor.moveToFirst()) {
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
        // Arguments follow the constructor's order, and all twelve are Strings, so swapping two
        // would still compile but put values in the wrong fields.
        _result = new NewsSaved(_tmpPid,_tmpTitle,_tmpContent,_tmpDate,_tmpPost_url,_tmpS3_attachments_url,_tmpS3_video_attachment_url,_tmpCategories,_tmpTags,_tmpAuthor,_tmpSlug,_tmpLang);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, on the found path, the
      // not-found path and on exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NewsSaved> getByLang(String lang) {
    // Returns every saved item whose lang equals the argument; a null lang binds NULL and matches
    // nothing.
    final String _sql = "SELECT * FROM NewsSaved WHERE lang = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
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
      // The list is sized by the row count; a lang with no matches gives an empty list rather than
      // null, unlike getByPid, which returns null when nothing is found.
      final List<NewsSaved> _result = new ArrayList<NewsSaved>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewsSaved _item;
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
        _item = new NewsSaved(_tmpPid,_tmpTitle,_tmpContent,_tmpDate,_tmpPost_url,_tmpS3_attachments_url,_tmpS3_video_attachment_url,_tmpCategories,_tmpTags,_tmpAuthor,_tmpSlug,_tmpLang);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup order as getByPid: close the cursor first, then release the query back to the
      // pool.
      _cursor.close();
      _statement.release();
    }
  }
}

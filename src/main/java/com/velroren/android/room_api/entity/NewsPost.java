/*
 * Holds one news post as a row of the news table; being Serializable, a post can also travel whole
 * in an Intent extra, as the detail screen receives it under "news". Every column is a string, and
 * the pair (pid, slug) is a unique index, so the same pid may be stored once per slug, for example
 * once under "top" and once under another slug.
 */
package com.velroren.android.room_api.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

/**
 * A row of the news table (schema in AppDatabase_Impl). The getters named after the columns are
 * the ones NewsDao_Impl binds; the other getters are the names the screens read the same columns by.
 */
@Entity(tableName = "news", indices = {@Index(value = {"pid", "slug"}, unique = true)})
public class NewsPost implements Serializable {

    // uid is the only column the constructor leaves out, so it is 0 on a new post; with
    // autoGenerate, Room treats 0 as unset and assigns the next key on insert.
    @PrimaryKey(autoGenerate = true)
    private int uid;

    private String pid;
    private String title;
    private String content;
    private String date;
    private String post_url;
    private String s3_attachments_url;
    private String s3_video_attachment_url;
    private String categories;
    private String tags;
    private String author;
    private String slug;
    private String lang;

    // No argument is checked here, so any of them may be null; only pid and slug together are
    // constrained, by the unique index.
    public NewsPost(String pid, String title, String content, String date, String post_url,
                    String s3_attachments_url, String s3_video_attachment_url, String categories,
                    String tags, String author, String slug, String lang) {
        this.pid = pid;
        this.title = title;
        this.content = content;
        this.date = date;
        this.post_url = post_url;
        this.s3_attachments_url = s3_attachments_url;
        this.s3_video_attachment_url = s3_video_attachment_url;
        this.categories = categories;
        this.tags = tags;
        this.author = author;
        this.slug = slug;
        this.lang = lang;
    }

    public int getUid() {
        return uid;
    }

    // Lets Room fill in the generated key on rows it reads back, because no constructor parameter
    // takes it.
    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getPid() {
        return pid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getPostUrl() {
        return post_url;
    }

    public String getS3AttachmentsUrl() {
        return s3_attachments_url;
    }

    public String getS3VideoAttachmentUrl() {
        return s3_video_attachment_url;
    }

    public String getCategories() {
        return categories;
    }

    public String getTags() {
        return tags;
    }

    public String getAuthor() {
        return author;
    }

    public String getSlug() {
        return slug;
    }

    public String getLang() {
        return lang;
    }
}

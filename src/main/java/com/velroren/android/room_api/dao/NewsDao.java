/*
 * Declares batch insertion of news posts and paged lookup by slug and language.
 */
package com.velroren.android.room_api.dao;

import com.velroren.android.room_api.entity.NewsPost;

import java.util.List;

public interface NewsDao {
    void insert(NewsPost... NewsPost);

    List <NewsPost> queryBySlug(String slug, int limit, int offset, String lang);

}

/*
 * Declares saving a news item, finding it by pid or by language, and deleting it.
 */
package com.velroren.android.room_api.dao;

import com.velroren.android.room_api.entity.NewsSaved;

import java.util.List;

public interface NewsSavedDao {

    long insert(NewsSaved newsSaved);

    NewsSaved getByPid(int newsId);

    List<NewsSaved> getByLang(String lang);

    void delete(NewsSaved newsSaved);

}

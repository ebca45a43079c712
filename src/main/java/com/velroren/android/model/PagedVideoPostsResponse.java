package com.velroren.android.model;

import java.util.List;

/**
 * Reply of ashoka_get_posts for a page of one category, read only for its list of posts.
 */
public class PagedVideoPostsResponse {

    private List<VideoPost> posts;

    public List<VideoPost> getPosts() {
        return posts;
    }

    /**
     * No member of a video post is read; each one is only handed to the list adapter.
     */
    public static class VideoPost {
    }
}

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
     * A post of the reply, with the same keys as a PagedPost; the list adapter shows it as a post row.
     */
    public static class VideoPost extends PagedPostsResponse.PagedPost {
    }
}

package com.velroren.android.model;

/**
 * Only the nested BreakingNewsItem is used.
 */
public class BreakingNewsResponse {

    public static class BreakingNewsItem {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}

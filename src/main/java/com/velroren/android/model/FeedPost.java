/*
 * Holds a post's title, description and image URL; with no setters, each field stays null unless
 * filled reflectively.
 */
package com.velroren.android.model;

public class FeedPost {

    private String title;

    private String description;

    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}

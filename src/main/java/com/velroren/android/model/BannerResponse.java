/*
 * A Gson model with getters only, so every field is filled by reflection during parsing.
 */
package com.velroren.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of ashoka_get_ads: {"status":"ok","posts":[{"image_url":"...","url":"..."}]}.
 */
public class BannerResponse {

    private String status;

    private List<Banner> posts;

    public String getStatus() {
        return status;
    }

    public List<Banner> getPosts() {
        return posts;
    }

    public static class Banner {

        /**
         * Gson reads the key image_url into this field; url needs no annotation because its name
         * already matches the key.
         */
        @SerializedName("image_url")
        private String imageUrl;

        private String url;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}

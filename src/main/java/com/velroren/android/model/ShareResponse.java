/*
 * A Gson model of the languages reply. SerializedName annotations rename the terse JSON keys into
 * clearer fields: data becomes languages, param becomes language, title becomes languageTitle, and
 * url becomes languageUrl. Each ShareItem also carries website and social links and a selection
 * flag.
 */
package com.velroren.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of mobile_languages_status: {"status":"ok","data":[{"param":"en-us","title":"English",
 * "url":"...","website_url":"...","facebook_url":"...","twitter_url":"...","is_selected":false}]}.
 * The language url is the API base URL used after the language is chosen.
 */
public class ShareResponse {

    private String status;

    /**
     * The annotation is needed because the field name differs from the key; without it Gson would
     * look for a languages key and leave the list null.
     */
    @SerializedName("data")
    private List<ShareItem> languages;

    public String getStatus() {
        return status;
    }

    public List<ShareItem> getLanguages() {
        return languages;
    }

    public static class ShareItem {

        @SerializedName("param")
        private String language;

        @SerializedName("title")
        private String languageTitle;

        @SerializedName("url")
        private String languageUrl;

        @SerializedName("website_url")
        private String websiteUrl;

        @SerializedName("facebook_url")
        private String facebookUrl;

        @SerializedName("twitter_url")
        private String twitterUrl;

        /**
         * This is a primitive boolean, so a missing is_selected key reads as false instead of
         * null.
         */
        @SerializedName("is_selected")
        private boolean selected;

        public String getLanguage() {
            return language;
        }

        public String getLanguageTitle() {
            return languageTitle;
        }

        public String getLanguageUrl() {
            return languageUrl;
        }

        public String getWebsiteUrl() {
            return websiteUrl;
        }

        public String getFacebookUrl() {
            return facebookUrl;
        }

        public String getTwitterUrl() {
            return twitterUrl;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}

/*
 * PagedPost mirrors one post of the paged reply. Gson annotations map the snake_case keys onto
 * camelCase fields, and the category and tag lists hold small id, title and slug objects. The
 * outer class has no fields of its own, so only the nested types carry data.
 */
package com.velroren.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Only the nested PagedPost is used. It travels between screens as Gson JSON with the keys of a
 * post in the ashoka_get_posts reply.
 */
public class PagedPostsResponse {

    public static class PagedPost {

        /**
         * An int here, whereas PostsResponse.Post keeps the same key as a String.
         */
        private int id;

        private String title;

        private String content;

        private String date;

        /**
         * Gson both reads and writes this field under post_url, so any JSON handed between screens
         * must use that key, not postUrl.
         */
        @SerializedName("post_url")
        private String postUrl;

        @SerializedName("s3_attachments_url")
        private String attachmentsUrl;

        @SerializedName("s3_video_attachment_url")
        private String videoAttachmentUrl;

        /**
         * If the JSON has no categories key, Gson leaves this null rather than an empty list, and
         * the same holds for tags.
         */
        private List<PagedPostCategory> categories;

        private List<PagedPostTag> tags;

        public int getId() {
            return id;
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
            return postUrl;
        }

        public String getAttachmentsUrl() {
            return attachmentsUrl;
        }

        public String getVideoAttachmentUrl() {
            return videoAttachmentUrl;
        }

        public List<PagedPostCategory> getCategories() {
            return categories;
        }

        public List<PagedPostTag> getTags() {
            return tags;
        }

        /**
         * PagedPostTag and PagedPostCategory have identical fields but are separate types, so one
         * cannot be passed where the other is expected.
         */
        public static class PagedPostTag {

            private int id;

            private String title;

            private String slug;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSlug() {
                return slug;
            }
        }

        public static class PagedPostCategory {

            private int id;

            private String title;

            private String slug;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSlug() {
                return slug;
            }
        }
    }
}

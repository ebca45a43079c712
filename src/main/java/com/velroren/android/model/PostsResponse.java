/*
 * A Gson model of a single-post reply. It holds a list of Post objects, each with text fields,
 * three URLs mapped from snake_case keys, and lists of categories and tags. The reply's author key
 * has no matching field, so Gson skips it while parsing.
 */
package com.velroren.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of ashoka_get_posts for one post_id: {"status":"ok","posts":[{"id":"101","title":"...",
 * "content":"...","date":"2024-05-01 10:20:30","post_url":"...","s3_attachments_url":"...",
 * "s3_video_attachment_url":"","categories":[{"id":7,"title":"...","slug":"..."}],
 * "tags":[{"id":"3","title":"...","slug":"..."}],"author":"..."}]}.
 */
public class PostsResponse {

    private List<Post> posts;

    public List<Post> getPosts() {
        return posts;
    }

    public static class Post {

        /**
         * A String, matching the quoted id in the reply; PagedPost reads the same key as an int.
         */
        private String id;

        private String title;

        private String content;

        /**
         * Kept as the raw text from the reply; nothing here parses it into a date.
         */
        private String date;

        @SerializedName("post_url")
        private String postUrl;

        @SerializedName("s3_attachments_url")
        private String attachmentsUrl;

        /**
         * In the sample reply this is an empty string, not null, when there is no video, so both
         * cases can occur.
         */
        @SerializedName("s3_video_attachment_url")
        private String videoAttachmentUrl;

        private List<PostCategory> categories;

        private List<PostTag> tags;

        public String getId() {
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

        public List<PostCategory> getCategories() {
            return categories;
        }

        public List<PostTag> getTags() {
            return tags;
        }

        /**
         * Tag ids are Strings while PostCategory ids are ints, matching the quoted tag ids and
         * unquoted category ids in the reply.
         */
        public static class PostTag {

            private String id;

            private String title;

            private String slug;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSlug() {
                return slug;
            }
        }

        public static class PostCategory {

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

/*
 * A Gson model of the menu reply, with getters only; entries arrive as one flat list and point to
 * their parents by id.
 */
package com.velroren.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of mobile_main_menu: {"status":"ok","data":[{"id":1,"parent_id":"0","title":"Home","url":"..."}]}.
 * parent_id "0" marks a top-level group.
 */
public class MenuResponse {

    private String status;

    private List<MenuEntry> data;

    public String getStatus() {
        return status;
    }

    public List<MenuEntry> getData() {
        return data;
    }

    public static class MenuEntry {

        /**
         * This id is an int, while ExpandableGroup takes its id as a String.
         */
        private int id;

        /**
         * parent_id is text, so a top-level test compares it with "0" as a string, not as a
         * number.
         */
        @SerializedName("parent_id")
        private String parentId;

        private String title;

        private String url;

        public int getId() {
            return id;
        }

        public String getParentId() {
            return parentId;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}

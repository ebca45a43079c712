package com.velroren.android.model;

/**
 * One menu entry of the side menu. Stored with Gson in the "parentList" and "childList"
 * preferences and read back from them.
 */
public class ExpandableGroup {

    private String id;

    private String parentId;

    private String title;

    private String url;

    public ExpandableGroup(String id, String parentId, String title, String url) {
        this.id = id;
        this.parentId = parentId;
        this.title = title;
        this.url = url;
    }

    public String getId() {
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

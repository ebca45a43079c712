package com.velroren.android.model;

/**
 * One interest of the notification center: its id, its title and its int_status ("1" =
 * subscribed).
 */
public class InfoHolder {

    private String id;

    private String title;

    private String intStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntStatus() {
        return intStatus;
    }

    public void setIntStatus(String intStatus) {
        this.intStatus = intStatus;
    }
}

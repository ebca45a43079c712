package com.velroren.android.model;

/**
 * One interest of the notification center: first is its id, second its title, third its
 * int_status ("1" = subscribed).
 */
public class InfoHolder {

    private String first;

    private String second;

    private String third;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }
}

/*
 * Holds a title and an int type; isChack starts false with either constructor.
 */
package com.ralvotro.ytt.bean.home_bean;

public class HomeButTitleInfo {
    public String title;
    public int type;
    public boolean isChack;

    public HomeButTitleInfo(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public HomeButTitleInfo() {
    }
}

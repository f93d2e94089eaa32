/*
 * The two-argument constructor sets title and type, while the empty one leaves them null and 0,
 * and isChack starts false.
 */
package com.ralvotro.ytt.bean.hunt_bean;

public class HuntBangTitleBean {
    public String title;
    public boolean isChack;
    public int type;

    public HuntBangTitleBean(String title, int type) {
        this.title = title;
        this.type = type;
    }
    public HuntBangTitleBean() {
    }
}

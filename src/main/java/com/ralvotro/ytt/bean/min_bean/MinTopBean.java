/*
 * Holds one order-state entry with its label, its image and the badge view that shows its count.
 */
package com.ralvotro.ytt.bean.min_bean;

import com.lornelio.xbase.badge.QBadgeView;

public class MinTopBean {

    public String title;
    public int imgName;
    public QBadgeView qBadgeView;
    /**
     * The constructor does not set number, so it stays 0 until assigned.
     */
    public int number;

    /**
     * Keeps the given badge view by reference, so each entry owns its own view.
     */
    public MinTopBean(String title, int imgName,QBadgeView qBadgeView) {
        this.title = title;
        this.imgName = imgName;
        this.qBadgeView = qBadgeView;
    }

    public MinTopBean() {
    }
}

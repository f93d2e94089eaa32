/*
 * Holds three HomeBanner slots: left, right_up and right_down.
 */
package com.ralvotro.ytt.bean.home_bean;

public class HomeImgPart {
    public HomeBanner left;
    public HomeBanner right_up;
    public HomeBanner right_down;
}

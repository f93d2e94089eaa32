/*
 * Wraps a single HomeBanner in specialPoster, which stays null until assigned.
 */
package com.ralvotro.ytt.bean.home_bean;

public class GoodsTopBean {

    public HomeBanner specialPoster;
}

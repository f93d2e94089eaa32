/*
 * Groups five named HomeBanner slots, each null until assigned.
 */
package com.ralvotro.ytt.bean.home_bean;

public class HomeCommOther {
    public HomeBanner newArrivals;
    public HomeBanner clinicSpecial;
    public HomeBanner chineseMedicine;
    public HomeBanner hotSeason;
    public HomeBanner familyHealth;
}

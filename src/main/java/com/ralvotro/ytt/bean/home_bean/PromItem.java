/*
 * Groups an alert string with promotional coupons, title entries, banners and entry banners.
 */
package com.ralvotro.ytt.bean.home_bean;

import com.ralvotro.ytt.bean.common.HomeItem;

import java.util.List;

public class PromItem {
    public String alert;
    public List<HomeItem> promotionalCoupon;
    public List<PromTitleBean> promotionalInfo;
    public List<HomeBanner> promotionalBanner;
    public List<HomeBanner> promotionalEntry;
}

/*
 * Holds the home screen content as public fields: banner lists per slot, coupons, broadcast
 * entries, entry icons, top menu, group purchases and flags. Two methods add logic on top of the
 * raw fields. getApp_entry_num replaces an unset count with a fallback. getListTj builds a new
 * list from promotional, gated on its first element.
 */
package com.ralvotro.ytt.bean.home_bean;

import com.ralvotro.ytt.bean.common.HomeItem;
import com.ralvotro.ytt.bean.common.HomeNav;
import com.ralvotro.ytt.tools.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class NewHomeItem {
    public int app_entry_num;
    public BrandBean brand;
    public IndexFlashSale index_flash_sale;
    public List<HomeBanner> appTopNotice;
    public List<HomeBanner> indexTopApp;
    public List<HomeBanner> appBottomMenu;
    public List<HomeBanner> recommendPic;
    public List<HomeBanner> banner;
    public List<HomeBanner> customize;
    public List<HomeItem> coupon;
    public List<MqrqussList> Broadcast;
    public List<HomeBanner> promotional;
    public List<HomeBanner> mainpushmiddle;
    public List<HomeBanner> mainpushappA;
    public List<HomeBanner> mainpushappB;
    public List<HomeBanner> mainpushappC;
    public List<HomeBanner> mainpushappD;
    public List<HomeBanner> mainpushappE;
    public List<HomeBanner> middle_diy;
    public boolean show_service;
    public List<HomeBanner> index_under_item;
    public List<HomeBanner> index_content;

    public List<HomeEntry> app_entry;
    public List<HomeNav> app_top_menu;
    public List<PtBean> groupPurchase;
    public List<OtherPosition> otherPosition;

    // 未设置时默认为 4
    public int getApp_entry_num() {
        // Because an int field starts at 0, an unassigned count returns 4, and a stored 6 is
        // returned unchanged.
        return app_entry_num == 0 ? 4 : app_entry_num;
    }

    /**
     * Always returns a freshly created list, never the promotional field itself, so adding to or
     * removing from the result leaves promotional unchanged.
     */
    public List<HomeBanner> getListTj() {
        List<HomeBanner> list = new ArrayList<>();
        // Only the first element's list is checked, so all of promotional is copied even if later
        // elements have empty lists. If the first list is empty, the result is empty.
        if (!CollectionUtils.isEmpty(promotional) && !CollectionUtils.isEmpty(promotional.get(0).list)) {
            list.addAll(promotional);
        }
        return list;
    }
}

/*
 * Serves as one row for a multi-type adapter that reads getItemType. Use TUPIAN (1) or SHANGPIN
 * (2); the empty constructor leaves itemType at 0.
 */
package com.ralvotro.ytt.bean.home_bean;

import com.ralvotro.ytt.bean.goods.Goods;

import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeButListBase implements MultiItemEntity {
    public static final int TUPIAN = 1;
    public static final int SHANGPIN = 2;
    public int itemType;
    public Goods goodsList;
    public List<HomeBanner> recommendPic;

    public HomeButListBase(int itemType) {
        this.itemType = itemType;
    }

    public HomeButListBase() {
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}

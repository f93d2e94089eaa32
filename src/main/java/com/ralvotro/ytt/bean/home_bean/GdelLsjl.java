/*
 * Serves as one row for a BaseRecyclerViewAdapterHelper multi-type adapter, which picks the row
 * layout from getItemType. itemType defaults to 0, which matches neither TITLE nor ITEM until it
 * is set.
 */
package com.ralvotro.ytt.bean.home_bean;

import com.ralvotro.ytt.bean.goods.Goods;

import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GdelLsjl implements MultiItemEntity {
    public String title;
    public static final int TITLE = 1;
    public static final int ITEM = 2;
    public List<Goods> data;
    public Goods dataItem;
    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}

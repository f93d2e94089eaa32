/*
 * One row of a search-hint list that implements the adapter library's MultiItemEntity, so a
 * multi-type list picks each row's layout from getItemType. Each row carries a title, a huntKey,
 * one huntMsg entry and two HuntItemName lists, goods and manufactor.
 */
package com.ralvotro.ytt.bean.hunt_bean;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HuntHintData implements MultiItemEntity {
    /**
     * These are the two itemType values defined here, but setItemType accepts any int, and an
     * unset itemType stays 0, which matches neither.
     */
    public static final int BIAOTI = 1;
    public static final int ITEM = 2;
    private int itemType;
    private int type;
    private String title;
    private List<HuntItemName> goods = new ArrayList<>();
    private List<HuntItemName> manufactor = new ArrayList<>();
    private HuntItemName huntMsg = new HuntItemName();
    private String huntKey;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public List<HuntItemName> getGoods() {
        return goods;
    }

    public List<HuntItemName> getManufactor() {
        return manufactor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHuntKey() {
        return huntKey;
    }

    public void setHuntKey(String huntKey) {
        this.huntKey = huntKey;
    }

    public HuntItemName getHuntMsg() {
        return huntMsg;
    }

    public void setHuntMsg(HuntItemName huntMsg) {
        this.huntMsg = huntMsg;
    }

    /**
     * Copies into the bean's own list instead of keeping the caller's, so a list already obtained
     * from getGoods is the same object and sees the new contents, and a null argument just empties
     * it.
     */
    public void setGoods(List<HuntItemName> list) {
        goods.clear();
        if (list != null) {
            goods.addAll(list);
        }
    }

    public void setManufactor(List<HuntItemName> list) {
        manufactor.clear();
        if (list != null) {
            manufactor.addAll(list);
        }
    }
}

/*
 * Serves as a multi-type list entry for a chad BaseRecyclerViewAdapterHelper adapter, which reads
 * getItemType to tell entry kinds apart. An entry holds a title, a single item or a list of
 * BangItemBean values.
 */
package com.ralvotro.ytt.bean.ywy;

import java.io.Serializable;
import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DorneNixBangBean implements MultiItemEntity, Serializable {

    /**
     * Both are set only by the two-argument constructor. The no-argument constructor leaves
     * itemType at 0, which matches neither TITLE nor ITEM.
     */
    public int itemType, itemSize;
    public static final int TITLE = 1;
    public static final int ITEM = 2;


    public List<BangItemBean> bangList;
    public String title;
    public BangItemBean item;


    public DorneNixBangBean() {
    }

    /**
     * Example: new DorneNixBangBean(TITLE, 3) reports type 1 and size 3.
     */
    public DorneNixBangBean(int itemType, int itemSize) {
        this.itemType = itemType;
        this.itemSize = itemSize;
    }

    public int getItemSize() {
        return itemSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}

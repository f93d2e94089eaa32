/*
 * Fixes BaseQuickAdapter's view holder type to BaseViewHolder, so a subclass supplies only the row
 * type, one layout id and the rows.
 */
package com.ralvotro.ytt.base.xxbase;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 单布局列表适配器：one item layout for every row; subclasses (usually anonymous) bind a row in
 * convert.
 */
public abstract class SimpleItemAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public SimpleItemAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}

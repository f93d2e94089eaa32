/*
 * Row in a multi-type list: getItemType returns the constructor's itemType, which the library's
 * multi-type adapter uses to pick a row layout.
 */
package com.ralvotro.ytt.bean.cart_bean;

import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BaseCartBean implements MultiItemEntity {
    public List<CartItem> cartList;
    public BaseBean baseBean;
    public int itemType;

    public BaseCartBean(int itemType) {
        this.itemType = itemType;
    }

    public boolean isClick;//折叠



    @Override
    public int getItemType() {
        return itemType;
    }
}

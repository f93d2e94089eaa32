/*
 * Title text plus a type code; the no-argument constructor leaves title null and type 0.
 */
package com.ralvotro.ytt.bean.cart_bean;

public class CartButTitleInfo {
    public String title;
    public boolean isChack;//是否选中
    public int type;// 0 我的赠品 1 有优惠 2 我的拼团

    public CartButTitleInfo(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public CartButTitleInfo() {
    }
}

package com.ralvotro.ytt.bean.cart_bean;

/**
 * 购物车菜单数据
 * 集团购数据
 */
public class CartMenu {
    public boolean isBanji;//是办公 当前为办公的购物车模式时，才有能否集团采购判断
}

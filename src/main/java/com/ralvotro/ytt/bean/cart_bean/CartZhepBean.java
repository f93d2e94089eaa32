/*
 * Adds two double amounts and a boolean check flag to the Goods fields.
 */
package com.ralvotro.ytt.bean.cart_bean;

import com.ralvotro.ytt.bean.goods.Goods;

public class CartZhepBean extends Goods {
    public double zpEdtNum;//手动选择赠品的数量
    public double zpEdtPrice;//选择赠品排除的价钱
    public boolean isCheck;
}

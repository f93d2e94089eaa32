/*
 * Each instance can be one element of CartZhLyoutBean.poolInfo; prices are doubles, while counts,
 * ids and flags are ints.
 */
package com.ralvotro.ytt.bean.cart_bean;

public class CartZhInfoBean extends BaseBean{

    public String name;
    public double sellingPrice;
    public double giftPrice;
    public String specification;
    public String picture;
    public int quantity;
    public int number;//这个是赠品的数量
    public int goodsId;
    public int select;
    public int discountType;
    public int combinationId;
    public int discountId;
}

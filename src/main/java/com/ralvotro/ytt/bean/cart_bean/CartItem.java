/*
 * Holds one group within the cart: a list of CartGoods lines plus group-level data. That data
 * covers total price text, combination id, type and time, basket and discount types, limits, and
 * gift data in giftList and giftPool. It extends BaseBean, so it can be stored where cart code
 * expects that type, such as BaseCartBean.baseBean, and BaseCartBean also keeps lists of it in
 * cartList. Fields are private and reached through getters and setters. The goods list can be
 * grown one entry at a time with addCartGoods.
 */
package com.ralvotro.ytt.bean.cart_bean;

import java.util.ArrayList;
import java.util.List;

//购物车子数据 的 具体数据
public class CartItem extends BaseBean {
    private int selection;
    private String msg;
    private String allPrice;
    private int packId;
    private int combinationType;
    private String combinationTime;
    private String combinationId;
    private String tag;
    private String color;
    private int discountType;
    private int basketType;
    private double packNum;//存储返回的包量
    private String limitTip;
    private double minimum;
    private double quantity;
    /**
     * Null until set or until addCartGoods first runs, so getList can return null.
     */
    private List<CartGoods> list;

    private List<CartZhBean> giftList;
    public List<CartZhBean> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<CartZhBean> giftList) {
        this.giftList = giftList;
    }

    /**
     * A single gift pool object, kept separate from the per-item giftList.
     */
    private CartZhLyoutBean giftPool;

    public CartZhLyoutBean getGiftPool() {
        return giftPool;
    }

    public void setGiftPool(CartZhLyoutBean giftPool) {
        this.giftPool = giftPool;
    }

    public double getPackNum() {
        return packNum;
    }

    public void setPackNum(double packNum) {
        this.packNum = packNum;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public double getMinimum() {
        return minimum;
    }

    public void setMinimum(double minimum) {
        this.minimum = minimum;
    }

    public int getBasketType() {
        return basketType;
    }

    public void setBasketType(int basketType) {
        this.basketType = basketType;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getCombinationType() {
        return combinationType;
    }

    public void setCombinationType(int combinationType) {
        this.combinationType = combinationType;
    }

    public String getCombinationTime() {
        return combinationTime;
    }

    public void setCombinationTime(String combinationTime) {
        this.combinationTime = combinationTime;
    }

    public String getCombinationId() {
        return combinationId;
    }

    public void setCombinationId(String combinationId) {
        this.combinationId = combinationId;
    }

    public String getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    public int getPackId() {
        return packId;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    public List<CartGoods> getList() {
        return list;
    }

    public void setList(List<CartGoods> list) {
        this.list = list;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Takes an int but stores it in a double field, so getQuantity returns 3.0 after
     * setQuantity(3).
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
    
    public double getQuantity() {
        return quantity;
    }


    /**
     * Creates the list on first use, then appends; the goods is added as given, so null and
     * duplicate entries are kept.
     */
    public void addCartGoods(CartGoods cartGoods) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(cartGoods);
    }

    public String getLimitTip() {
        return limitTip;
    }

    public void setLimitTip(String limitTip) {
        this.limitTip = limitTip;
    }
}

/*
 * Holds one chosen cart entry as type, goods id, quantity, basket id, price, group purchase sale
 * id and full combination id. An instance can be built from explicit values, copied from a
 * CartGoods, or created empty and filled through the setters.
 */
package com.ralvotro.ytt.bean.cart_bean;

import java.io.Serializable;

public class ChoiceGoods implements Serializable {

    private int type;
    private int goodsId;
    /**
     * A double, so it can hold a fractional quantity.
     */
    private double number;
    private String basketId;
    private double price;
    private int group_purchase_sale_id;
    private String fullCombinationId;

    /**
     * fullCombinationId is not among the parameters, so it stays null here.
     */
    public ChoiceGoods(int type, int goodsId, double number, String basketId, double price, int group_purchase_sale_id) {
        this.type = type;
        this.goodsId = goodsId;
        this.number = number;
        this.basketId = basketId;
        this.price = price;
        this.group_purchase_sale_id = group_purchase_sale_id;
    }

    public String getBasketId() {
        return basketId;
    }
    public String getFullCombinationId() {
        return fullCombinationId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getGroup_purchase_sale_id() {
        return group_purchase_sale_id;
    }

    public double getNumber() {
        return number;
    }

    public double getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }

    public void setBasketId(String basketId) {
        this.basketId = basketId;
    }
    public void setFullCombinationId(String fullCombinationId) {
        this.fullCombinationId = fullCombinationId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGroup_purchase_sale_id(int group_purchase_sale_id) {
        this.group_purchase_sale_id = group_purchase_sale_id;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setType(int type) {
        this.type = type;
    }

    //cartItem内一件商品
    public ChoiceGoods(CartGoods entity) {
        // Unlike CheckGoods, goodsId comes from getGoodsId() and basketId is copied, so the two
        // types built from one CartGoods can carry different ids.
        this.type = entity.getBasketType();
        this.goodsId = entity.getGoodsId();
        this.number = entity.getCartNumber();
        this.basketId = entity.getBasketId();
        this.price = entity.getPrice();
        this.group_purchase_sale_id = entity.getGroup_purchase_sale_id();
        this.fullCombinationId = entity.getFullCombinationId();
    }

    /**
     * Leaves every numeric field at 0 and every string null until the setters run.
     */
    public ChoiceGoods( ) {

    }


}

/*
 * Holds a serializable record for one cart entry: type, goods id, selection value, basket id, full
 * combination id and group purchase sale id. Three constructors fill it, from explicit values,
 * from a CartGoods or from a CartItem, and plain getters and setters allow changes afterwards.
 */
package com.ralvotro.ytt.bean.cart_bean;

import java.io.Serializable;

public class CheckGoods implements Serializable {

    private int type;
    private int goodsId;
    private int selection;
    private String basketId;
    private String fullCombinationId;
    private int group_purchase_sale_id;

    /**
     * fullCombinationId is not a parameter, so it stays null until setFullCombinationId is called.
     */
    public CheckGoods(int type, int goodsId, int selection, String basketId, int group_purchase_sale_id) {
        this.type = type;
        this.goodsId = goodsId;
        this.selection = selection;
        this.basketId = basketId;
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

    public int getSelection() {
        return selection;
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

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * goodsId comes from getId(), not getGoodsId(), and basketId is not copied, so it stays null.
     */
    public CheckGoods(CartGoods cartGoods) {
        this.type = cartGoods.getBasketType();
        this.goodsId = cartGoods.getId();
        this.selection = cartGoods.getSelection();
        this.fullCombinationId = cartGoods.getFullCombinationId();
        this.group_purchase_sale_id = cartGoods.getGroup_purchase_sale_id();
    }

    /**
     * Uses the item's pack id as goodsId, sets fullCombinationId to an empty string and
     * group_purchase_sale_id to 0, and leaves basketId null.
     */
    public CheckGoods(CartItem cartItem) {
        this.type = cartItem.getBasketType();
        this.goodsId = cartItem.getPackId();
        this.selection = cartItem.getSelection();
        this.fullCombinationId = "";
        this.group_purchase_sale_id = 0;
    }


}

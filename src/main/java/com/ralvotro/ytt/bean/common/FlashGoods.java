/*
 * Pairs two long ids with an int quantity. The two-argument constructor leaves quantity at 0 until
 * setQuantity is called.
 */
package com.ralvotro.ytt.bean.common;

public class FlashGoods {

    private long infoId;//闪购活动ID
    private long goodsId;//商品ID
    private int quantity; //每人限购数量

    /**
     * Leaves both ids and the quantity at 0.
     */
    public FlashGoods() {}

    public FlashGoods(long infoId, long goodsId) {
        this.infoId = infoId;
        this.goodsId = goodsId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public long getInfoId() {
        return infoId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setInfoId(long infoId) {
        this.infoId = infoId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

}

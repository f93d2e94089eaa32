/*
 * Pairs a live id, held as a string, with a goods id; the only constructor takes both, so there is
 * no no-argument form.
 */
package com.ralvotro.ytt.bean.common;

public class LiveChangeGoods {
    private int goodsId;
    private String liveId;

    public LiveChangeGoods(String liveId, int goodsId) {
        this.liveId = liveId;
        this.goodsId = goodsId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}

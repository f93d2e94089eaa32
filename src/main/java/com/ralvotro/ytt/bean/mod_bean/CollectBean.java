/*
 * A collection entry that ties a goods id to integer type and number codes, all set through its
 * one constructor.
 */
package com.ralvotro.ytt.bean.mod_bean;

/**
 * 描述：收藏
 */
public class CollectBean {
    public CollectBean(int goodsId, int type,int number) {
        this.goodsId = goodsId;
        this.type = type;
        this.number = number;
    }

    public int goodsId;
    public int type;
    public int number;
}

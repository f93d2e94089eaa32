/*
 * Groups the goods list, the PlaceAmount money breakdown, ChoiceGoods entries, PlaceGift
 * combination gifts and a FullOrder remark holder into one Serializable object. Accessors hand
 * back the stored references, so a caller that edits a returned list or the PlaceAmount changes
 * this object too.
 */
package com.ralvotro.ytt.bean.place_bean;

import com.ralvotro.ytt.bean.cart_bean.ChoiceGoods;
import com.ralvotro.ytt.bean.goods.PlaceGoods;

import java.io.Serializable;
import java.util.List;

public class PlaceSureData implements Serializable {

    /**
     * 商品list
     */
    private List<PlaceGoods> list;
    /**
     * Null until setOrder_full_gift runs, so callers reading its remark must check the holder
     * first.
     */
    private FullOrder order_full_gift;
    /**
     * 促销明细
     */
    private PlaceAmount moneyDetail;

    /**
     * Also null until set; callers should not expect an empty list.
     */
    private List<ChoiceGoods> choiceGoods;

    /**
     * Each PlaceGift carries its own list of GiftList entries, so reaching a single gift takes two
     * levels of lists.
     */
    private List<PlaceGift> full_combination_gift;

    public List<ChoiceGoods> getChoiceGoods() {
        return choiceGoods;
    }

    public PlaceAmount getMoneyDetail() {
        return moneyDetail;
    }

    public List<PlaceGift> getFull_combination_gift() {
        return full_combination_gift;
    }

    public List<PlaceGoods> getList() {
        return list;
    }

    public FullOrder getOrder_full_gift() {
        return order_full_gift;
    }

    public void setChoiceGoods(List<ChoiceGoods> choiceGoods) {
        this.choiceGoods = choiceGoods;
    }

    public void setFull_combination_gift(List<PlaceGift> full_combination_gift) {
        this.full_combination_gift = full_combination_gift;
    }

    public void setList(List<PlaceGoods> list) {
        this.list = list;
    }

    public void setMoneyDetail(PlaceAmount moneyDetail) {
        this.moneyDetail = moneyDetail;
    }

    public void setOrder_full_gift(FullOrder order_full_gift) {
        this.order_full_gift = order_full_gift;
    }
}

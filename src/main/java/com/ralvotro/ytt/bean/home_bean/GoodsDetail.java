/*
 * Extends Goods with detail-only data: pictures, video and cover, two forms of description, group
 * purchase and full combination info, and several extra prices. Each field is private, with one
 * getter and one setter that store or return the reference directly, with no copying or
 * validation.
 */
package com.ralvotro.ytt.bean.home_bean;

import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.bean.goods.GoodsDetailDesc;

import java.util.List;
import java.util.Map;

public class GoodsDetail extends Goods {
    private double healthCarePrice;//营养计算价格

    private GoodsDelPurch group_purchase; //拼团
    private FullListBean full_combination_info;
    /**
     * desc holds maps of string keys to string values, and this class fixes no key set. desc_r
     * holds typed GoodsDetailDesc entries. The two lists are independent, and neither is derived
     * from the other.
     */
    private List<Map<String, String>> desc;//商品详情富文本
    private List<GoodsDetailDesc> desc_r;

    private List<Img> pictures;
    private String video;
    private String cover;
    private double hg_price;
    /**
     * marketPrice is a boxed Double, so it can be null when absent, whereas networkPrice and
     * hg_price read 0.0. Unboxing a null result into a double throws NullPointerException.
     */
    private Double marketPrice;
    private double networkPrice;

    public double getNetworkPrice() {
        return networkPrice;
    }

    public void setNetworkPrice(double networkPrice) {
        this.networkPrice = networkPrice;
    }

    public Double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(Double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public double getHg_price() {
        return hg_price;
    }

    public void setHg_price(double hg_price) {
        this.hg_price = hg_price;
    }

    public double getHealthCarePrice() {
        return healthCarePrice;
    }

    public void setHealthCarePrice(double healthCarePrice) {
        this.healthCarePrice = healthCarePrice;
    }

    public GoodsDelPurch getGroup_purchase() {
        return group_purchase;
    }

    public void setGroup_purchase(GoodsDelPurch group_purchase) {
        this.group_purchase = group_purchase;
    }

    public FullListBean getFull_combination_info() {
        return full_combination_info;
    }

    public void setFull_combination_info(FullListBean full_combination_info) {
        this.full_combination_info = full_combination_info;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public List<Img> getPictures() {
        return pictures;
    }

    public void setPictures(List<Img> pictures) {
        this.pictures = pictures;
    }

    public List<Map<String, String>> getDesc() {
        return desc;
    }

    public void setDesc(List<Map<String, String>> desc) {
        this.desc = desc;
    }


    public List<GoodsDetailDesc> getDesc_r() {
        return desc_r;
    }

    public void setDesc_r(List<GoodsDetailDesc> desc_r) {
        this.desc_r = desc_r;
    }

}

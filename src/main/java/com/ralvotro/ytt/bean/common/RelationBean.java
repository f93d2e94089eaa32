/*
 * Public-field holder for one zone entry: id, name, type, web and app picture urls, dates, goods
 * ids and goods.
 */
package com.ralvotro.ytt.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the goods list and its RelationGoodList
 * elements are Serializable.
 */
public class RelationBean implements Serializable {//首页专区
    public long startDate;
    public long endDate;
    public String now;
    public int id;
    public String name;
    public String type;

    //跳转web版web活动
    public String description;
    public String webCoverPictureUrl;
    public String webAdvertisementPictureUrl;

    //app专区活动
    public String status;
    public String appCoverColor;
    public String appCoverPictureUrl;
    public String appAdvertisementPictureUrl;
    public String goodSum;
    public List<Integer> goodsIds;
    public List<RelationGoodList> goods;

    public int goods_index;

}

/*
 * Holds one banner's image, link, target and goods data as public fields. target_type and
 * targetType are separate ints, so setting one leaves the other at 0.
 */
package com.ralvotro.ytt.bean.home_bean;

import com.ralvotro.ytt.bean.goods.Goods;

import java.io.Serializable;
import java.util.List;

public class HomeBanner implements Serializable {

    public String img;
    public String url;
    public String params;
    public int target_type;
    public int targetType;
    public int goods_id;
    public String name;
    public String background_color;//背景颜色
    public int new_tab;
    public String goods_package_id;
    public List<Goods> list;
    public boolean isCheck;
    public String desc;
    public int adId;

}

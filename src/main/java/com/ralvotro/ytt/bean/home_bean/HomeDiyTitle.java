/*
 * Holds a titled block's link fields, backdrop image and color, and a HomeXGoods list.
 * goods_package_id is an int here, whereas HomeBanner stores it as a String.
 */
package com.ralvotro.ytt.bean.home_bean;

import java.util.List;

public class HomeDiyTitle {
    public String img;
    public String name;
    public String url;
    public int new_tab;
    public int target_type;
    public int goods_package_id;
    public String params;
    public int statistics;
    public String img_backdrop;
    public String title;
    public String color_backdrop;
    public List<HomeXGoods> list;
}

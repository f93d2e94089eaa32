/*
 * Holds a titled link with two lists: HomeBanner entries in banner and HomeItem entries in list.
 */
package com.ralvotro.ytt.bean.home_bean;

import com.ralvotro.ytt.bean.common.HomeItem;

import java.util.List;

public class HomeRecoBean {
    public String name;
    public int targetType;
    public String title;
    public String url;
    public List<HomeBanner> banner;
    public List<HomeItem> list;
}

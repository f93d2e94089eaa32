/*
 * Zone title with banner, url, sort order, sub items and an isCheck flag.
 */
package com.ralvotro.ytt.bean.home_bean.zone;

import java.util.List;

public class ZTitleBean {
    public int id;
    public int sort;
    public String banner_app;
    public String name;
    public String url;
    public List<ZTitleItemBean> item;
    public boolean isCheck;
}

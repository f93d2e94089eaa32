/*
 * Serializable zone header holding name, title, url, banner, sort, type, a check flag and
 * ZTitleItemBean sub items.
 */
package com.ralvotro.ytt.bean.home_bean.zone;

import java.io.Serializable;
import java.util.List;

/**
 * 专区头部
 */
public class ZoneTitleBean implements Serializable {
    public int id;
    public String name;
    public String title;
    public String keyword="";
    /**
     * Starts with a preset hex colour string unless assigned.
     */
    public String color="#F8D7D2";
    public String url;
    public String banner_app;
    public int sort;
    public List<ZTitleItemBean> item;
    public int type;
    public boolean isCheck;
}

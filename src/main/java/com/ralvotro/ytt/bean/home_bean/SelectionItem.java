/*
 * Named group of HomeItem entries with a mutable isClick flag.
 */
package com.ralvotro.ytt.bean.home_bean;

import com.ralvotro.ytt.bean.common.HomeItem;

import java.util.List;

public class SelectionItem {
    public String name;
    public List<HomeItem> list;
    public boolean isClick;
}

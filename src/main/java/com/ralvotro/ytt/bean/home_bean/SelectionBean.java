/*
 * Named selection with a target type, a url and its item groups.
 */
package com.ralvotro.ytt.bean.home_bean;

import java.util.List;

public class SelectionBean {
    public List<SelectionItem> data;
    public String url;
    public String name;
    public int targetType;
}

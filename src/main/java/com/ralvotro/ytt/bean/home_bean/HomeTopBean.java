/*
 * Holds four string fields named in capitals, all null until set.
 */
package com.ralvotro.ytt.bean.home_bean;

public class HomeTopBean {
    public String CATEGORY_ID;
    public String NAME;
    public String TYPE;
    public String PACKAGE_ID;
}

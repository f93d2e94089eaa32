/*
 * Holds id, name, icon and level, all as strings.
 */
package com.ralvotro.ytt.bean.home_bean;

public class MoreTopBean {

    public String id;
    public String name;
    public String icon;
    public String level;
}

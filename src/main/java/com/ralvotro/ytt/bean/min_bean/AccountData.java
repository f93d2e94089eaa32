/*
 * Holds one account's mobile, username and business name together with a list of AccountItem
 * entries, each reached through a plain getter and setter pair. Nothing is checked or derived, so
 * every field stays null until its setter is called.
 */
package com.ralvotro.ytt.bean.min_bean;

import java.util.List;

public class AccountData {
    private String mobile;
    private String username;
    private String business_name;
    /**
     * Stays null until setList is called, so callers that iterate it must handle null as well as
     * an empty list.
     */
    private List<AccountItem> list;

    public String getBusiness_name() {
        return business_name;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<AccountItem> getList() {
        return list;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUsername() {
        return username;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public void setList(List<AccountItem> list) {
        this.list = list;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

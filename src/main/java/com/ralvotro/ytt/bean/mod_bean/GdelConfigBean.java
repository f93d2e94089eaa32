/*
 * Configuration holding a single string field, buy_after_imageurl, for image lookup.
 */
package com.ralvotro.ytt.bean.mod_bean;

public class GdelConfigBean {
    public String buy_after_imageurl;
}

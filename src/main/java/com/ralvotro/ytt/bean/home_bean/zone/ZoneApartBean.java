/*
 * Serializable zone category with string id; title and keywords start as empty strings.
 */
package com.ralvotro.ytt.bean.home_bean.zone;

import java.io.Serializable;

/**
 * 专区具体进来的分类
 */
public class ZoneApartBean implements Serializable {
    public String id;
    public String title="";
    public String keywords="";
    public String color;
    public String url;

}

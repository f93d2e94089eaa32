/*
 * Serializable holder of an image, name, url and int targetType.
 */
package com.ralvotro.ytt.bean.home_bean;

import java.io.Serializable;

public class HomeEntry implements Serializable {

    public String img;
    public String name;
    public int targetType;
    public String url;

}

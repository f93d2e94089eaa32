/*
 * Holds a name and a url pair as public fields, both null by default.
 */
package com.ralvotro.ytt.bean.min_bean;

public class InfoPopBean {

    public String name;
    public String url;

}

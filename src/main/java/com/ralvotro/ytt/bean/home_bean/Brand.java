/*
 * Plain holder of a brand's image, name and id; id may be null.
 */
package com.ralvotro.ytt.bean.home_bean;

public class Brand {
    public String img;
    public String name;
    public Integer id;
}

/*
 * Plain holder of an id, name, color string, image and position.
 */
package com.ralvotro.ytt.bean.home_bean;

public class HomeColorBean {

    public int channel;
    public String color;
    public int id;
    public String img;
    public String name;
    public String position;

}

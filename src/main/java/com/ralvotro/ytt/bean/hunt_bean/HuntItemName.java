/*
 * A plain suggestion entry holding name, highLight, firstManufacturer and an int id behind getters
 * and setters, which store values unchecked, so the strings stay null and id stays 0 until set.
 */
package com.ralvotro.ytt.bean.hunt_bean;

//提示搜索的bean
public class HuntItemName {
    private String name;
    private String highLight;
    private String firstManufacturer;
    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHighLight() {
        return highLight;
    }

    public void setHighLight(String highLight) {
        this.highLight = highLight;
    }

    public String getFirstManufacturer() {
        return firstManufacturer;
    }

    public void setFirstManufacturer(String firstManufacturer) {
        this.firstManufacturer = firstManufacturer;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}

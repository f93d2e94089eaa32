/*
 * Holds one navigation entry; the only constructor sets just name and the int img, leaving every
 * other field zero, false or null.
 */
package com.ralvotro.ytt.bean.common;

import java.io.Serializable;

public class HomeNav implements Serializable {
    public int img;
    public String id;
    public String name, NAME;
    public String level;
    public int TYPE;
    public int PACKAGE_ID;
    public int SPECIAL_DISTRICT_ID;
    public boolean check;
    public int CATEGORY_ID;

    public HomeNav(String name, int img) {
        this.name = name;
        this.img = img;
    }
}

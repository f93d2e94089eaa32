/*
 * Holds a title and an int image value; the no-arg constructor leaves them null and 0.
 */
package com.ralvotro.ytt.bean.min_bean;

public class MinCenBean {

    public String title;
    public int imgName;

    public MinCenBean(String title, int imgName) {
        this.title = title;
        this.imgName = imgName;
    }

    public MinCenBean() {
    }
}

/*
 * Serializable name and position pair, settable through the constructor or directly.
 */
package com.ralvotro.ytt.bean.home_bean;

import java.io.Serializable;

public class OtherPosition implements Serializable {
    public String name;
    public String position;

    public OtherPosition(String name, String position) {
        this.name = name;
        this.position = position;
    }

    /**
     * The no-argument constructor leaves both fields null.
     */
    public OtherPosition() {
    }
}

/*
 * A serializable pair of two strings, filled by setters or by the two-argument constructor.
 */
package com.ralvotro.ytt.bean.base;

import java.io.Serializable;

/**
 * A label and its value, shown as one row.
 */
public class NameVal implements Serializable {

    private String name;

    /**
     * Held as a String, so any formatting of the value happens before it is set.
     */
    private String value;

    public NameVal() {
    }

    public NameVal(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

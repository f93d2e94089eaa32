/*
 * A serializable holder for one breakdown line, built either empty and filled by setters, or in
 * one step by the three-argument constructor.
 */
package com.ralvotro.ytt.bean.base;

import java.io.Serializable;

/**
 * One line of an order's price breakdown: its name, its sign (0 the base amount, 1 added, -1
 * deducted) and its amount.
 */
public class AmountItem implements Serializable {

    private String name;

    private int type;

    /**
     * Stored as given; nothing here applies the sign held in type to it.
     */
    private double value;

    public AmountItem() {
    }

    public AmountItem(String name, int type, double value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}

/*
 * A serializable pair of a quantity threshold and a unit price, set by setters or by the
 * two-argument constructor.
 */
package com.ralvotro.ytt.bean.base;

import java.io.Serializable;

/**
 * One step of a tiered (ladder) price: buying at least quantity units costs price per unit.
 */
public class LadderPrice implements Serializable {

    private int quantity;

    /**
     * Nothing here orders or compares steps; each object holds one step on its own.
     */
    private double price;

    public LadderPrice() {
    }

    public LadderPrice(int quantity, double price) {
        this.quantity = quantity;
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}

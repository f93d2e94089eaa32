/*
 * A serializable bean that describes one deposit package as a plain set of fields, with no
 * computation of its own.
 */
package com.ralvotro.ytt.bean.common;

import java.io.Serializable;

/**
 * A prepaid deposit package on sale: paying sellingPrice credits denomination to the account.
 */
public class Deposit implements Serializable {

    private int id;

    private String name;

    private double denomination;

    /**
     * Both amounts are doubles, and their difference is not computed here. For example,
     * denomination 110.0 with sellingPrice 100.0 credits 10.0 more than is paid.
     */
    private double sellingPrice;

    /**
     * description stays null until it is set.
     */
    private String description;

    public Deposit() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getDenomination() {
        return denomination;
    }

    public void setDenomination(double denomination) {
        this.denomination = denomination;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

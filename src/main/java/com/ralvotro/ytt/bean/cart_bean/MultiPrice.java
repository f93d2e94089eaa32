/*
 * A serializable bean for one price line, with no logic of its own. The price is kept as text, so
 * any arithmetic means the caller must parse it first.
 */
package com.ralvotro.ytt.bean.cart_bean;

import java.io.Serializable;

/**
 * A package price line of a goods row: its title, the price (as text) and how many.
 */
public class MultiPrice implements Serializable {

    private String title;

    private String price;

    /**
     * number is a primitive int, so it reads 0 when the source leaves it out.
     */
    private int number;

    public MultiPrice() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}

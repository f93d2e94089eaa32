/*
 * A serializable bean that pairs an invoice id with its link, holding data only.
 */
package com.ralvotro.ytt.bean.common;

import java.io.Serializable;

/**
 * An electronic invoice of an order: its PDF link.
 */
public class OrderItemFp implements Serializable {

    private int id;

    /**
     * link stays null until it is set, so callers must check it before they open it.
     */
    private String link;

    public OrderItemFp() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}

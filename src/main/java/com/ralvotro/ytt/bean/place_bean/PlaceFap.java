package com.ralvotro.ytt.bean.place_bean;

import java.io.Serializable;

/**
 * Name and id pair used as elements of PlaceAmount.invoiceList.
 */
public class PlaceFap implements Serializable {
    public String name;
    public int id;
}

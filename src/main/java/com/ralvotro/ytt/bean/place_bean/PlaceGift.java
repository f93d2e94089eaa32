package com.ralvotro.ytt.bean.place_bean;

import java.io.Serializable;
import java.util.List;

/**
 * Public fields; the gift list may be null, and describe and name are declared together on one
 * line.
 */
public class PlaceGift implements Serializable {
    public List<GiftList> gift;
    public int id;
    public String describe,name;
    public int discount_type;
}

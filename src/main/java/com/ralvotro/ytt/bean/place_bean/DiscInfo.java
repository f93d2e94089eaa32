/*
 * Holds one named entry with an int id and an int select value; PlaceAmount keeps a list of these.
 */
package com.ralvotro.ytt.bean.place_bean;

import java.io.Serializable;

public class DiscInfo implements Serializable {
    public int id;
    public String name;
    public int select;

}

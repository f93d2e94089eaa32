/*
 * Holds two Goods lists, flash and group_purchase, each starting empty rather than null.
 */
package com.ralvotro.ytt.bean.hunt_bean;

import com.ralvotro.ytt.bean.goods.Goods;

import java.util.ArrayList;
import java.util.List;

public class HuntHttpBean {
    public List<Goods> flash = new ArrayList<>();
    public List<Goods> group_purchase = new ArrayList<>();
}

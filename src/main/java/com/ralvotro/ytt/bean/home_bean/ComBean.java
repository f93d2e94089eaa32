/*
 * Holds one group of Goods with its name, id, time strings, price strings and numeric bounds.
 * minimum, maximum and num are doubles that default to 0.0.
 */
package com.ralvotro.ytt.bean.home_bean;

import com.ralvotro.ytt.bean.goods.Goods;

import java.io.Serializable;
import java.util.List;

public class ComBean implements Serializable {

    public List<Goods> items;
    public String name;
    public int id;
    public String start_time;
    public String end_time;
    public String now_time;
    public double minimum, maximum;
    public double num;
    public String time;
    public String price;
    public String origin_price;
    public String diff_price;
    public String mark;

}

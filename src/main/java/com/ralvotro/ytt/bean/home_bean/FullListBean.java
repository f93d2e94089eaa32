/*
 * Holds a named record with describe text, time strings, int flags and codes, and a Goods item
 * list. Nothing here parses the times or checks the ints, which default to 0.
 */
package com.ralvotro.ytt.bean.home_bean;

import com.ralvotro.ytt.bean.goods.Goods;

import java.io.Serializable;
import java.util.List;

public class FullListBean implements Serializable {
    public String name;
    public String describe;
    public String start_time;
    public String end_time;
    public int status;
    public int sort;
    public int is_limit_user;
    public int is_limit_user_group;
    public int is_limit_district;
    public int district_business_id;
    public int discount_type;
    public int discount_condition;
    public String create_time;
    public String update_time;
    public int id;
    public List<Goods> item;
    public String join_type;
}

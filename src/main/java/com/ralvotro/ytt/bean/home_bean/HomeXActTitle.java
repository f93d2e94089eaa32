/*
 * Holds a HomeXGoods list with a title, link, backdrop and three time strings; the times are not
 * parsed or compared here.
 */
package com.ralvotro.ytt.bean.home_bean;

import java.util.List;

public class HomeXActTitle {
    public List<HomeXGoods> list;
    public String img;
    public String url;
    public String title;
    public String startTime;
    public String endTime;
    public String now;
    public String img_backdrop;
    public String color_backdrop;
    public int target_type;
}

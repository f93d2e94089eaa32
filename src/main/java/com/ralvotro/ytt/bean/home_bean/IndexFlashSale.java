/*
 * Holds a named sale's time strings, an int status and a SaleList list.
 */
package com.ralvotro.ytt.bean.home_bean;

import java.util.List;

public class IndexFlashSale {
    public String name;
    public String startTime;
    public String endTime;
    public String now;
    public int status;
    public String startTimeDisplay;
    public List<SaleList> list;
}

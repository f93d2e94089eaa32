/*
 * Packet record: amount and all times kept as strings, with int id, points and sort.
 */
package com.ralvotro.ytt.bean.home_bean;

public class ReadPckBean {
    public String amount;
    public String create_time;
    public String del_time;
    public String end_time;
    public int id;
    public int points;
    public String start_time;
    public String status;
    public String name;
    public int sort;

}

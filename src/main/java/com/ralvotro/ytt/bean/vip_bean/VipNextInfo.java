/*
 * Holds one rank's name, icon URL, total amount as a double, status, remarks, times and id.
 */
package com.ralvotro.ytt.bean.vip_bean;

import java.io.Serializable;

public class VipNextInfo implements Serializable {

    public String name;
    public String icon_url;
    public double total_amount;
    public int status;
    public String remarks;
    public String update_time;
    public String create_time;
    public int id;

}

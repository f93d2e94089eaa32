/*
 * Holds the current and next rank names, their amounts as doubles, remarks, and a detail object
 * for each rank.
 */
package com.ralvotro.ytt.bean.vip_bean;

import java.io.Serializable;

public class VipBean implements Serializable {

    public String current_rank_name;
    public String next_rank_name;
    public double current_amount;
    public double next_amount;
    public String remarks;

    /**
     * Both detail objects are created up front, so they are non-null until overwritten.
     */
    public VipNextInfo current_rank_info = new VipNextInfo();
    public VipNextInfo next_rank_info = new VipNextInfo();

}

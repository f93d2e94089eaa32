/*
 * Holds ywy user profile, rank, group, contact and commission data. Of the string fields, only
 * sign, head and code start as "" and the rest start as null. The commission figures are kept as
 * strings.
 */
package com.ralvotro.ytt.bean.user_bean;

import java.io.Serializable;

public class YwyUserInfoBean implements Serializable {

    public int id;
    public String sign = "";
    public int role_type;
    public String head = "";
    public int rank_id;
    public String rank_name;
    public String rank_icon;
    /**
     * This is an int, not a boolean, so callers compare it against a number.
     */
    public int is_leader;
    public String group_name;
    public String code = "";
    public String user_name;
    public String mobile;
    public String wechat;
    public String qq;
    public String telephone;
    public String total_commission;
    public String get_commission;
    public String draw_commission;

}

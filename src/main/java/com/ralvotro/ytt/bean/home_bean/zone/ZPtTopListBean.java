/*
 * Serializable group purchase header with banners, times kept as strings, int status values and a
 * mutable isClick flag.
 */
package com.ralvotro.ytt.bean.home_bean.zone;

import java.io.Serializable;

/**
 * 拼团 头部
 */
public class ZPtTopListBean implements Serializable {
    public String current_time;
    public String h5_banner;
    public String pc_banner;
    public String created_at;
    public String updated_at;
    public String start_time;
    public String end_time;
    public String show_time;
    public String remarks;
    public String title;
    public int is_enabled;
    public int id;
    public int status;
    public int role_id;
    public boolean isClick;
    /**
     * keyword starts as an empty string, not null.
     */
    public String keyword="";

}

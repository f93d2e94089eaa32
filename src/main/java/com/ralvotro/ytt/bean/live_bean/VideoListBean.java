/*
 * A Serializable list entry made of display strings, where id is kept as text and is_live is an
 * int that reads 0 when never set.
 */
package com.ralvotro.ytt.bean.live_bean;

import java.io.Serializable;

public class VideoListBean implements Serializable {
    /**
     * id
     */
    public String id;
    /**
     * 标题
     */
    public String title;
    /**
     * 开始时间
     */
    public String preset_start_time;
    /**
     * 封面
     */
    public String cover;
    /**
     * 头像
     */
    public String avatar;
    /**
     * 主播name
     */
    public String anchor_name;
    /**
     * 角标
     */
    public String online;
    /**
     * 是否正在直播
     */
    public int is_live;
}

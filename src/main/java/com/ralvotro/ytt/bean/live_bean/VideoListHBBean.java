package com.ralvotro.ytt.bean.live_bean;

import java.io.Serializable;

//直播回放列表bean
public class VideoListHBBean implements Serializable {
    /**
     * id
     */
    public int id;
    /**
     * 标题
     */
    public String title;
    /**
     * 创建时间
     */
    public String create_time;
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
     * 时长
     */
    public String duration;

    /**
     * url
     */
    public String url;
    /**
     * room_id
     */
    public String room_id;
}

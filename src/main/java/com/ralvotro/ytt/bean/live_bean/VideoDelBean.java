/*
 * A Serializable room detail holding display text, int is_live and status, the im_sig, im_group
 * and im_appid values, and a nested LiveUrl url that is null until set.
 */
package com.ralvotro.ytt.bean.live_bean;

import java.io.Serializable;

public class VideoDelBean implements Serializable {
    public String id;
    public String title;
    public String preset_start_time;
    public LiveUrl url;
    public String cover;
    public String avatar;
    public String anchor_name;
    public String online;
    public int is_live;
    public String room_cover;
    public int uid;
    public int status;
    public String im_sig;
    public String im_group;
    public int anchor_id;
    public int im_appid;
}

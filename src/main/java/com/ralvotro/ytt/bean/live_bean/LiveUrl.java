/*
 * Holds a Serializable stream_name plus four playback addresses, one per play_ field, all null
 * until set.
 */
package com.ralvotro.ytt.bean.live_bean;

import java.io.Serializable;

//直播地址
public class LiveUrl implements Serializable {
    public String stream_name;
    public String play_flv;
    public String play_hls;
    public String play_rtmp;
    public String play_udp;


}

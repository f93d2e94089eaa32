/*
 * Holds one red-packet rain: the start time as text at the top level and, in the nested RedRain,
 * its packet id, type, duration and count.
 */
package com.gardevan.live.bean;

/**
 * liveRoomRedRain message: a red-packet rain starting at time (server milliseconds, as text) and
 * lasting redRain.time; redRain.count is how many drops the viewer caught.
 */
public class RedYuData {

    public String time;

    public RedRain redRain;

    public RedYuData() {
    }

    public static class RedRain {

        public String live_packet_id;

        public int type;

        public int time;

        public int count;

        public RedRain() {
        }
    }
}

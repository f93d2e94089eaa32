/*
 * Holds one red-packet announcement; the nested RedPacket carries only its live_packet_id, as
 * text.
 */
package com.gardevan.live.bean;

/**
 * liveRoomRedPacket message: a red packet sent to the room.
 */
public class RedData {

    public RedPacket redPacket;

    public RedData() {
    }

    public static class RedPacket {

        public String live_packet_id;

        public RedPacket() {
        }
    }
}

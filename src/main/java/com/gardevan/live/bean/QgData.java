/*
 * Holds one grab event: the nested Grab gives the user as u_name and, for a purchase, the goods as
 * goods_name.
 */
package com.gardevan.live.bean;

/**
 * grabBuyGoods / grabLiveRoomRedPacket message: who bought a goods or grabbed a red packet.
 */
public class QgData {

    public Grab grab;

    public QgData() {
    }

    public static class Grab {

        public String u_name;

        public String goods_name;

        public Grab() {
        }
    }
}

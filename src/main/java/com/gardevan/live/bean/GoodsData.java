/*
 * Holds one shelf change as public fields: status says whether the goods went on or off, and the
 * nested Goods carries the item's ids, quantity, name, maker, specification, price and picture.
 */
package com.gardevan.live.bean;

/**
 * liveRoomGoodsShelf message: a goods put on (status 1) or taken off the room's shelf, with the
 * number of goods now on the shelf.
 */
public class GoodsData {

    public int status;

    public Goods goods;

    public GoodsData() {
    }

    public static class Goods {

        public int id;

        public int goodsId;

        public int quantity;

        public String name;

        public String manufacturerName;

        public String specification;

        public double price;

        public String thumbnail;

        public int goodsNum;

        public Goods() {
        }
    }
}

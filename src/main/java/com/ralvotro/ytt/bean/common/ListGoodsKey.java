/*
 * Holds one page of goods-name results: paging counters and a list of Item entries, each with a
 * goods id, a name and an int flag.
 */
package com.ralvotro.ytt.bean.common;

import java.util.List;

public class ListGoodsKey {
    public int pageSize, pageNumber, totalPage, totalRecords;
    public List<Item> list;

    /**
     * Returns the list reference, null until assigned.
     */
    public List<Item> getList() {
        return list;
    }

    /**
     * Non-static inner class, so each Item is bound to an enclosing ListGoodsKey and cannot be
     * created without one.
     */
    public class Item {
        private int goodsId, containSpecial;
        private String goodsName;

        public int getContainSpecial() {
            return containSpecial;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setContainSpecial(int containSpecial) {
            this.containSpecial = containSpecial;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }
    }
}

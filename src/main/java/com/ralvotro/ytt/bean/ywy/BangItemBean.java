/*
 * Holds a list entry's name, goods name and amounts as strings, with rank data attached.
 */
package com.ralvotro.ytt.bean.ywy;

import java.io.Serializable;

public class BangItemBean implements Serializable {

    public String name;
    public String goods_name;
    public String amount;
    public String order_amount;
    /**
     * Created up front, so it is non-null in both constructors.
     */
    public BangRankBean rank_data = new BangRankBean();

    /**
     * Sets only name; the other strings stay null.
     */
    public BangItemBean(String name) {
        this.name = name;
    }

    public BangItemBean() {
    }
}

/*
 * Pairs a code string with a long time, both given at construction. goods, a SeckillItem.Goods,
 * stays null until it is assigned directly.
 */
package com.ralvotro.ytt.bean.common;

public class SeckillCode {

    public SeckillCode(String code, long time) {
        this.code = code;
        this.time = time;
    }

    public String code;
    public long time;

    public SeckillItem.Goods goods;
}

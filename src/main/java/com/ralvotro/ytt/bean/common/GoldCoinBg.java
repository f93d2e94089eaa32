/*
 * Holds two int values, goldCoin and jf, that are set in the constructor and can be changed
 * through setters; the class has no no-argument constructor.
 */
package com.ralvotro.ytt.bean.common;

public class GoldCoinBg {

    private int goldCoin;
    private int jf;

    public GoldCoinBg(int goldCoin, int jf) {
        this.goldCoin = goldCoin;
        this.jf = jf;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(int goldCoin) {
        this.goldCoin = goldCoin;
    }

    public int getJf() {
        return jf;
    }

    public void setJf(int jf) {
        this.jf = jf;
    }
}

/*
 * Carries a type code, a number and a description, which the constructor sets together and which
 * stay public and changeable afterwards.
 */
package com.ralvotro.ytt.bean.common;

/**
 * 秒杀title栏
 */
public class SeckilTitle {

    public SeckilTitle(int type, int num, String desc) {
        this.type = type;
        this.num = num;
        this.desc = desc;
    }

    public int type;
    public int num;
    public String desc;
}

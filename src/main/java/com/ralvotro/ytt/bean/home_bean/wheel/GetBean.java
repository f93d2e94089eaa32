/*
 * Describes one won prize: id, name, icon, type and winning text.
 */
package com.ralvotro.ytt.bean.home_bean.wheel;

//中奖
public class GetBean{
    public int id ;
    public String name;
    public String sys_des;
    public String img; // 图标
    public int type;// 中奖类型
    public String winning;//	中奖描述

}

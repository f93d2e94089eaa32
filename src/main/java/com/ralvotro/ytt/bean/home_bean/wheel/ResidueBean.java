/*
 * Remaining draw count as an int plus its display text.
 */
package com.ralvotro.ytt.bean.home_bean.wheel;

//剩余
public class ResidueBean{
    public int residue_times; // 剩余抽奖次数
    public String residue_times_desc;//剩余抽奖次数描述
}

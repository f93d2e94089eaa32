package com.ralvotro.ytt.bean.mod_bean;

/**
 * Amounts are strings; money is the remaining usable part of oriMoney.
 */
public class RedPacketBean {
    public int id;
    public String oriMoney; // 原始金额
    public String money; // 可用的金额
    public int userId; // 用户id
    public int isEnabled; // 是否有效
    public int status; // 红包使用状态
    public String endTime; // 有效期结束
    public String startTime; // 有效期开始
    public String createdTime; // 创建时间
    public String updatedTime; // 更新时间
}

package com.ralvotro.ytt.bean.home_bean.wheel;

//奖项
public class WheAward{
    /**
     * Prize definition; award and status are plain ints and default to 0.
     */
    public int id;
    public int draw_id; // 抽奖活动id
    public int type;// 奖励类型
    public String name; // 奖励名称
    public String img; // 图标
    public int number;  // 数量
    public String winning;//	中奖描述
    public String des;//	描述
    public int status;// 状态
    public int award;// 是否中奖
    public String create_time;
    public String update_time;
}

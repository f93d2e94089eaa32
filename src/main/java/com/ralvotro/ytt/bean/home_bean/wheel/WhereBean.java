package com.ralvotro.ytt.bean.home_bean.wheel;

import java.util.List;

/**
 * 转盘接口
 */
public class WhereBean{
    /**
     * residue_times here mirrors ResidueBean; the draw result carries its own remaining count.
     */
    public int id;
    public String name; //活动名称
    public int award_num; //奖品个数
    public int residue_times; // 剩余抽奖次数
    public String residue_times_desc;//剩余抽奖次数描述
    public int status;// 状态
    public int type; // 活动类型
    public String start_time;//开始时间
    public String end_time;//结束时间
    public String create_time; //创建时间
    /**
     * The field name is matched as written, so correcting its spelling changes which value it
     * receives.
     */
    public String updae_time;  //修改时间
    public List<WheString> rule_ins;        //规则描述
    public int rule_type;        //规则类型
    /**
     * rule_times is a string although residue_times is an int.
     */
    public String rule_times;   //抽奖次数
    public String rule_sill;
    public String ins;
    public List<WheAward> award;
    public WheSet backdrop;
}

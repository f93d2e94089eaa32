package com.ralvotro.ytt.bean.home_bean.wheel;

//幕布
public class WheSet{
    /**
     * Image addresses for the wheel screen; any of them may be null.
     */
    public int id;
    public int draw_id; // 抽奖活动id
    public int channel; // 使用场所
    public String turntable_img; //转盘
    public String title_img;    //标题
    public String upper_img;  //背景上面
    public String under_img;  //背景下面
}

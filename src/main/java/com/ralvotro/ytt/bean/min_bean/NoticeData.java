package com.ralvotro.ytt.bean.min_bean;

import java.io.Serializable;

/**
 * Serializable notice record; creatTime spelling is kept as the field name.
 */
public class NoticeData implements Serializable {

  public int id;  //主键
  public int type;  //类型
  public int targetType;  // 跳转分类

  public String picture;
  public String title;  //标题
  public String content;
  public String activityStatus;  //活动状态
  public String startTime;   //开始时间
  public String endTime;  //结束时间
  public String url;  //网页跳转
  /**
   * Flags like displayLabel and read are ints, not booleans.
   */
  public int displayLabel;   //显示标签
  public int read;  //是否已读
  public String creatTime;    //创建时间
  public int readType;  //阅读类型
}

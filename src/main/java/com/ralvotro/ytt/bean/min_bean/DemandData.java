package com.ralvotro.ytt.bean.min_bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable demand record; picture is a list of ImageItem, so ImageItem must stay Serializable.
 */
public class DemandData implements Serializable {

  public int id;   //主键ID
  public int userId;  //用户ID
  public String name;   //商品名称
  public String manufacturer;  //生产企业
  public String specification;  //商品规格
  public int quantity;   //数量
  public String reply;  //回复
  public String leaveMessage;  //留言
  public String expirationTime;  //到期时间
  public double price;  //预期价格
  public List<ImageItem> picture;
  public int read;   //是否已读
  public String createTime;   //创建时间
  public String updateTime;    //修改时间

}

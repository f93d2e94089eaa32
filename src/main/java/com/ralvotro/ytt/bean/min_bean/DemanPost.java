package com.ralvotro.ytt.bean.min_bean;

import java.util.List;

/**
 * Request body for a new demand post; picture holds plain strings, unlike DemandData.
 */
public class DemanPost {

  public String name;  //商品名称
  public String manufacturer;  //生产企业
  public String specification; //商品规格
  public String leaveMessage;  //留言
  public int quantity;         //需求数
  public String expirationTime;      //到期时间
  public double price;         //预期价格
  public List<String> picture;

}

/*
 * Holds one picture record; it is Serializable so it can travel inside DemandData and
 * FeedbackBean.
 */
package com.ralvotro.ytt.bean.min_bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

  public int type;      //类型
  public int relationId;   //对应的ID
  /**
   * Typed as Object, so readers must cast or check it before use.
   */
  public Object watermarkPicture;
  public String originalPicture;
  public Object thumbnail;

}

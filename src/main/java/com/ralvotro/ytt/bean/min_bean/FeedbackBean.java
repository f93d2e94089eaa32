/*
 * Holds one feedback record, its reply and its attached ImageItem pictures as public fields. The
 * fields can be assigned directly, and read is the only one with a setter.
 */
package com.ralvotro.ytt.bean.min_bean;

import java.io.Serializable;
import java.util.List;

public class FeedbackBean implements Serializable {

  public int id;
  public int type;  //反馈类型
  public String content;
  public String reply;
  public List<ImageItem> picture;
  public String mobile;
  public String replyTime;
  public String createTime;
  /**
   * Being an int, it defaults to 0 when no value is assigned.
   */
  public int read;

  public int getType() {
    return type;
  }

  public String getContent() {
    return content;
  }

  public String getReply() {
    return reply;
  }

  public String getCreateTime() {
    return createTime;
  }

  public int getRead() {
    return read;
  }

  /**
   * Stores the value unchanged; no range is enforced.
   */
  public void setRead(int read) {
    this.read = read;
  }

}

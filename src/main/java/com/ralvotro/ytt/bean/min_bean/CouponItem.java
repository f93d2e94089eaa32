/*
 * Holds one coupon's amounts, quantities, status codes and date ranges behind getters and setters.
 * Every setter stores its argument unchanged and every getter returns the stored field, so no
 * value is checked or converted. The class is Serializable, so every field must stay serializable;
 * all of them are primitives or Strings.
 */
package com.ralvotro.ytt.bean.min_bean;

import java.io.Serializable;

public class CouponItem implements Serializable {

  private int category;
  /**
   * Kept as a double, so sums can show binary rounding; for example 0.1 plus 0.2 gives
   * 0.30000000000000004, not 0.3.
   */
  private double denomination;
  private String description;
  private int id;
  private int limitedQuantity;
  private String name;
  private int receive;
  /**
   * All four date fields are plain Strings: nothing here parses or checks them, so their format is
   * whatever the setter was given.
   */
  private String receiveEndDate;
  private String receiveStartDate;
  /**
   * The int codes here and in status, category and type default to 0 until set, so 0 cannot tell
   * "unset" apart from a real code of 0.
   */
  private int receiveStatus;
  private int status;
  private String title;
  private int totalQuantity;
  private int type;
  /**
   * A double like denomination, so an exact comparison against a computed total can fail by a
   * rounding error.
   */
  private double useCondition;
  private String useEndDate;
  private String useStartDate;

  public int getCategory() {
    return category;
  }

  public double getDenomination() {
    return denomination;
  }

  public String getDescription() {
    return description;
  }

  public int getId() {
    return id;
  }

  public int getLimitedQuantity() {
    return limitedQuantity;
  }

  public String getName() {
    return name;
  }

  public int getReceive() {
    return receive;
  }

  public String getReceiveEndDate() {
    return receiveEndDate;
  }

  public String getReceiveStartDate() {
    return receiveStartDate;
  }

  public int getReceiveStatus() {
    return receiveStatus;
  }

  public int getStatus() {
    return status;
  }

  public String getTitle() {
    return title;
  }

  public int getTotalQuantity() {
    return totalQuantity;
  }

  public int getType() {
    return type;
  }

  public double getUseCondition() {
    return useCondition;
  }

  public String getUseEndDate() {
    return useEndDate;
  }

  public String getUseStartDate() {
    return useStartDate;
  }

  public void setCategory(int category) {
    this.category = category;
  }

  public void setDenomination(double denomination) {
    this.denomination = denomination;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setLimitedQuantity(int limitedQuantity) {
    this.limitedQuantity = limitedQuantity;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setReceive(int receive) {
    this.receive = receive;
  }

  public void setReceiveEndDate(String receiveEndDate) {
    this.receiveEndDate = receiveEndDate;
  }

  public void setReceiveStartDate(String receiveStartDate) {
    this.receiveStartDate = receiveStartDate;
  }

  public void setReceiveStatus(int receiveStatus) {
    this.receiveStatus = receiveStatus;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setTotalQuantity(int totalQuantity) {
    this.totalQuantity = totalQuantity;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setUseCondition(double useCondition) {
    this.useCondition = useCondition;
  }

  public void setUseEndDate(String useEndDate) {
    this.useEndDate = useEndDate;
  }

  public void setUseStartDate(String useStartDate) {
    this.useStartDate = useStartDate;
  }
}

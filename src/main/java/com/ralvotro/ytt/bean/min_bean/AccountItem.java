/*
 * Holds a username and business name as public fields with no accessors.
 */
package com.ralvotro.ytt.bean.min_bean;

public class AccountItem {
   public String username;  //账号
   public String business_name;  //业务名称
}

/*
 * Holds the contact channels of a manager user, all as strings.
 */
package com.ralvotro.ytt.bean.user_bean;

import java.io.Serializable;

public class ManagerUserBean implements Serializable {
    public String username;
    public String mobile;
    public String telephone;
    public String qq;
    public String wechat;
    public String qr_code;
}

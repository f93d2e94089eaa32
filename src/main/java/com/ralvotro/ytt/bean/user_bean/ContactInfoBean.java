/*
 * Holds contact details as nine String fields, with id also kept as a String rather than a number.
 */
package com.ralvotro.ytt.bean.user_bean;

import java.io.Serializable;

public class ContactInfoBean implements Serializable {
    public String id;
    public String username;
    public String contact_number;
    public String business_name;
    public String qq;
    public String email;
    public String invitation_code;
    public String bind_mobile;
    public String bind_wechat;
}

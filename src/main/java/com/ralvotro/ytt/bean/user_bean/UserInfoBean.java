/*
 * Holds basic user info; String fields start as "" rather than null, and type starts at 0.
 */
package com.ralvotro.ytt.bean.user_bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
    public int id;
    public String business_name = "";
    public String mobile = "";
    /**
     * Declared as Object, so it can hold a non-string value; it starts as "".
     */
    public Object auth_state = "";
    public int type = 0;
    public String username = "";
}

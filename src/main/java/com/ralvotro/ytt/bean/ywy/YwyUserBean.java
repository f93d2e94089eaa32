/*
 * Holds a user's id, user_sn, username and business name.
 */
package com.ralvotro.ytt.bean.ywy;

public class YwyUserBean {

    public int id;
    public String user_sn;
    public String username;
    public String business_name;
}

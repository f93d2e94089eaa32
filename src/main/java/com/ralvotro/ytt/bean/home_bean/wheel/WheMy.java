/*
 * Prize record with name, description, icon, type and get time.
 */
package com.ralvotro.ytt.bean.home_bean.wheel;

public class WheMy{
    public String name;
    public String sys_des;
    public String img;
    public int type;
    public String get_time;
}

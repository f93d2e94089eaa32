/*
 * Holds one log row with a mark, an int status, a time and a commission string.
 */
package com.ralvotro.ytt.bean.ywy;

public class AsseRightList {

    public String mark;
    public int status;
    public String create_time;
    public String commission;
}

/*
 * One serializable logistics step, with its date, time and explain text as strings.
 */
package com.ralvotro.ytt.bean.mod_bean;

import java.io.Serializable;

public class ExpListBean implements Serializable {
    public String date;
    public String time;
    public String explain;
}

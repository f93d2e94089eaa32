/*
 * Holds a salesman name and an int display value.
 */
package com.ralvotro.ytt.bean.ywy;

public class HuiyuanYwyBean {

    public String name;
    public int display;
}

/*
 * Holds a text label and a checked flag that defaults to false.
 */
package com.ralvotro.ytt.bean.ywy;

public class ConStateBean {
    public String txt;
    public boolean isCheck;
}

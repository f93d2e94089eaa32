/*
 * Holds an int is_tag and a msg string, with no logic.
 */
package com.ralvotro.ytt.bean.home_bean;

public class JudgePass {
    public int is_tag;
    public String msg;

}

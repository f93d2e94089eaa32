/*
 * Wraps a logistics response in private fields reached through getters and setters: an integer
 * success code, a message and a list of ExpBean records. setData stores the given list reference
 * as it is.
 */
package com.ralvotro.ytt.bean.mod_bean;

import java.util.List;

/**
 * 描述：物流
 */
public class ExpRoot {

    private int successful;
    private String msg;
    private List<ExpBean> data;

    public int getSuccessful() {
        return successful;
    }

    public void setSuccessful(int successful) {
        this.successful = successful;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ExpBean> getData() {
        return data;
    }

    public void setData(List<ExpBean> data) {
        this.data = data;
    }

}

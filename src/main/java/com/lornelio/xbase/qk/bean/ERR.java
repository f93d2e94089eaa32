/*
 * Carries a request error message. The three shared constants name the standard failures, and of()
 * maps a message back to them.
 */
package com.lornelio.xbase.qk.bean;

import java.io.Serializable;

/**
 * 请求错误
 * <p>
 * ERR_NET: the host did not answer or the connection broke; ERR_DATA: the answer could not be parsed;
 * ERR_DO: the success handler threw.
 */
public class ERR implements Serializable {

    /**
     * 网络错误
     */
    public static final ERR ERR_NET = new ERR("网络异常，请检查网络连接");

    /**
     * 数据错误
     */
    public static final ERR ERR_DATA = new ERR("数据解析异常");

    /**
     * 处理错误
     */
    public static final ERR ERR_DO = new ERR("数据处理异常");

    /**
     * 错误信息
     */
    public String msg;

    public ERR(String msg) {
        this.msg = msg;
    }

    /**
     * 按信息取错误
     *
     * @param msg 错误信息
     * @return the constant with this message, else a new ERR carrying it
     */
    public static ERR of(String msg) {
        // Matching is by text, so an ERR rebuilt by deserialization, or a message kept as a
        // string, maps back to its shared constant. A null msg matches none and yields a new ERR.
        if (ERR_NET.msg.equals(msg)) return ERR_NET;
        if (ERR_DATA.msg.equals(msg)) return ERR_DATA;
        if (ERR_DO.msg.equals(msg)) return ERR_DO;
        return new ERR(msg);
    }

    @Override
    public String toString() {
        return msg;
    }
}

/*
 * Pairs a Key string with a Msg string, both set at construction.
 */
package com.ralvotro.ytt.bean.base;

public class PopAddItemBean {
    public String Key;
    public String Msg;

    public PopAddItemBean(String key, String msg) {
        Key = key;
        Msg = msg;
    }
}

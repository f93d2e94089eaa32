/*
 * Serializable tab entry with a display name, a check flag and an untyped data payload.
 */
package com.ralvotro.ytt.bean.base;

import java.io.Serializable;

public class XXTabBean implements Serializable {
    public String name;
    public boolean isCheck;
    public Object data;

    public XXTabBean(String name) {
        this.name = name;
    }

    public XXTabBean() {
    }
}

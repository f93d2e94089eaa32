/*
 * Holds a single configuration value, a default goods image URL string.
 */
package com.ralvotro.ytt.bean.user_bean;

import java.io.Serializable;

public class ConfigBean implements Serializable {
    public String goods_default_imageurl;
}

/*
 * Holds one serializable discount value as a double, 0.0 when unset.
 */
package com.ralvotro.ytt.bean.home_bean;

import java.io.Serializable;

public class GoodsZkBean implements Serializable {
    public double discount;
}

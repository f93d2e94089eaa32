/*
 * Serializable pair of public name and value strings, with no behaviour.
 */
package com.ralvotro.ytt.bean.goods;

import java.io.Serializable;

public class GoodsDetailDesc implements Serializable {
    public String name;
    public String value;
}

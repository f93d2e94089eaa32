/*
 * Empty serializable supertype that the cart types CartGoods and CartItem extend.
 */
package com.ralvotro.ytt.bean.cart_bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}

/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.ralvotro.ytt.bean.home_bean.zone;

public class ZComListBean {
}

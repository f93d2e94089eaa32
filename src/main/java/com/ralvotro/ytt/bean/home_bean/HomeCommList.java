/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.ralvotro.ytt.bean.home_bean;

public class HomeCommList {
}

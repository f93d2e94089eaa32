/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.ralvotro.ytt.bean.user_bean;

public class ClientBean {
}

/*
 * Carries a single image URL string, with no other state.
 */
package com.ralvotro.ytt.bean;

public class TransBean {

    public String image_url;
}

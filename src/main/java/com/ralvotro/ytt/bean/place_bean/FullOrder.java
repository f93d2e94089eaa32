/*
 * Carries a single remark string, held by PlaceSureData as its order_full_gift.
 */
package com.ralvotro.ytt.bean.place_bean;

import java.io.Serializable;

public class FullOrder implements Serializable{
    public String remark;
}

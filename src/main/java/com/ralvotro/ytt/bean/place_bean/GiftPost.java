/*
 * Pairs a list of boxed gift ids with one full_combination_id.
 */
package com.ralvotro.ytt.bean.place_bean;

import java.util.List;

public class GiftPost {
    public List<Integer> gift_id;
    public int full_combination_id;
}

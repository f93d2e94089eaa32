/*
 * Holds the result of a grab; amount is kept as a String, not a number.
 */
package com.gardevan.live.bean;

/**
 * What a grabbed red packet gave: the amount, as text.
 */
public class RedInfo {

    public String amount;

    public RedInfo() {
    }
}

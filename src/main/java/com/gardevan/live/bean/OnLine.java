/*
 * Holds the viewer count in a String field, so any parsing is left to the reader.
 */
package com.gardevan.live.bean;

/**
 * updateOnline message: the room's current viewer count, as text.
 */
public class OnLine {

    public String online;

    public OnLine() {
    }
}

/*
 * Holds one barrage message: the text, plus its sender in extInfo.
 */
package com.gardevan.live.bean;

/**
 * A barrage (TUIBarrage) message: its text and its sender.
 */
public class MsgData {

    public String message;

    public MsgInfo extInfo;

    public MsgData() {
    }
}

/*
 * Holds a message sender's identity: user ID, display nickname and avatar URL, all as text.
 */
package com.gardevan.live.bean;

/**
 * The sender of a barrage message.
 */
public class MsgInfo {

    public String userID;

    public String nickName;

    public String avatarUrl;

    public MsgInfo() {
    }
}

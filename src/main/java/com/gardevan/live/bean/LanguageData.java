/*
 * Holds one mute change: status gives the new mute state, and the nested User names the affected
 * user by uid and nickname.
 */
package com.gardevan.live.bean;

/**
 * liveForbidden message: whether the user is muted (status true) and which user it concerns.
 */
public class LanguageData {

    public boolean status;

    public User user;

    public LanguageData() {
    }

    public static class User {

        public int uid;

        public String nickname;

        public User() {
        }
    }
}

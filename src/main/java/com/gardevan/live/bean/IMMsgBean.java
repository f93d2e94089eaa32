/*
 * One generic class serves every custom room message, with T set to the payload class that goes
 * with businessID.
 */
package com.gardevan.live.bean;

/**
 * A custom group message of the live room: businessID names the kind of message, data carries its
 * payload (its class depends on businessID).
 */
public class IMMsgBean<T> {

    public String businessID;

    public T data;

    public IMMsgBean() {
    }
}

/*
 * The codes and argument types are agreed between each sender and its owner, and nothing here
 * checks them.
 */
package com.ralvotro.ytt.tools;

/**
 * Generic callback from a view, popup or loader to its owner: an event code plus any values.
 */
public interface EventListener {

    void onEvent(int code, Object... args);
}

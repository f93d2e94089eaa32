/*
 * Contract for data items exposing an integer id and a display name.
 */
package app.common;

/**
 * 通用数据接口
 */
public interface Identifiable {
    int getId();

    String getName();
}

/*
 * A serializable envelope that a parsed reply fills through its setters. Callers check getCode
 * before they trust getContent, as Replace1Activity does in both of its callbacks.
 */
package com.ralvotro.ytt.bean.base;

import java.io.Serializable;

/**
 * 接口返回的数据外壳: {"code": 200, "message": "...", "content": ...}
 * <p>
 * code 200 means success; any other code carries the server's reason in message.
 *
 * @param <T> content 的类型
 */
public class ResponseData<T> implements Serializable {

    private int code;

    private String message;

    private T content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // The message is wrapped in single quotes, and content is printed by its own toString, so
        // a null content prints as null.
        return "ResponseData{code=" + code + ", message='" + message + "', content=" + content + "}";
    }
}

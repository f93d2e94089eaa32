/*
 * Generic response wrapper: numeric code, message text and typed content.
 */
package app.http.model;

import java.io.Serializable;

/**
 * @param <T> 返回实体类型
 */
public class ApiResponse<T> implements Serializable {

    public int code;
    public String message;

    public T content;

}

// Stand-in for OkGo 3.x (com.lzy.net:okgo), which no registry serves: only the members the app calls, on OkHttp 4.12.
package com.lzy.okgo.model;

/**
 * OkGo also defines HEAD, PATCH, OPTIONS and TRACE, and hasBody(). This stub has only four.
 */
public enum HttpMethod {
    GET("GET"),
    POST("POST"),
    PUT("PUT"),
    DELETE("DELETE");

    private final String value;

    HttpMethod(String value) {
        this.value = value;
    }


    @Override
    public String toString() {
        return value;
    }
}

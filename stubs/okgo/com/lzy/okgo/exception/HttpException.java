// Stand-in for OkGo 3.x (com.lzy.net:okgo), which no registry serves: only the members the app calls, on OkHttp 4.12.
package com.lzy.okgo.exception;

/**
 * A response that counts as a failure (HTTP 404 or 5xx), or a misuse of a request.
 */
public class HttpException extends RuntimeException {

    private int code;
    private String message;
    private transient okhttp3.Response response;


    public static HttpException COMMON(String message) {
        return new HttpException(message);
    }

    public HttpException(String message) {
        super(message);
        this.message = message;
    }

    public HttpException(okhttp3.Response response) {
        super("HTTP " + response.code() + " " + response.message());
        this.code = response.code();
        this.message = response.message();
        this.response = response;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public okhttp3.Response response() {
        return response;
    }
}

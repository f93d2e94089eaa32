/*
 * Turns an OkHttp Response into a value of type T, throwing on JSON or I/O failure.
 */
package net.valnelor;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;

public interface ResponseParser<T> {
    T parse(Response response) throws JSONException, IOException;
}

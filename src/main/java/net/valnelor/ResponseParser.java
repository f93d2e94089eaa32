package net.valnelor;

import okhttp3.c0_2;

import org.json.JSONException;

public interface ResponseParser<T> {
    T parse(c0_2 response) throws JSONException;
}

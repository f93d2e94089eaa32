/*
 * Gson helpers for parsing and serializing JSON. On any exception the parse and convert methods
 * return null and toJson returns an empty string. Parsing and toJson use a Gson from buildGson,
 * which reads int and Integer fields through IntegerTypeAdapter, so quoted numbers and empty
 * strings from the server still map to integers. convertObject copies a bean by a round trip
 * through plain Gson.
 */
package app.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import logging.Logger;

public class JsonUtils {

    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            return buildGson().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike parseObject and parseMap, this logs the exception before returning null.
     */
    public static <T> T parseType(String json, Type type) {
        try {
            return buildGson().fromJson(json, type);
        } catch (Exception e) {
            Logger.log(e);
            return null;
        }
    }

    public static <T> T parseMap(String json) {
        try {
            // The TypeToken captures Map<String, Object>, so nested objects come back as Gson's
            // default map and list types and numbers come back as doubles.
            Type dataType = new TypeToken<Map<String, Object>>() {
            }.getType();
            return buildGson().fromJson(json, dataType);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Builds a new Gson on every call. The same adapter type covers both primitive and boxed int
     * fields.
     */
    public static Gson buildGson() {
        return new GsonBuilder()
                .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                .create();
    }

    /**
     * Copies fields by serializing bean and parsing the result into clazz with plain Gson, so the
     * integer adapter does not apply here.
     */
    public static <A, T> T convertObject(A bean, Class<T> clazz) {
        try {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(bean);
            return gson.fromJson(jsonStr, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public final static String toJson(Object tag) {
        try {
            Gson gson = buildGson();
            return gson.toJson(tag);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 将服务端返回的数值字符串适配为整数
     * <p>
     * 像服务端返回  "100" 这个字符串转化成数值100，空字符串转化成0
     */
    static class IntegerTypeAdapter extends TypeAdapter<Number> {

        @Override
        public Number read(JsonReader reader) throws IOException {
            // JSON null maps to null. For a primitive int field, Gson then leaves the field at its
            // default of 0.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }

            try {
                // nextString also accepts unquoted numbers, so 100 and "100" both give 100 and ""
                // gives 0. "1.5" or "abc" fails parseInt and is rethrown as a JsonSyntaxException.
                String value = reader.nextString();
                if ("".equals(value)) {
                    return 0;
                }
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }

        }

        @Override
        public void write(JsonWriter writer, Number value) throws IOException {
            writer.value(value);
        }
    }

}

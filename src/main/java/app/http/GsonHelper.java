/*
 * Holds one shared default Gson, created when GsonHolder is first loaded, and uses it to parse
 * JSON streams.
 */
package app.http;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

public class GsonHelper {

    private static Gson getGson() {
        return GsonHelper.GsonHolder.gson;
    }

    public static <T> T fromJson(JsonReader reader, Type type){
        return getGson().fromJson(reader, type);
    }

    private static class GsonHolder {
        private static Gson gson = new Gson();
    }
}

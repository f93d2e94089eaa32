/*
 * Turns an OkHttp response into the requested type, picking a strategy from the stored Type or
 * Class. Plain classes go through parseClass, which returns raw text, org.json objects or a Gson
 * result. Parameterized types go through parseParameterized, which first reads the body as an
 * ApiResponse. On a 401 code it opens the login screen, and it then normalizes the content field.
 * Other Types are streamed straight into Gson. Each path reads the body only once.
 */
package app.http;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.stream.JsonReader;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.main.page_afront.LoginActivity;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.valnelor.ResponseParser;

import app.http.model.ApiResponse;

import app.util.ObjectUtils;

import logging.Logger;

public class JsonResponseConverter<T> implements ResponseParser<T> {

    /**
     * Set by one constructor; when both this and clazz are null, parse fills it from the
     * subclass's type argument.
     */
    private Type type;
    private Class<T> clazz;

    public JsonResponseConverter(Type type) {
        this.type = type;
    }

    public JsonResponseConverter(Class<T> type) {
        this.clazz = type;
    }

    @SuppressWarnings("unchecked")
    private T parseClass(Response rawResponse, Class<?> cls) throws JSONException, IOException {
        if (cls == null) return null;
        ResponseBody body = rawResponse.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());

        // String, JSONObject and JSONArray are built from the full body text instead of through
        // Gson. A malformed body makes the org.json constructors throw JSONException.
        if (cls == String.class) return (T) body.string();
        if (cls == JSONObject.class) return (T) new JSONObject(body.string());
        if (cls == JSONArray.class) return (T) new JSONArray(body.string());

        T parseRet = GsonHelper.fromJson(jsonReader, cls);
        rawResponse.close();
        return parseRet;
    }

    @SuppressWarnings("unchecked")
    private T parseParameterized(Response rawResponse, ParameterizedType type) throws IOException {
        if (type == null) return null;
        ResponseBody body = rawResponse.body();
        if (body == null) return null;
        String content = body.string();
        // The first pass reads only code and message through the raw ApiResponse class, before the
        // typed parse below.
        ApiResponse<?> apiResponse = JsonUtils.parseObject(content, ApiResponse.class);
        String message = apiResponse.message;
        int code = apiResponse.code;
        // On 401 the login screen is opened with type 1, unless it is already the current
        // activity. The exception thrown here is caught and logged just below, so parsing carries
        // on.
        if (401 == code) {
            try {
                Activity currentActivity = MyApp.getInstance().getCurrentActivity();
                if (null != currentActivity && MyApp.getInstance().getCurrentActivity().getClass() != LoginActivity.class) {
                    LoginActivity.startWithType(currentActivity, 1);
                }
                throw new IllegalStateException("登录已失效");

            } catch (Exception e) {
                Logger.log(e);
            }
        }

        // The second pass parses the same text into the full generic type. A null result throws
        // with the server message, or with a fallback text when the message is empty.
        ApiResponse<T> T = JsonUtils.parseType(content, type);
        rawResponse.close();
        if (T == null) {
            throw new IllegalStateException(TextUtils.isEmpty(message) ? "请稍后在试" : message);
        } else {
            //对T 的结果进行处理。。。
            try {
                Type[] actualTypeArguments = type.getActualTypeArguments();
                //将泛型的数组参数的类名取出来，判断是否包含ParameterizedTypeImpl
                boolean isType = false;
                for (Type actualTypeArgument : actualTypeArguments) {
                    // Tells whether a type argument is itself parameterized from the class name of
                    // its Type implementation. With several arguments, the last one decides.
                    isType = actualTypeArgument.getClass().getCanonicalName().contains("ParameterizedTypeImpl");
                }
                // Example: for ApiResponse<Foo>, a content that ObjectUtils judges empty becomes
                // null; for ApiResponse<List<Foo>>, a null content becomes an empty ArrayList.
                if (null != T.content && ObjectUtils.isEmpty(T.content) && !isType) {
                    T.content = null;
                }
                if (null == T.content && isType) {
                    T.content = (T) new ArrayList<>();
                }
            } catch (Exception e) {
                Logger.log(e);
            }

        }
        return (T) T;
    }

    /**
     * Handles Types that are neither Class nor ParameterizedType, such as generic array types, by
     * streaming the body into Gson.
     */
    private T parseOther(Response response, Type type) {
        if (type == null) {
            return null;
        } else {
            ResponseBody body = response.body();
            if (body == null) {
                return null;
            } else {
                JsonReader jsonReader = new JsonReader(body.charStream());
                T parseRet = GsonHelper.fromJson(jsonReader, type);
                response.close();
                return parseRet;
            }
        }
    }


    @SuppressWarnings("unchecked")
    @Override
    public T parse(Response rawResponse) throws JSONException, IOException {
        // An explicit Class goes straight to parseClass. Otherwise the Type is resolved once from
        // the subclass and cached in type.
        if (type == null) {
            if (clazz != null) {
                return parseClass(rawResponse, clazz);
            }
            Type genType = getClass().getGenericSuperclass();
            type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }
        if (type instanceof ParameterizedType) {
            return parseParameterized(rawResponse, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(rawResponse, (Class<?>) type);
        } else {
            return parseOther(rawResponse, type);
        }
    }

}

/*
 * Parses each response into the type argument that a concrete subclass declares. The type is
 * resolved once by reflection and reused for later responses.
 */
package app.http;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONException;

/**
 * 按泛型参数类型解析响应的回调
 */
public abstract class GenericJsonCallback<T> extends TokenRequestBase<T> {

    private Type resolvedType;
    private Class<T> rawClass;

    @Override
    public T parse(Response response) throws JSONException, IOException {
        if (resolvedType == null) {
            if (rawClass != null) {
                return new JsonResponseConverter<T>(rawClass).parse(response);
            }
            // Reads the first type argument of the runtime class's direct superclass, so this
            // callback must be subclassed with a concrete argument.
            Type genType = getClass().getGenericSuperclass();
            resolvedType = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }
        return new JsonResponseConverter<T>(resolvedType).parse(response);
    }

}

/*
 * Static helpers that check, read and write single values in the private SharedPreferences file
 * sp_common. Reads and writes pick the typed accessor from the runtime class of the value passed,
 * so a key should be read back with a default of the same type it was stored with.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Sp本地数据存储工具类
 *
 */
public class SpUtil {

    /**
     * 检索数据项是否已存在
     * @param context 上下文
     * @param key 参数名
     * @return true-已存在；false-不存在
     */
    public static boolean contains2(Context context, String key){
        SharedPreferences sp = context.getSharedPreferences("sp_common", Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 获取数据
     * @param context 上下文
     * @param key 参数名
     * @param defValue 默认值，根据默认值的类型来返回相应类型的值
     */
    public static Object get(Context context, String key, Object defValue) {
        SharedPreferences sp = context.getSharedPreferences("sp_common",Context.MODE_PRIVATE);
        // The default decides the accessor: get(ctx, key, 0) uses getInt and get(ctx, key, 0L)
        // uses getLong. A null default or another type such as Double returns null without
        // reading.
        if (defValue instanceof Boolean)
            return sp.getBoolean(key, (boolean) defValue);
        if (defValue instanceof Float)
            return sp.getFloat(key, (float) defValue);
        if (defValue instanceof Integer)
            return sp.getInt(key, (int) defValue);
        if (defValue instanceof Long)
            return sp.getLong(key, (long) defValue);
        if (defValue instanceof String)
            return sp.getString(key, (String) defValue);
        return null;
    }

    /**
     * 存储数据
     * @param context 上下文
     * @param key 参数名
     * @param object 值
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences("sp_common",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Any value that is not a Boolean, Float, Integer or Long is cast to String, so other
        // types throw ClassCastException.
        if (object instanceof Boolean)
            editor.putBoolean(key, (boolean) object);
        else if (object instanceof Float)
            editor.putFloat(key, (float) object);
        else if (object instanceof Integer)
            editor.putInt(key, (int) object);
        else if (object instanceof Long)
            editor.putLong(key, (long) object);
        else
            editor.putString(key, (String) object);
        // commit writes synchronously; its success result is not checked.
        editor.commit();
    }
}

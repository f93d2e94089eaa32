package com.gardevan.live.tools;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

 /**
  * Every method builds a fresh Gson per call; all but toJson swallow exceptions, returning "" or
  * null, so callers cannot tell a failure from a JSON null.
  */
 public class JSONTools {
	
	public static final String toJSON(Object object) {
		try {
			Gson gson = new Gson();
			return gson.toJson(object);
		}catch (Exception e) {
			// Serialization failure yields an empty string, not valid JSON.
			return "";
		}
	}

	/**
	 * 将json字符串本地对象
	 * @param text
	 * @param clazz
	 * @return
	 */
	public static <T> T fromJson(String text, Class<T> clazz) {
		try {
			Gson gson = new Gson();
			return gson.fromJson(text, clazz);
		}catch (Exception e) {
			// Null covers malformed text, a type mismatch and a null or empty input alike.
			return null;
		}
	}
	
	/**
	 * json对象转json字符串
	 * @param object
	 * @return
	 */
	public static String toJson(Object object){
		// Unlike toJSON, exceptions from Gson propagate to the caller here.
		Gson gson = new Gson();
		return gson.toJson(object);
	}
	
	/**
	 * json对象转对象
	 * @param json
	 * @param clazz
	 * @return
	 */
	public static <T> T fromJson(JsonElement json, Class<T> clazz) {
		try {
			Gson gson = new Gson();
			return gson.fromJson(json, clazz);
		}catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * json字符串转对象
	 * @param text
	 * @param type
	 * @return
	 */
	public static <T> T fromJson(String text, Type type) {
		try {
			Gson gson = new Gson();
			return gson.fromJson(text, type);
		}catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * json对象转对象
	 * @param json
	 * @param type
	 * @return
	 */
	public static <T> T fromJson(JsonElement json, Type type) {
		try {
			Gson gson = new Gson();
			return gson.fromJson(json, type);
		}catch (Exception e) {
			return null;
		}
		
	}
	
	/**
	 * json字符串转对象
	 * @param text
	 * @param type
	 * TypeToken<ArrayList<Test>> token = new TypeToken<ArrayList<Test>>() {};
	 * ArrayList<Test> list= fromJson(text,token);
	 * @return
	 */
	public static <T> T fromJson(String text, TypeToken type) {
		// The raw TypeToken keeps generic element types, so List elements deserialize as the
		// declared class rather than as maps.
		try {
			Gson gson = new Gson();
			return gson.fromJson(text, type.getType());
		}catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * json对象转对象
	 * @param json
	 * @param type
	 * TypeToken<ArrayList<Test>> token = new TypeToken<ArrayList<Test>>() {};
	 * ArrayList<Test> list= fromJson(json,token);
	 * @return
	 */
	public static <T> T fromJson(JsonElement json, TypeToken type) {
		try {
			Gson gson = new Gson();
			return gson.fromJson(json, type.getType());
		}catch (Exception e) {
			return null;
		}
		
	}
	
	/**
	 * Returns the parameterized type List of clz.
	 */
	public static final <T> Type buildType(Class<T> clz){
		return TypeToken.getParameterized(List.class, clz).getType();
	}
}

/*
 * Wraps one shared Gson instance for parsing and re-reading JSON.
 */
package com.ixvario.dst.android.core.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public final class JsonUtil {
	private static final Gson gson = new Gson();

	public static <T> T jsonToObject(String json, Class<T> clazz) {
		return gson.fromJson(json, clazz);
	}

	/**
	 * 取出map中key对应的数组并转换为列表
	 */
	public static <T> List<T> jsonMapToList(Map<String, Object> map, String key, Class<T> clazz) {
		// The value under key was parsed into plain maps, lists and numbers, so it is turned back
		// into a JSON tree and then read as a list of clazz.
		return gson.fromJson(gson.toJsonTree(map.get(key)), TypeToken.getParameterized(List.class, clazz).getType());
	}

	/**
	 * 取出map中key对应的对象并转换为实体
	 */
	public static <T> T jsonMapToObject(Map<String, Object> map, String key, Class<T> clazz) {
		return gson.fromJson(gson.toJsonTree(map.get(key)), clazz);
	}
}

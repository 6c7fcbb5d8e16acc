package com.torriren.doctor.framework.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 的单例
 */
public class GsonHelper {
	private static GsonHelper instance;
	private final Gson gson = new Gson();

	public static GsonHelper getInstance() {
		if (instance == null) {
			instance = new GsonHelper();
		}
		return instance;
	}

	public <T> T fromJson(String json, Class<T> type) {
		return gson.fromJson(json, type);
	}

	/** type 来自 TypeToken，如 List&lt;X&gt; */
	public <T> T fromJson(String json, Type type) {
		return gson.fromJson(json, type);
	}

	public String toJson(Object o) {
		return gson.toJson(o);
	}
}

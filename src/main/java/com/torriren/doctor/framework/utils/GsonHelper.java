/*
 * Lazily created singleton around one Gson that skips every field declared by
 * java.util.Observable, so subclasses of Observable are converted with only their own fields.
 * fromJson has a Class overload and a Type overload; the Type one is needed for generic targets
 * such as lists.
 */
package com.torriren.doctor.framework.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Observable;

/**
 * Gson 的单例；糖友录的分组和成员继承Observable，它记录的观察者不是数据，不转换
 */
public class GsonHelper {
	private static GsonHelper instance;
	private final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
		@Override
		public boolean shouldSkipField(FieldAttributes f) {
			// The declaring class is compared exactly, so fields declared in Observable subclasses
			// are kept and only Observable's own internal fields are dropped.
			return f.getDeclaringClass() == Observable.class;
		}

		@Override
		public boolean shouldSkipClass(Class<?> clazz) {
			// No whole class is excluded.
			return false;
		}
	}).create();

	public static GsonHelper getInstance() {
		if (instance == null) {
			instance = new GsonHelper();
		}
		return instance;
	}

	public <T> T fromJson(String json, Class<T> type) {
		// Suits plain beans; for a generic list this overload cannot carry the element type, so
		// use the Type overload.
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

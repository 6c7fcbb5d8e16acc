package com.torriren.doctor.framework.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Observable;

/**
 * json与对象互转；糖友录的分组和成员继承Observable，它记录的观察者不是数据，不转换
 */
public class GsonHelper {
	private static GsonHelper instance;
	private Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
		@Override
		public boolean shouldSkipField(FieldAttributes f) {
			return f.getDeclaringClass() == Observable.class;
		}

		@Override
		public boolean shouldSkipClass(Class<?> clazz) {
			return false;
		}
	}).create();

	public static GsonHelper getInstance() {
		if (instance == null) {
			instance = new GsonHelper();
		}
		return instance;
	}

	public <T> T fromJson(String json, Type type) {
		return gson.fromJson(json, type);
	}

	public String toJson(Object src) {
		return gson.toJson(src);
	}
}

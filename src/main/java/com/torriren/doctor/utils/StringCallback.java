/*
 * One-method callback that hands a single String result back to the caller.
 */
package com.torriren.doctor.utils;

/**
 * 返回一个字符串的回调
 */
public interface StringCallback {

	void callback(String data);
}

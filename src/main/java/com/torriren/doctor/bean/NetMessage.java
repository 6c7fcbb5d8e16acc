/*
 * Holds one network request's result: code, message, payload string and cache flag.
 */
package com.torriren.doctor.bean;

// net 请求 返回的结果
public class NetMessage {
	public static final int  NETWORK_ERROR =  404;
	public boolean isCache;
	public int code;
	public String msg;
	public String data;
}

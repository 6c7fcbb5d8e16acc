package com.torriren.doctor.bean;

// net 请求 返回的结果
public class NetResponse<T> {
	/**
	 * Both fields stay null until they are set.
	 */
	public NetMessage netMsg;
	public T content;
}

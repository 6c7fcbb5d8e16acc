/*
 * Read-only accessors over the code, msg and data fields inherited from NetMessage.
 */
package com.torriren.doctor.bean;

/**
 * 服务器返回的通用结构 {"code":1,"msg":"","data":...}，data为json文本
 */
public class BaseBean extends NetMessage {

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public String getData() {
		return data;
	}
}

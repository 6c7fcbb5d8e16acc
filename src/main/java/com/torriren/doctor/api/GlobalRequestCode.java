package com.torriren.doctor.api;

/**
 * 接口返回的错误码
 */
public final class GlobalRequestCode {
	/** 会话失效，需要refreshSession后重试 */
	public static final int REQUEST_SESSION_INVALID = 401;
}

package com.torriren.doctor.api;

/**
 * 刷新会话的回调，同RequestCallback
 */
public interface SessionCallback extends RequestCallback<Object> {
}

package com.torriren.doctor.net;

/**
 * 同framework.http.RequestParams，供旧界面使用
 */
public class RequestParams extends com.torriren.doctor.framework.http.RequestParams {
}

package com.torriren.doctor.framework.http;

import com.ixvivel.struct2.http.core.AjaxParams;

/**
 * BaseActivity.sendRequest()的请求参数（键值对）
 */
public class RequestParams extends AjaxParams {
}

/*
 * Carries a task identifier and the server's response string; the constructor leaves code at 0
 * until it is assigned.
 */
package com.ixvivel.struct2.http.entityhandle;

/**
 * 网络返回的基本的结构实体
 */
public class HttpResult {

    /**
     * 任务的标识
     */
    public int which;

    /**
     * 请求后的返回码
     */
    public int code;

    /**
     * 请求后，服务器返回的字符串
     */
    public String baseJson;

    public HttpResult(int _which, String _baseJson) {
        this.which = _which;
        this.baseJson = _baseJson;
    }

}

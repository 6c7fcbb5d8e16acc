/*
 * Pairs an int failure code with a message string; the TASK_RESULT constants give named codes from
 * 0 to 5.
 */
package com.ixvivel.struct2.http.entityhandle;

/**
 * Http已知类型的异常返回结果
 * 
 */
public class HttpExceptionResult {

    /** 任务失败 */
    public static final int TASK_RESULT_FAILED = 0;
    /** I/O错误 */
    public static final int TASK_RESULT_IO_ERROR = 1;
    /** 网络未连接 */
    public static final int TASK_RESULT_NET_UNCONNECT = 2;
    /** 网络不可用 */
    public static final int TASK_RESULT_NET_UNAVAILABLE = 3;
    /** 网络连接超时 */
    public static final int TASK_RESULT_TIMEOUT = 4;
    /** 域名解析失败 */
    public static final int TASK_RESULT_UNKNOWNHOST = 5;

    /**
     * No constructor sets these fields, so callers assign code and msg directly.
     */
    public int code;
    public String msg;
}

/*
 * Static debug helpers in which every method except showUrl has an empty body, so only showUrl
 * writes anything, to the Android debug log while showUrlMsg is true.
 */
package com.ixvivel.struct2.utils;

import android.content.Context;
import android.util.Log;

/**
 * 调试工具类
 *
 */
public class WaderDebug {
    // 系统信息
    public static void sys(String tag, String msg) {
    }

    // Android Log信息
    public static void i(String tag, String msg) {
    }

    // Android Log信息
    public static void d(String tag, String msg) {
    }

    // 错误信息
    public static void e(String tag, String msg) {
    }

    // toast信息
    public static void toast(Context context, String msg) {
    }

    /**
     * 显示请求的地址，主要用来调试
     */
    public static boolean showUrlMsg;

    public static void showUrl(String tag, String msg) {
        if (showUrlMsg) {
            // Appending to an empty string turns a null msg into the text "null".
            Log.d(tag, "" + msg);
        }
    }
}

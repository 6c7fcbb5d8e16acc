/*
 * Holds app-wide mutable static state (login flag, area, doctor id, phone) plus a Handler message
 * code.
 */
package com.torriren.doctor.common;

/**
 * 全局状态和常量
 */
public class Constants {
	/** 环信是否已登录 */
	public static boolean isLogin = false;
	/** 地区（开屏时由Intent传入，默认23） */
	public static int m_area = 23;
	public static int docId;
	public static String mobile;
	/** Handler消息：刷新 */
	public static final int UPDATE = 1;
}

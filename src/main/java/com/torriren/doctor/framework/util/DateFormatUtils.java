package com.torriren.doctor.framework.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期格式化
 */
public class DateFormatUtils {

	/** 按 pattern(如 yyyy-MM-dd HH:mm:ss)格式化 */
	public static String format(Calendar calendar, String pattern) {
		return new SimpleDateFormat(pattern).format(calendar.getTime());
	}
}

/*
 * Formats a Calendar with a SimpleDateFormat pattern, and counts the whole days between two date
 * strings parsed with the same pattern.
 */
package com.torriren.doctor.framework.util;

import java.text.ParseException;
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

	/**
	 * Gives the same result as format.
	 */
	public static String formatCalendar(Calendar calendar, String pattern) {
		return format(calendar, pattern);
	}

	/** 按pattern解析的两个日期相隔的天数，解析不了时为空 */
	public static String getDaysBetween(String begin, String end, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		try {
			long millis = format.parse(end).getTime() - format.parse(begin).getTime();
			// Integer division truncates toward zero, so a 2.5-day gap of 216000000 ms gives "2",
			// and an end before begin gives a negative count.
			return String.valueOf(millis / (24L * 60 * 60 * 1000));
		} catch (ParseException e) {
			// If either string fails to parse, the result is the empty string, not "0".
			return "";
		}
	}
}

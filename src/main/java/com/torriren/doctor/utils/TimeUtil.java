/*
 * Formats timestamps as display strings: relative labels for today, yesterday or the day before, a
 * weekday name, or a plain date. Most methods take seconds since the epoch and multiply by 1000,
 * while getCustomTime takes milliseconds and getTime parses a text date. Most methods share the
 * one static SimpleDateFormat and set its pattern just before formatting. The seconds-based labels
 * compare local day numbers from localDay, so month and year boundaries count correctly.
 */
package com.torriren.doctor.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {
	
	/**
	 * Its pattern is whatever the last applyPattern set, so each use sets the pattern first.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat();
	/** 时间格式:年.月.日 */
	public static final String FORMAT_DATE = "yyyy.MM.dd";
	/** 时间格式:时:分 */
	public static final String FORMAT_TIME = "HH:mm";
	/** 时间格式:年.月.日 时:分 */
	public static final String FORMAT_DATE_TIME = "yyyy.MM.dd HH:mm";
	
	/** 时间格式:月日 时:分 */
	public static final String FORMAT_MONTH_DAY_TIME = "MM月dd日 HH:mm";
	
	/** 时间格式:月.日 时:分 */
	public static final String FORMAT_MONTH_DAY_TIME2 = "MM.dd HH:mm";
	
	/** 时间格式:年月日 时:分:秒 */
	public static final String FORMAT_MONTH_DAY_TIME3 = "yyyy年MM月dd日 HH:mm:ss";
	
	
	/** 一周的天数 */
	public static final int WEEKDAYS = 7;
	
	public static  String[]WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五","星期六"};

	/**
	 * 时间戳--->中文时间  
	 * 今天/昨天/前天 HH:mm 或 yyyy-MM-dd
	 * @param second  ： 秒数
	 * @return String
	 */
	public static String getCustomTime_old(long second) {
		long timestamp = second * 1000;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(timestamp));
		calendar.setTimeZone(TimeZone.getDefault());
		int day = localDay(calendar);

		String timeStr;

		int currentDay = localDay(Calendar.getInstance());
		// A timestamp later than today gives a negative difference and falls through to the plain
		// date.
		if (currentDay == day) {
			sdf.applyPattern(FORMAT_TIME);
			timeStr = "今天 " + sdf.format(new Date(timestamp));
		} else if ((currentDay - day) == 1) {
			sdf.applyPattern(FORMAT_TIME);
			timeStr = "昨天 " + sdf.format(new Date(timestamp));
		} else if ((currentDay - day) == 2) {
			sdf.applyPattern(FORMAT_TIME);
			timeStr = "前天 " + sdf.format(new Date(timestamp));
		} else {
			sdf.applyPattern("yyyy-MM-dd");
			timeStr = sdf.format(new Date(timestamp));
		}

		return timeStr;
	}
	
	
	/**  
	 * 
	 * 内容摘要：转换成小时分钟时间
	 * @param second
	 * @return
	 */
	public static String getHMTime(long second) {		
		sdf.applyPattern(FORMAT_TIME);
		return sdf.format(new Date(second * 1000));
	}
	
	
	/**
	 * Takes milliseconds. It compares year, then month, then day of month. A later current year or
	 * month number gives yyyy-MM-dd. Within the month, a gap of 0 or less gives HH:mm, 1 gives the
	 * yesterday label with no time, 2 gives the day-before label, and more gives the date.
	 */
	public  static String getCustomTime(long  timeStamp) {
		
		String time = "";
		try {
			long currentTime = System.currentTimeMillis();
			Calendar c1 = Calendar.getInstance();
			c1.setTimeInMillis(timeStamp);
			int year1 = c1.get(Calendar.YEAR);
			int month1 = c1.get(Calendar.MONTH);
			Calendar c2 = Calendar.getInstance();
			c2.setTimeInMillis(currentTime);
			int year2 = c2.get(Calendar.YEAR);
			int month2 = c2.get(Calendar.MONTH);
			if (year2 > year1) {		
				sdf.applyPattern("yyyy-MM-dd");
				time = sdf.format(timeStamp);		
			} else if(month2 > month1){
				sdf.applyPattern("yyyy-MM-dd");
				time = sdf.format(timeStamp);				
			} else {
				int day1 = c1.get(Calendar.DAY_OF_MONTH);
				int day2 = c2.get(Calendar.DAY_OF_MONTH);
				int dayGap = day2 - day1;
				if (dayGap <= 0) { //当天
					sdf.applyPattern("HH:mm");
					time = sdf.format(timeStamp);
				} else if (dayGap > 0 && dayGap <= 1) {
					sdf.applyPattern("HH:mm");
					time = "昨天 ";
				} else if (dayGap > 1 && dayGap <= 2) {
					sdf.applyPattern("yyyy.MM.dd");
					time = "前天";
				} else if (dayGap > 2) {
					sdf.applyPattern("yyyy-MM-dd");
					time = sdf.format(timeStamp);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			time = "";
		}
		return time;		
	}
	
	public static String getCustomTimeChat(long second) {
		long timestamp = second * 1000;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(timestamp));
		calendar.setTimeZone(TimeZone.getDefault());
		
		// Full date and time with seconds in the default zone, with no relative label.
		sdf.applyPattern(FORMAT_MONTH_DAY_TIME3);
		return sdf.format(new Date(timestamp));
	}

	
	/**
	 * 今天/昨天/前天 + 时段（早晨 上午 下午 晚上），更早的返回 yyyy-MM-dd
	 */
	public static String getCustomTime4Chat(long second) {
		long timestamp = second * 1000;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(timestamp));
		calendar.setTimeZone(TimeZone.getDefault());
		int day = localDay(calendar);

		String timeStr;

		int currentDay = localDay(Calendar.getInstance());
		if (currentDay == day) {	
			timeStr = "今天 " + getTimeSlice(timestamp);
		} else if ((currentDay - day) == 1) {	
			timeStr = "昨天 " + getTimeSlice(timestamp);
		} else if ((currentDay - day) == 2) {
			timeStr = "前天 " + getTimeSlice(timestamp);
		} else {
			sdf.applyPattern("yyyy-MM-dd");
			timeStr = sdf.format(new Date(timestamp));
		}

		return timeStr;
	}
	
	/**
	 * 时间戳--->中文时间  
	 * 今天/昨天/前天 或 yyyy-MM-dd
	 * @param second  ： 秒数
	 * @return String
	 */
	public static String getCustomTime5Chat(long second) {
		long timestamp = second * 1000;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(timestamp));
		calendar.setTimeZone(TimeZone.getDefault());
		int day = localDay(calendar);

		String timeStr;

		int currentDay = localDay(Calendar.getInstance());
		if (currentDay == day) {	
			timeStr = "今天 ";
		} else if ((currentDay - day) == 1) {	
			timeStr = "昨天";
		} else if ((currentDay - day) == 2) {
			timeStr = "前天 ";
		} else {
			sdf.applyPattern("yyyy-MM-dd");
			timeStr = sdf.format(new Date(timestamp));
		}

		return timeStr;
	}





	public static String DateToWeek(Date datetime){
		Calendar cal = Calendar.getInstance(); // 获得一个日历
		cal.setTime(datetime); 
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so w-1 indexes WEEK; a value
		// outside 1..7 returns null.
		int w = cal.get(Calendar.DAY_OF_WEEK); // 指示一个星期中的某天。
		if(w<1 || w >WEEKDAYS){
			return null;
		}
		return WEEK[w-1]; // 星期天为第0位，周一为第1位，周二为第2位
	}

	/**
	 * yyyy-MM-dd HH:mm
	 * @param time	--->	HH:mm（今天） or 昨天 or 星期x or yyyy-MM-dd
	 * @return
	 */
	public static String getTime(String time){
		String str = "";
		try {
			// Only the yyyy-MM-dd prefix is parsed here, so the time part of the input does not
			// affect the comparison with today.
			SimpleDateFormat sft = new SimpleDateFormat("yyyy-MM-dd");
			Date now = new Date();
			Calendar cal = Calendar.getInstance(); 
			String st = sft.format(sft.parse(time));
			String nt = sft.format(now);
			if (st.equals(nt)){
				SimpleDateFormat sft2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				// If the input is today but lacks the HH:mm part, this parse throws and the method
				// returns the empty string.
				Date d = sft2.parse(time);
				SimpleDateFormat sft3 = new SimpleDateFormat("HH:mm");
				str = sft3.format(d);
			}else{
				
				cal.setTime(now); 
				// The window is today and the six days before it: seven days with seven distinct
				// weekdays, so matching yesterday's weekday below picks out yesterday alone.
				cal.add(Calendar.DATE, -6);
				String predate = sft.format(cal.getTime());
				
				// Stripping the dashes turns each yyyy-MM-dd into an eight-digit number whose
				// order matches calendar order, so an integer comparison tells whether the input
				// falls inside the window.
				int preDay = Integer.valueOf(predate.replaceAll("-", ""));
				int timeDay = Integer.valueOf(st.replaceAll("-", ""));
				
				if(preDay <= timeDay){
					
					now = sft.parse(time);
			        cal = Calendar.getInstance(); 
			        cal.setTime(now); 
			        
			        Calendar cc = Calendar.getInstance();
			        cc.setTime(sft.parse(nt));
			        
			        cc.add(Calendar.DAY_OF_WEEK, -1);
			        
			        int flag = cc.get(Calendar.DAY_OF_WEEK) - 1;//昨天
			        int date = cal.get(Calendar.DAY_OF_WEEK) - 1;//时间
			        
			        if(flag == date){
			        	str = "昨天";
			        }else{
			        	str = TimeUtil.WEEK[cal.get(Calendar.DAY_OF_WEEK) - 1];
			        }
				}else{
					 // Older than the window, so the input date is returned as yyyy-MM-dd.
					 SimpleDateFormat sft1 = new SimpleDateFormat("yyyy-MM-dd");
			        str = sft1.format(sft1.parse(time));
				}
				
			}
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return str;
	}

	

	/** 本地时间的第几天(从1970-01-01算)，比较日期用，不只比较几号 */
	private static int localDay(Calendar calendar) {
		long time = calendar.getTimeInMillis();
		// Adds the zone offset to the UTC milliseconds and divides by 86,400,000, giving days
		// since the epoch in local time. In a UTC+8 zone, 02:00 local is 18:00 UTC of the previous
		// day, and the added eight hours move it onto the local date.
		return (int) ((time + calendar.getTimeZone().getOffset(time)) / (24 * 3600 * 1000L));
	}

	private static  String getTimeSlice(long timeStamp) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(timeStamp));
		calendar.setTimeZone(TimeZone.getDefault());
		int h = calendar.get(Calendar.HOUR_OF_DAY);
		// Hours 0–7 are early morning, 8–11 morning, 12–18 afternoon and 19–23 evening; 18:30 has
		// hour 18, so it counts as afternoon.
		return h <= 7 ? "早晨" : (h <= 11 ? "上午" : (h <= 18 ? "下午" : "晚上"));
	}
}

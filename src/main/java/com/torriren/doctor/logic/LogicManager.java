/*
 * Converts JSON text into blood sugar, sleep, sport and diet beans. Each static parser fills its
 * result field by field with opt getters, which yield 0, NaN or an empty string for missing keys.
 * Parse errors are caught, their stack trace is printed, and whatever was filled before the
 * failure is returned. Callers therefore get a partly empty bean or a shorter list rather than an
 * exception. The methods share no state.
 */
package com.torriren.doctor.logic;

import android.annotation.SuppressLint;

import com.torriren.doctor.bean.mypatient.DeepAndSportBean;
import com.torriren.doctor.bean.mypatient.SugarAnalysisBean;
import com.torriren.doctor.bean.mypatient.SugarNewBean;
import com.torriren.doctor.bean.mypatient.SugarWeekBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析数据
 */
@SuppressLint("SimpleDateFormat")
public class LogicManager {

	public static SugarWeekBean parseSugarWeek(String str) {
		SugarWeekBean bean = new SugarWeekBean();
		try {
			// A malformed or null string throws here before any setter runs, so the returned bean
			// keeps its default values.
			JSONObject json = new JSONObject(str);
			bean.setLWCount(json.optInt("LWCount"));
			bean.setLWTest(json.optInt("LWTest"));
			bean.setLWRatio(json.optInt("LWRatio"));
			bean.setTWCount(json.optInt("TWCount"));
			bean.setTWTest(json.optInt("TWTest"));
			bean.setTWRatio(json.optInt("TWRatio"));
			bean.setTWIdeal(json.optInt("TWIdeal"));
			bean.setTWWell(json.optInt("TWWell"));
			bean.setTWBadness(json.optInt("TWBadness"));
			
			bean.setLWIdeal(json.optInt("LWIdeal"));
			bean.setLWWell(json.getInt("LWWell"));
			bean.setLWBadness(json.optInt("LWBadness"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	public static List<DeepAndSportBean> parseSugarMonth(String str) {
		List<DeepAndSportBean> list = new ArrayList<DeepAndSportBean>();
		try {
			JSONArray json = new JSONArray(str);
			// Each array element becomes one bean. A non-object element makes getJSONObject throw,
			// which ends the loop and keeps the earlier elements.
			for (int i = 0; i < json.length(); i++) {
				JSONObject object = json.getJSONObject(i);
				DeepAndSportBean bean = new DeepAndSportBean();
				bean.setTestDate(object.optString("testDate"));
				// optDouble returns NaN when val is missing or not numeric, so a bean's typeval
				// can hold NaN.
				bean.setTypeval(object.optDouble("val"));
				list.add(bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 解析睡眠、运动
	 * @param str
	 * @return
	 */
	public static List<DeepAndSportBean> parseSleepAndSport(String str) {
		List<DeepAndSportBean> list = new ArrayList<DeepAndSportBean>();
		try {
			JSONArray json = new JSONArray(str);
			for (int i = 0; i < json.length(); i++) {
				JSONObject object = json.getJSONObject(i);
				DeepAndSportBean bean = new DeepAndSportBean();
				bean.setTestDate(object.optString("testDate"));
				bean.setTypeval(object.optDouble("val"));
				list.add(bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 解析月饮食
	 * @param str
	 * @return
	 */
	public static List<DeepAndSportBean> parseEatMonth(String str){
		List<DeepAndSportBean> list = new ArrayList<DeepAndSportBean>();
		try {
			JSONArray json = new JSONArray(str);
			for (int i = 0; i < json.length(); i++) {
				JSONObject object = json.getJSONObject(i);
				DeepAndSportBean bean = new DeepAndSportBean();
				// Diet entries use the keys date and tab but fill the same testDate and typeval
				// fields as the sleep and sport parser, so all three lists can be handled alike.
				bean.setTestDate(object.optString("date"));
				bean.setTypeval(object.optDouble("tab"));
				list.add(bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public static SugarNewBean parseManagerSugar(String str) {
		SugarNewBean bean = new SugarNewBean();
		try {
			JSONObject object = new JSONObject(str);
			// The nested weekSugar and monthSugar values are read as strings and reparsed, which
			// accepts either an embedded object or a JSON-encoded string. If either key is
			// missing, optString gives an empty string, the constructor throws, and no field of
			// the bean is set.
			JSONObject week = new JSONObject(object.optString("weekSugar"));
			JSONObject month = new JSONObject(object.optString("monthSugar"));
			
			bean.setType(object.optString("type"));
			bean.setLastVal(object.optDouble("lastVal"));
			bean.setIsNormal(object.optInt("isNormal"));
			bean.setNormalVal(object.optDouble("normalVal"));
			
			bean.setPbgMax(object.optDouble("PbgMax"));
			bean.setPbgMin(object.optDouble("PbgMin"));
			bean.setFbgMax(object.optDouble("FbgMax"));
			bean.setFbgMin(object.optDouble("FbgMin"));
			
			//周
			bean.setSumCountWeek(week.optInt("sumCount"));
			bean.setNormalCountWeek(week.optInt("normalCount"));
			bean.setGoodCountWeek(week.optInt("goodCount"));
			bean.setBadCountWeek(week.optInt("badCount"));
			bean.setLowCountWeek(week.optInt("lowCount"));
			bean.setBigValWeek(week.optDouble("bigVal"));
			bean.setSmalValWeek(week.optDouble("smalVal"));
			bean.setAvgValWeek(week.optDouble("avgVal"));
			bean.setFinishWeek(week.optDouble("finish"));
			
			//月
			bean.setSumCountMonth(month.optInt("sumCount"));
			bean.setNormalCountMonth(month.optInt("normalCount"));
			bean.setGoodCountMonth(month.optInt("goodCount"));
			bean.setBadCountMonth(month.optInt("badCount"));
			bean.setLowCountMonth(month.optInt("lowCount"));
			bean.setBigValMonth(month.optDouble("bigVal"));
			bean.setSmalValMonth(month.optDouble("smalVal"));
			bean.setAvgValMonth(month.optDouble("avgVal"));
			bean.setFinishMonth(month.optDouble("finish"));
			
			//设置比例
			bean.setNormalPro(month.optInt("normalPro"));
			bean.setGoodPro(month.optInt("goodPro"));
			bean.setBadPro(month.optInt("badPro"));
			bean.setLowPro(month.optInt("lowPro"));
				
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	
	public static List<SugarAnalysisBean> parseSugarAnalysis(String str) {
		List<SugarAnalysisBean> list = new ArrayList<SugarAnalysisBean>();
		try {
			JSONArray array = new JSONArray(str);
			// One formatter and one calendar are reused for every element; both are local to this
			// call.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-mm-dd");
			Calendar calendar = Calendar.getInstance();
			
			for (int i = 0; i < array.length(); i++) {
				SugarAnalysisBean bean = new SugarAnalysisBean();
				JSONObject obj = array.getJSONObject(i);
				bean.setBreadAfter(obj.optDouble("zaocan_after"));
				bean.setBreakBefore(obj.optDouble("zaocan_before"));
				bean.setLunchAfter(obj.optDouble("wucan_after"));
				bean.setLunchBefore(obj.optDouble("wucan_before"));
				bean.setDinnerAfter(obj.optDouble("wancan_after"));
				bean.setDinnerBefore(obj.optDouble("wancan_before"));
				bean.setSleep(obj.optDouble("sleep_before"));
				bean.setMoning(obj.optDouble("lingcheng"));
				// time keeps the raw day string, while date below keeps only its day of the month.
				bean.setTime(obj.optString("day"));
				//日期
				Date date=dateFormat.parse(obj.optString("day")+" 00:00:00");
				calendar.setTime(date);
				bean.setDate(calendar.get(Calendar.DAY_OF_MONTH));
				list.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	

}

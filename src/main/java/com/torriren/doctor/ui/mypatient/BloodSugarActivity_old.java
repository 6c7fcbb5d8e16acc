/*
 * Shows one patient's blood sugar for a week, either as a seven-column table or as a curve with
 * before-meal and after-meal series, and lets the user swap views and step backward or forward by
 * week. onCreate sets the layout, builds the views and fires two requests for the current week.
 * Both arrow pairs move the shared week counters lastoffweek and weekOffset by one, rebuild the
 * seven day labels and the empty week slots, and repeat both requests. handleJson routes each
 * reply by request code: code 1 fills the table adapter and code 2 fills the curve and picks its
 * y-axis ceiling.
 */
package com.torriren.doctor.ui.mypatient;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.mypatient.SugarAnalysisAdapter;
import com.torriren.doctor.bean.mypatient.DeepAndSportBean;
import com.torriren.doctor.bean.mypatient.DynamicTrendPointBean;
import com.torriren.doctor.bean.mypatient.SugarAnalysisBean;
import com.torriren.doctor.logic.LogicManager;
import com.torriren.doctor.framework.http.RequestParams;
import com.torriren.doctor.utils.SPHelper;
import com.torriren.doctor.view.HorizontialListView;
import com.torriren.doctor.view.ManagePathViewone;
import com.ixvivel.struct2.http.entityhandle.HttpExceptionResult;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 血糖变化趋势
 *
 */
public class BloodSugarActivity_old extends BaseActivity {

	private TextView switchTextView;//切换显示，曲线图与表格
	private RelativeLayout tableContainer;//表格容器
	private LinearLayout lineContainer;//曲线图容器
	
	private ImageView imgLeftTable;//表格向左按钮
	private ImageView imgRightTable;//表格向右按钮
	private ImageView imgLeftLine;//曲线图向左按钮
	private ImageView imgRightLine;//曲线图向右按钮
	private ManagePathViewone pathView;//曲线图控件
	/**
	 * selectedYear, selectedMonth and selectedDay hold today's date with a 1-based month and never
	 * change after initData; weekOffset counts whole weeks away from that date, 0 being the
	 * current week and negative being earlier.
	 */
	private int selectedYear, selectedMonth, selectedDay,weekOffset = 0;
	/**
	 * Records the direction of the last arrow click, so handleJson reads weekCalendarBefore when
	 * true and weekCalendarAfter when false; it starts true because initData sets only
	 * weekCalendarBefore.
	 */
	private boolean isLastWeek = true;
	/**
	 * lastoffweek moves in step with weekOffset but drives the dd/MM day labels, while weekOffset
	 * drives the chart week and the request dates; screenWidth is replaced in initData by the
	 * stored width.
	 */
	private int lastoffweek = 0,screenWidth = 480,screenHeight;
	private Calendar todayCalendar, weekCalendarBefore,weekCalendarAfter;

	private int clientId;
	private String clientPhone;
	
	//血糖分析
	private HorizontialListView listView;//表格
	private SugarAnalysisAdapter sugarTableAdapter;//表格数据
	/**
	 * weekSugarList always has seven slots, Monday at index 0, so handleJson can set entries by
	 * weekday index; realSugarList holds the parsed reply.
	 */
	private List<SugarAnalysisBean> weekSugarList,realSugarList;//一周列表、实际血糖分析列表
	private String mondayStr,tuesdayStr,wednesdayStr,thursdayStr,fridayStr,saturdayStr,sundayStr;
	//血糖曲线
	private List<DeepAndSportBean> sugarBefore,sugarAfter;//餐前、餐后 
	/**
	 * Each inner list is one curve series, kept in the same order as the colours in legend.
	 */
	public ArrayList<ArrayList<DynamicTrendPointBean>> point;//数据源	
	private ArrayList<Integer> legend;//颜色图例，显示用血糖曲线颜色
	private ArrayList<DynamicTrendPointBean> dynamicsBefore,dynamicsAfter;//餐前餐后血糖
	/**
	 * Y-axis ceiling for the curve, one of 10, 20, 30 or 40, chosen from the largest reading in
	 * the code 2 reply.
	 */
	private int ymax = 10;
	/**
	 * The seven dd/MM labels for the shown week, Monday first, handed to the table adapter.
	 */
	private List<String> mStrings;
	/**
	 * True while the table is visible and the curve is hidden, which matches the start state set
	 * in initViews.
	 */
	private boolean isMchart = true;//视图管理标志
	/**
	 * 求出星期 几
	 * @param time
	 * @return
	 * @throws ParseException
	 */
	public static int getWeekDayIndex(String time) throws ParseException{
		// Maps Calendar's Sunday-first numbering to Monday=1 through Sunday=7, e.g. a Sunday gives
		// DAY_OF_WEEK 1 and returns 7, a Wednesday gives 4 and returns 3; a string not in
		// yyyy-MM-dd form makes parse throw ParseException.
		int dayOfWeek;  
		SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();  
	    cal.setTime(sfd.parse(time));  
	    dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);  
	    if(dayOfWeek == 1){  
	        return 7;  
	    }else{  
	        return dayOfWeek - 1; 
	    } 
	}
	/**
	 * 获取相对本周偏移若干周的周一日期（dd/MM）
	 * @param weeks 相对本周的周偏移
	 * @return
	 */
	public static String getMondayStr(int weeks){
		// Finds this week's Monday and moves by whole weeks; e.g. on a Thursday dayOfWeek is 4,
		// and weeks = -1 adds -4+1-7 = -10 days, landing on the Monday before last. The dd/MM
		// label carries no year.
		String dateOfMonday = null;
		Calendar calendarOne = Calendar.getInstance();
		int dayOfWeek = calendarOne.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek == 0)
        	dayOfWeek  = 7;
        calendarOne.add(Calendar.DATE, -dayOfWeek+1+ weeks *7);
        Date dy2 = calendarOne.getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM");
        dateOfMonday = df.format(dy2);
		return dateOfMonday;
	}
	/**
	 * Same Monday calculation as getMondayStr, then one extra day forward.
	 */
	public static String getTuesdayStr(int weeks){
		String dateOfTuesday = null;
		Calendar calendarOne = Calendar.getInstance();
		int dayOfWeek = calendarOne.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek == 0)
        	dayOfWeek  = 7;
        calendarOne.add(Calendar.DATE, -dayOfWeek+1+ weeks *7);
        calendarOne.add(Calendar.DATE, 1 );
        Date dy2 = calendarOne.getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM");
        dateOfTuesday = df.format(dy2);
		return dateOfTuesday;
	}
	/**
	 * Monday of the offset week plus two single-day steps.
	 */
	public static String getWednesdayStr(int weeks){
		String dateOfWednesday = null;
		Calendar calendarOne = Calendar.getInstance();
		int dayOfWeek = calendarOne.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek == 0)
        	dayOfWeek  = 7;
        calendarOne.add(Calendar.DATE, -dayOfWeek+1+ weeks *7);
        calendarOne.add(Calendar.DATE, 1 );
        calendarOne.add(Calendar.DATE, 1 );
        Date dy2 = calendarOne.getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM");
        dateOfWednesday = df.format(dy2);
		return dateOfWednesday;
	}
	/**
	 * Monday of the offset week plus three single-day steps.
	 */
	public static String getThursdayStr(int weeks){
		String dateOfThursday = null;
		Calendar calendarOne = Calendar.getInstance();
		int dayOfWeek = calendarOne.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek == 0)
        	dayOfWeek  = 7;
        calendarOne.add(Calendar.DATE, -dayOfWeek+1+ weeks *7);
        calendarOne.add(Calendar.DATE, 1 );
        calendarOne.add(Calendar.DATE, 1 );
        calendarOne.add(Calendar.DATE, 1 );
        Date dy2 = calendarOne.getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM");
        dateOfThursday = df.format(dy2);
		return dateOfThursday;
	}
	/**
	 * Monday of the offset week plus four single-day steps.
	 */
	public static String getFridayStr(int weeks){
		String dateOfFriday = null;
		Calendar calendarOne = Calendar.getInstance();
		int dayOfWeek = calendarOne.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek == 0)
        	dayOfWeek  = 7;
        calendarOne.add(Calendar.DATE, -dayOfWeek+1+ weeks *7);
        calendarOne.add(Calendar.DATE, 1 );
        calendarOne.add(Calendar.DATE, 1 );
        calendarOne.add(Calendar.DATE, 1 );
        calendarOne.add(Calendar.DATE, 1 );
        Date dy2 = calendarOne.getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM");
        dateOfFriday = df.format(dy2);
		return dateOfFriday;
	}
	/**
	 * Monday of the offset week plus five single-day steps.
	 */
	public static String getSaturdayStr(int weeks){
		String dateOfSaturday = null;
		Calendar calendarOne = Calendar.getInstance();
		int dayOfWeek = calendarOne.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek == 0)
        	dayOfWeek  = 7;
        calendarOne.add(Calendar.DATE, -dayOfWeek+1+ weeks *7);
        calendarOne.add(Calendar.DATE, 1 );
        calendarOne.add(Calendar.DATE, 1 );
        calendarOne.add(Calendar.DATE, 1 );
        calendarOne.add(Calendar.DATE, 1 );
        calendarOne.add(Calendar.DATE, 1 );
        Date dy2 = calendarOne.getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM");
        dateOfSaturday = df.format(dy2);
		return dateOfSaturday;
	}
	/**
	 * Monday of the offset week plus six single-day steps; the forward arrows compare this label
	 * for offsets 0 and lastoffweek to stop at the current week.
	 */
	public static String getSundayStr(int weeks){
		String dateOfSunday = null;
		Calendar calendarOne = Calendar.getInstance();
		int dayOfWeek = calendarOne.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek == 0)
        	dayOfWeek  = 7;
        calendarOne.add(Calendar.DATE, -dayOfWeek+1+ weeks *7);
        calendarOne.add(Calendar.DATE, 1 );
        calendarOne.add(Calendar.DATE, 1 );
        calendarOne.add(Calendar.DATE, 1 );
        calendarOne.add(Calendar.DATE, 1 );
        calendarOne.add(Calendar.DATE, 1 );
        calendarOne.add(Calendar.DATE, 1 );
        Date dy2 = calendarOne.getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM");
        dateOfSunday = df.format(dy2);
		return dateOfSunday;
	}
	// 所选周的周一（yyyy-MM-dd）
	private String getNumberWeekFirstDay() {
		// Uses weekOffset, not lastoffweek, and the full yyyy-MM-dd form because the value is sent
		// as the beginDate request parameter.
		Calendar cal = Calendar.getInstance();
		// 首先获取日
		int i = cal.get(Calendar.DAY_OF_WEEK) - 1;
		// 注意： Calendar 中的周日是一周的第一天，而实际上周一才是一周的第一天
		if (i == 0)
			i = 7;
		cal.add(Calendar.DATE, -i + 1 + this.weekOffset * 7);
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(cal.getTime());
	}

	/**
	 * Sunday of the week chosen by weekOffset; e.g. on a Wednesday i is 3, so with offset 0 the
	 * shift is -3+7 = +4 days, giving that week's Sunday.
	 */
	private String getNumberWeekLastDay() {
		Calendar cal = Calendar.getInstance();
		// 首先获取日
		int i = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (i == 0)
			i = 7;
		cal.add(Calendar.DATE, -i + 7 + this.weekOffset * 7);
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(cal.getTime());
	}
	/**
	 * 返回错误内容
	 */
	@Override
	public void onConnectionError(int requestCode, int error) {
		// Dismisses the progress dialog shown by either request so a failed call does not leave it
		// open, then shows a no-network message only for the unconnected code and a general one
		// otherwise.
		super.onConnectionError(requestCode, error);
		dismissProgressDialog();
		if (error == HttpExceptionResult.TASK_RESULT_NET_UNCONNECT) {
			showToast("请连接网络");
		} else {
			showToast("网络连接错误");
		}
	}
	/**
	 * 点击事件
	 */
	@Override
	protected void onViewClick(int viewId) {
		super.onViewClick(viewId);
		// The switch button shows the name of the view it will switch to, so its text and icon are
		// swapped opposite to the container that becomes visible.
		switch (viewId) {
		case R.id.activity_blood_sugar_tv_switch: //切换
			if (isMchart) {
				isMchart = false;
				lineContainer.setVisibility(View.VISIBLE);
				tableContainer.setVisibility(View.GONE);
		        switchTextView.setText("数值");
		        Drawable drawable = getResources().getDrawable(R.drawable.ic_case_table_icon);
		        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); 
		        switchTextView.setCompoundDrawables(drawable, null, null, null); 
			}else{
				isMchart = true;
				lineContainer.setVisibility(View.GONE);
				tableContainer.setVisibility(View.VISIBLE);
				switchTextView.setText("曲线图");
				Drawable drawable = getResources().getDrawable(R.drawable.ic_case_line_icon);
		        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); 
		        switchTextView.setCompoundDrawables(drawable, null, null, null); 
			}
			break;
		// Table left arrow: steps back one week. Both lists are replaced with fresh ones and seven
		// empty slots before the requests, because the code 1 reply writes into weekSugarList by
		// index and stale entries from the previous week would otherwise remain.
		case R.id.manager_sugar_analysis_img_left_suger_one:
			--lastoffweek;
			mStrings = new ArrayList<String>();
			mondayStr = getMondayStr(lastoffweek);
			tuesdayStr = getTuesdayStr(lastoffweek);
			wednesdayStr = getWednesdayStr(lastoffweek);
			thursdayStr = getThursdayStr(lastoffweek);
			fridayStr = getFridayStr(lastoffweek);
			saturdayStr = getSaturdayStr(lastoffweek);
			sundayStr = getSundayStr(lastoffweek);
			mStrings.add(mondayStr);
			mStrings.add(tuesdayStr);
			mStrings.add(wednesdayStr);
			mStrings.add(thursdayStr);
			mStrings.add(fridayStr);
			mStrings.add(saturdayStr);
			mStrings.add(sundayStr);
			weekSugarList = new ArrayList<SugarAnalysisBean>();
			realSugarList = new ArrayList<SugarAnalysisBean>();
			for(int i = 0; i < 7; i++){
				SugarAnalysisBean sugar = new SugarAnalysisBean();
				weekSugarList.add(sugar);
			}
			isLastWeek = true;
			weekOffset--;
			pathView.SetWeekNatural(selectedYear, selectedMonth, selectedDay, weekOffset);
			weekCalendarBefore = Calendar.getInstance();
			// selectedMonth is 1-based, so it is lowered by one for Calendar.set; the calendar
			// then moves weekOffset*7 days, e.g. offset -2 gives 14 days before today.
			weekCalendarBefore.set(selectedYear, selectedMonth - 1,
					selectedDay);
			weekCalendarBefore.add(Calendar.DATE, weekOffset * 7);
			pathView.SetYMax(weekCalendarBefore, 8, weekCalendarBefore
					.get(Calendar.YEAR), weekCalendarBefore
					.get(Calendar.MONTH) + 1, weekCalendarBefore
					.get(Calendar.DAY_OF_MONTH));
			requestWeekTable();
			requestDetails();
			break;
		// Table right arrow: when the shown week's Sunday label equals the current week's, the
		// user is already on the current week, so the counters stay unchanged and nothing is
		// requested.
		case R.id.manager_sugar_analysis_img_right_suger_one:
			if (getSundayStr(0).equals(getSundayStr(lastoffweek))) {
				showToast("所选日期不能超过当前日期！");
				return;
			}
			++lastoffweek;
			mStrings = new ArrayList<String>();
			mondayStr = getMondayStr(lastoffweek);
			tuesdayStr = getTuesdayStr(lastoffweek);
			wednesdayStr = getWednesdayStr(lastoffweek);
			thursdayStr = getThursdayStr(lastoffweek);
			fridayStr = getFridayStr(lastoffweek);
			saturdayStr = getSaturdayStr(lastoffweek);
			sundayStr = getSundayStr(lastoffweek);
			mStrings.add(mondayStr);
			mStrings.add(tuesdayStr);
			mStrings.add(wednesdayStr);
			mStrings.add(thursdayStr);
			mStrings.add(fridayStr);
			mStrings.add(saturdayStr);
			mStrings.add(sundayStr);
			weekSugarList = new ArrayList<SugarAnalysisBean>();
			realSugarList = new ArrayList<SugarAnalysisBean>();
			for (int i = 0; i < 7; i++) {
				SugarAnalysisBean sugar = new SugarAnalysisBean();
				weekSugarList.add(sugar);
			}
			// False makes handleJson read month and weekday from weekCalendarAfter, which is set
			// just below.
			isLastWeek = false;
			weekOffset++;
			pathView.SetWeekNatural(selectedYear, selectedMonth, selectedDay, weekOffset);
			weekCalendarAfter = Calendar.getInstance();
			weekCalendarAfter.set(selectedYear, selectedMonth - 1,
					selectedDay);
			weekCalendarAfter.add(Calendar.DATE, weekOffset * 7);
			pathView.SetYMax(weekCalendarAfter, 8, weekCalendarAfter
					.get(Calendar.YEAR), weekCalendarAfter
					.get(Calendar.MONTH) + 1, weekCalendarAfter
					.get(Calendar.DAY_OF_MONTH));
			requestWeekTable();
			requestDetails();
			break;
		// Curve left arrow: runs the same steps as the table left arrow, so both views always
		// share one selected week.
		case R.id.manager_sugar_line_img_left_suger_one:
			--lastoffweek;
			mStrings = new ArrayList<String>();
			mondayStr = getMondayStr(lastoffweek);
			tuesdayStr = getTuesdayStr(lastoffweek);
			wednesdayStr = getWednesdayStr(lastoffweek);
			thursdayStr = getThursdayStr(lastoffweek);
			fridayStr = getFridayStr(lastoffweek);
			saturdayStr = getSaturdayStr(lastoffweek);
			sundayStr = getSundayStr(lastoffweek);
			mStrings.add(mondayStr);
			mStrings.add(tuesdayStr);
			mStrings.add(wednesdayStr);
			mStrings.add(thursdayStr);
			mStrings.add(fridayStr);
			mStrings.add(saturdayStr);
			mStrings.add(sundayStr);
			weekSugarList = new ArrayList<SugarAnalysisBean>();
			realSugarList = new ArrayList<SugarAnalysisBean>();
			for(int i = 0; i < 7; i++){
				SugarAnalysisBean sugar = new SugarAnalysisBean();
				weekSugarList.add(sugar);
			}
			isLastWeek = true;
			weekOffset--;
			pathView.SetWeekNatural(selectedYear, selectedMonth, selectedDay, weekOffset);
			weekCalendarBefore = Calendar.getInstance();
			weekCalendarBefore.set(selectedYear, selectedMonth - 1,
					selectedDay);
			weekCalendarBefore.add(Calendar.DATE, weekOffset * 7);
			pathView.SetYMax(weekCalendarBefore, 8, weekCalendarBefore
					.get(Calendar.YEAR), weekCalendarBefore
					.get(Calendar.MONTH) + 1, weekCalendarBefore
					.get(Calendar.DAY_OF_MONTH));
			requestWeekTable();
			requestDetails();
			break;
		// Curve right arrow: same guard and steps as the table right arrow.
		case R.id.manager_sugar_line_img_right_suger_one:
			if (getSundayStr(0).equals(getSundayStr(lastoffweek))) {
				showToast("所选日期不能超过当前日期！");
				return;
			}
			++lastoffweek;
			mStrings = new ArrayList<String>();
			mondayStr = getMondayStr(lastoffweek);
			tuesdayStr = getTuesdayStr(lastoffweek);
			wednesdayStr = getWednesdayStr(lastoffweek);
			thursdayStr = getThursdayStr(lastoffweek);
			fridayStr = getFridayStr(lastoffweek);
			saturdayStr = getSaturdayStr(lastoffweek);
			sundayStr = getSundayStr(lastoffweek);
			mStrings.add(mondayStr);
			mStrings.add(tuesdayStr);
			mStrings.add(wednesdayStr);
			mStrings.add(thursdayStr);
			mStrings.add(fridayStr);
			mStrings.add(saturdayStr);
			mStrings.add(sundayStr);
			weekSugarList = new ArrayList<SugarAnalysisBean>();
			realSugarList = new ArrayList<SugarAnalysisBean>();
			for (int i = 0; i < 7; i++) {
				SugarAnalysisBean sugar = new SugarAnalysisBean();
				weekSugarList.add(sugar);
			}
			isLastWeek = false;
			weekOffset++;
			pathView.SetWeekNatural(selectedYear, selectedMonth, selectedDay, weekOffset);
			weekCalendarAfter = Calendar.getInstance();
			weekCalendarAfter.set(selectedYear, selectedMonth - 1,
					selectedDay);
			weekCalendarAfter.add(Calendar.DATE, weekOffset * 7);
			pathView.SetYMax(weekCalendarAfter, 8, weekCalendarAfter
					.get(Calendar.YEAR), weekCalendarAfter
					.get(Calendar.MONTH) + 1, weekCalendarAfter
					.get(Calendar.DAY_OF_MONTH));
			requestWeekTable();
			requestDetails();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 请求结果回调
	 */
	@Override
	protected void handleJson(int requestCode, String resultString) {
		super.handleJson(requestCode, resultString);
		super.handleJson(requestCode, resultString);
		switch (requestCode) {
		// Code 1 is the reply to requestDetails and feeds the table.
		case 1:
			Log.i("sss", resultString);
			realSugarList = LogicManager.parseSugarAnalysis(resultString);
			for (SugarAnalysisBean iterable_element : realSugarList) {
				try {
					// Each reading goes into slot weekday-1, so Monday lands at index 0 and Sunday
					// at 6; a later reading for the same weekday replaces an earlier one, and one
					// whose time fails to parse is skipped, leaving an empty slot.
					weekSugarList.set(getWeekDayIndex(iterable_element
							.getTime())-1, iterable_element);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
			}
			// Month (1-based) and Calendar day of week (Sunday=1) are taken from whichever
			// calendar the last arrow click set; before any click this is weekCalendarBefore,
			// which initData set to now.
			int monthsur;
			int dayosur;
			if(isLastWeek){
				monthsur = weekCalendarBefore.get(Calendar.MONTH) + 1;
				dayosur =  weekCalendarBefore.get(Calendar.DAY_OF_WEEK);
			}else {
				monthsur = weekCalendarAfter.get(Calendar.MONTH) + 1;
				dayosur =  weekCalendarAfter.get(Calendar.DAY_OF_WEEK);
			}
			// A new adapter is built on every reply rather than reusing the old one, so it always
			// gets the current lists and labels.
			sugarTableAdapter = new SugarAnalysisAdapter(getApplicationContext(), weekSugarList, monthsur, dayosur, mStrings);
			listView.setAdapter(sugarTableAdapter);
			sugarTableAdapter.notifyDataSetChanged();
			break;
		// Code 2 is the reply to requestWeekTable and feeds the curve.
		case 2:
			try {
				JSONObject jsonObject = new JSONObject(resultString);
				sugarBefore = LogicManager.parseSleepAndSport(jsonObject.optString("sugarBefore"));
				sugarAfter = LogicManager.parseSleepAndSport(jsonObject.optString("sugarAfter"));
				// optDouble yields NaN when sugarBig is absent; NaN fails every comparison below,
				// so ymax keeps its previous value.
				double ymun = jsonObject.optDouble("sugarBig");
				// Rounds the largest reading up to a ten: e.g. 10.0 gives 10, 15 gives 20, 25.5
				// gives 30, and anything above 30 gives 40.
				if (ymun <= 10.0) {
					 ymax = 10;
				} else if (ymun >10.0 && ymun<= 20) {
					ymax = 20;
				}else if (ymun > 20.0 && ymun <= 30) {
					ymax = 30;
				}else if (ymun > 30) {
					ymax = 40;
				}
				refreshChart();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		default:
			break;
		}
		

	}

	@Override
	protected void initData() {
		//传入参数
		clientId = this.getIntent().getIntExtra("clientId", 0);
		clientPhone = this.getIntent().getStringExtra("clientPhone");
		//血糖数据
		weekSugarList = new ArrayList<SugarAnalysisBean>();
		realSugarList = new ArrayList<SugarAnalysisBean>();
		for(int i = 0; i < 7; i++){
			SugarAnalysisBean sugar = new SugarAnalysisBean();
			weekSugarList.add(sugar);
		}
		// The time zone is set on todayCalendar after getInstance, so the selected year, month and
		// day are read in GMT+8.
		todayCalendar = Calendar.getInstance();
		// Set to now so that the first code 1 reply, with isLastWeek still true, has a calendar to
		// read before any arrow is clicked.
		weekCalendarBefore = Calendar.getInstance();
		todayCalendar
				.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		selectedYear = todayCalendar.get(Calendar.YEAR);
		selectedMonth = todayCalendar.get(Calendar.MONTH) + 1;
		selectedDay = todayCalendar.get(Calendar.DAY_OF_MONTH);
		sugarBefore = new ArrayList<DeepAndSportBean>();
		sugarAfter = new ArrayList<DeepAndSportBean>();
		legend = new ArrayList<Integer>();
		point = new ArrayList<>();
		dynamicsBefore = new ArrayList<>();
		dynamicsAfter = new ArrayList<>();
		mStrings = new ArrayList<String>();
		//屏幕宽度
		screenWidth =  SPHelper.make(getApplicationContext()).getIntData("width", 0);
		screenHeight =  SPHelper.make(getApplicationContext()).getIntData("height", 0);
		
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	protected void initExtras() {
		
	}

	/**
	 * 控件初始化
	 */
	protected void initViews() {
		//控件初始化
		//图表
		pathView = (ManagePathViewone) findViewById(R.id.activity_manage_sugar_analysis_pathview_one);
		imgLeftTable = (ImageView) findViewById(R.id.manager_sugar_analysis_img_left_suger_one);
		imgRightTable = (ImageView) findViewById(R.id.manager_sugar_analysis_img_right_suger_one);
		imgLeftLine = (ImageView) findViewById(R.id.manager_sugar_line_img_left_suger_one);
		imgRightLine = (ImageView) findViewById(R.id.manager_sugar_line_img_right_suger_one);
		
		//表格
		listView = (HorizontialListView) findViewById(R.id.manager_sugar_analysis_lv_one);
		
		switchTextView = (TextView) findViewById(R.id.activity_blood_sugar_tv_switch);
		tableContainer = (RelativeLayout) findViewById(R.id.activity_blood_sugar_rl_table_content);
		lineContainer = (LinearLayout) findViewById(R.id.activity_blood_sugar_ll_line_content);
		// Starts on the table view, matching isMchart = true.
		lineContainer.setVisibility(View.GONE);
		tableContainer.setVisibility(View.VISIBLE);
		
		
		//添加点击监听
		switchTextView.setOnClickListener(this);
		imgLeftTable.setOnClickListener(this);
		imgRightTable.setOnClickListener(this);
		imgLeftLine.setOnClickListener(this);
		imgRightLine.setOnClickListener(this);
		
		//配置pathView
		pathView.SetFlag(2);
		pathView.SetColor(getApplicationContext(),
				R.color.line_color_weight,
				R.color.text_light, R.color.line_color_weight,
				R.color.text_light, R.color.grey, R.color.goal,
				R.color.red);
		pathView.SetAllPaint(getApplicationContext(), legend);
		pathView.SetYMax(todayCalendar, 8, selectedYear, selectedMonth,
				selectedDay);
		pathView.SetWeekNatural(selectedYear, selectedMonth, selectedDay, weekOffset);
		pathView.postInvalidate();
		pathView.SetUnit("");
		//屏幕宽度
		pathView.SetRight(screenWidth);
		// Chooses the left margin and paint sizes by screen width; a width above 1080 matches no
		// branch, so SetLeft and SetPaint are not called for it.
		if (screenWidth <= 480) {
			pathView.SetLeft(50);
			pathView.SetPaint(this, 15, 50, 150);
		} else if(screenWidth > 480 && screenWidth<= 640){
			pathView.SetLeft(50);
			pathView.SetPaint(this, 15, 50, 150);
		}else if (screenWidth > 640 && screenWidth <= 720) {
			pathView.SetLeft(80);
			pathView.SetPaint(this, 20, 50, 150);
		}else if (screenWidth > 720 && screenWidth<=960) {
			pathView.SetLeft(100);
			pathView.SetPaint(this, 25, 50, 150);
		}else if (screenWidth > 960 && screenWidth<=1080) {
			pathView.SetLeft(100);
			pathView.SetPaint(this, 30, 50, 150);
		}

		// Draws the empty chart at first, since sugarBefore and sugarAfter are still empty lists
		// and ymax is 10.
		refreshChart();
		// Labels for the current week, since lastoffweek is still 0 here.
		mondayStr = getMondayStr(lastoffweek);
		tuesdayStr = getTuesdayStr(lastoffweek);
		wednesdayStr = getWednesdayStr(lastoffweek);
		thursdayStr = getThursdayStr(lastoffweek);
		fridayStr = getFridayStr(lastoffweek);
		saturdayStr = getSaturdayStr(lastoffweek);
		sundayStr = getSundayStr(lastoffweek);
		mStrings.add(mondayStr);
		mStrings.add(tuesdayStr);
		mStrings.add(wednesdayStr);
		mStrings.add(thursdayStr);
		mStrings.add(fridayStr);
		mStrings.add(saturdayStr);
		mStrings.add(sundayStr);
	}
	/**
	 * 获取一周血糖数据
	 */
	public void requestWeekTable(){
		// Sent with request code 2, so its reply draws the curve in handleJson.
		showProgressDialog();
		RequestParams params = new RequestParams();
		params.put("cid",clientId + "");
		params.put("mobile", clientPhone);
		params.put("beginDate", getNumberWeekFirstDay());
		params.put("endDate", getNumberWeekLastDay());
		sendRequest("https://facade.service.example/tgMonitoring_queryBloodSugarWeek.do", params,2);
	}
	
	/**
	 * 血糖详情
	 */
	public void requestDetails(){
		// Sent with request code 1, so its reply fills the table in handleJson; both requests use
		// the same week range from weekOffset.
		showProgressDialog();
		RequestParams params = new RequestParams();
		params.put("cid",clientId + "");
		params.put("mobile", clientPhone);
		params.put("beginDate", getNumberWeekFirstDay());
		params.put("endDate", getNumberWeekLastDay());
		sendRequest("https://facade.service.example/tgMonitoring_queryBloodSugarDetailInfo.do", params,1);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_blood_sugar_layout_old);
		// The views must exist before the requests are sent, because the reply handler writes to
		// listView and pathView.
		initialize();
		initViews();
		requestWeekTable();
		requestDetails();
		
	}
	/**
	 * 绘制点
	 */
	  public void refreshChart() {
		  // Gives the chart the current ymax, then rebuilds every series from sugarBefore and
		  // sugarAfter. Clearing the shared lists first stops repeated calls from stacking
		  // duplicate series or colours.
		  pathView.setXCount(ymax, 0, 10);
          pathView.setXRightCount(200, 0);
          dynamicsBefore.clear();
          dynamicsAfter.clear();
          point.clear();
          legend.clear();
          // A series and its colour are added only when it has readings, so legend and point keep
          // the same length and order; with both empty the chart gets no series.
          if (sugarBefore.size() != 0) {
			legend.add(R.color.manager_sugar_breAfter);
			for (DeepAndSportBean iterable_element : sugarBefore) {
				DynamicTrendPointBean dynamic = new DynamicTrendPointBean();
				BigDecimal bd = new BigDecimal(iterable_element.getTypeval());
				// Rounds each reading half-up to one decimal before drawing, e.g. 6.96 becomes
				// 7.0.
				bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
				dynamic.setData(bd.floatValue());
				dynamic.setDate(iterable_element.getTestDate());
				dynamicsBefore.add(dynamic);
			}
			point.add(dynamicsBefore);
		  }
          if (sugarAfter.size() != 0) {
        	  legend.add(R.color.manager_sugar_breBefore);
        	  for (DeepAndSportBean iterable_element : sugarAfter) {
        		  DynamicTrendPointBean dynamicAfter = new DynamicTrendPointBean();
        		  BigDecimal bd = new BigDecimal(iterable_element.getTypeval());
        		  bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        		  dynamicAfter.setData(bd.floatValue());
        		  dynamicAfter.setDate(iterable_element.getTestDate());
        		  dynamicsAfter.add(dynamicAfter);
			}
        	  point.add(dynamicsAfter);
		  }
          // The legend list is passed again after it has been refilled, so the colours match the
          // series that were just added.
          pathView.SetAllPaint(getApplicationContext(), legend);
          pathView.setType(0);
          pathView.SetAllData(point);
          pathView.postInvalidate();
        }
	  
}

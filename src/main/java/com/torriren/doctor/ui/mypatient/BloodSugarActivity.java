/*
 * Shows one patient's blood-sugar readings for a single Monday-to-Sunday week, either as a
 * seven-column table or as a two-series line chart, and lets the user page between weeks.
 * initVariable seeds the shared state and setViews wires the views, then onCreate sends two GET
 * requests for the week's date range. In handleJson, request code 1 fills seven day slots for the
 * table adapter, and code 2 parses the two chart series and their peak before InitPathView redraws
 * the chart. The arrow buttons move the week offsets nowWeek and weekofday together, rebuild the
 * day labels and slots, then request both data sets again.
 */
package com.torriren.doctor.ui.mypatient;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.torriren.doctor.utils.SPHelper;
import com.torriren.doctor.view.HorizontialListView;
import com.torriren.doctor.view.ManagePathViewone;
import com.ixvivel.struct2.http.core.AjaxParams;
import com.ixvivel.struct2.http.entityhandle.HttpExceptionResult;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class BloodSugarActivity extends BaseActivity {
    private LinearLayout llLineContent;
    private RelativeLayout rlTableContent;
    private ImageView imgright;
    private ImageView lineRight;
    private ImageView lineLeft;
    private ManagePathViewone pathView;
    private ImageView imgleft;
    private HorizontialListView lv;
    /**
     * Seven slots, Monday at index 0 to Sunday at index 6. They are pre-filled with blank beans so
     * handleJson can place each reading by weekday with set().
     */
    private List<SugarAnalysisBean> list;
    // 记录点击次数
    private int nowWeek = 0;
    private Calendar cal;
    private Calendar calLeft;
    /**
     * Picks which shifted calendar handleJson reads for the table header. It is true until the
     * first right-arrow click, so the first load reads calLeft, which holds the current date.
     */
    private boolean isLeft = true;
    private Calendar calRight;
    private int year;
    private int month;
    private int day;
    private List<DeepAndSportBean> listEmpty;
    private List<DeepAndSportBean> listFull;
    /**
     * Colour resource ids for the chart series, kept index-aligned with allData by InitPathView.
     */
    private ArrayList<Integer> colors;
    private SugarAnalysisAdapter adapter;
    /**
     * One inner list per non-empty chart series. InitPathView clears and refills it rather than
     * replacing it.
     */
    public ArrayList<ArrayList<DynamicTrendPointBean>> allData;
    private ArrayList<DynamicTrendPointBean> dataEmpty;
    private ArrayList<DynamicTrendPointBean> dataFull;
    private String monday;
    private String tuesday;
    private String wednesday;
    private String thursday;
    private String friday;
    private String saturday;
    private String sunday;
    /**
     * Week offset used for the dd/MM day labels (0 is the current week, -1 the week before). It
     * always moves together with nowWeek.
     */
    private int weekofday = 0;
    /**
     * The seven dd/MM labels of the shown week in Monday-to-Sunday order, passed to the table
     * adapter.
     */
    private List<String> dayweek;
    private List<SugarAnalysisBean> requestList;
//  病人ID和电话
    private int clientId;
    private String clientPhone;
    /**
     * The 480 here is overwritten in initVariable by the stored screen width.
     */
    private int width = 480;
    private int height;
    /**
     * Top of the chart scale: 10, 20, 30 or 40, picked from the peak reading in handleJson case 2.
     */
    private int maxValue = 10;
    private TextView tvSwitch;
    /**
     * True while the table is visible. It flips on each click of the switch text.
     */
    private boolean isTable = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setViews looks up its views. The two requests come last
        // because they read clientId and clientPhone, and their responses write into list and the
        // chart.
        setContentViewRes(R.layout.activity_blood_sugar_layout);
        dismissTop();// 隐藏头部控件
        setViews();
        requestWeekData();
        requestWeekDetail();
    }

    @Override
    protected void initVariable() {
        // The fields set here are read by setViews and both request methods, so this must have run
        // before them.
        clientId = getIntent().getIntExtra("clientId", 0);
        clientPhone = getIntent().getStringExtra("clientPhone");
        list = new ArrayList<SugarAnalysisBean>();
        requestList = new ArrayList<SugarAnalysisBean>();
        // Seeding seven blank beans keeps the index range 0..6 valid for list.set in handleJson,
        // even for days with no reading.
        for (int i = 0; i < 7; i++) {
            SugarAnalysisBean b = new SugarAnalysisBean();
            list.add(b);
        }
        cal = Calendar.getInstance();
        calLeft = Calendar.getInstance();
        // Setting the zone before the get calls makes year, month and day the date in GMT+8. month
        // is kept 1-based, so later Calendar.set calls subtract 1.
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH) + 1;
        day = cal.get(Calendar.DAY_OF_MONTH);
        listEmpty = new ArrayList<DeepAndSportBean>();
        listFull = new ArrayList<DeepAndSportBean>();
        colors = new ArrayList<Integer>();
        allData = new ArrayList<ArrayList<DynamicTrendPointBean>>();
        dataEmpty = new ArrayList<DynamicTrendPointBean>();
        dataFull = new ArrayList<DynamicTrendPointBean>();
        dayweek = new ArrayList<String>();
        // Passes 0 as the default, so with nothing stored the width is 0 and the first margin
        // branch in setViews applies.
        width = SPHelper.make(getApplicationContext()).getIntData("width", 0);
        height= SPHelper.make(getApplicationContext()).getIntData("height", 0);
    }

    @Override
    protected void setTitleViews() {
    }

    @Override
    protected void setViews() {
        pathView = (ManagePathViewone) findViewById(R.id.activity_manage_sugar_analysis_pathview_one);
        imgleft = (ImageView) findViewById(R.id.manager_sugar_analysis_img_left_suger_one);
        imgright = (ImageView) findViewById(R.id.manager_sugar_analysis_img_right_suger_one);
        lineLeft = (ImageView) findViewById(R.id.manager_sugar_line_img_left_suger_one);
        lineRight = (ImageView) findViewById(R.id.manager_sugar_line_img_right_suger_one);
        lv = (HorizontialListView) findViewById(R.id.manager_sugar_analysis_lv_one);
        tvSwitch = (TextView) findViewById(R.id.activity_blood_sugar_tv_switch);
        rlTableContent = (RelativeLayout) findViewById(R.id.activity_blood_sugar_rl_table_content);
        llLineContent = (LinearLayout) findViewById(R.id.activity_blood_sugar_ll_line_content);
//      默认显示表格
        llLineContent.setVisibility(View.GONE);
        rlTableContent.setVisibility(View.VISIBLE);
        tvSwitch.setOnClickListener(this);
        imgleft.setOnClickListener(this);
        imgright.setOnClickListener(this);
        lineLeft.setOnClickListener(this);
        lineRight.setOnClickListener(this);
        pathView.SetFlag(2);
        pathView.SetColor(getApplicationContext(),
                R.color.line_color_weight, R.color.text_light,
                R.color.line_color_weight, R.color.text_light,
                R.color.grey, R.color.goal, R.color.red);
        pathView.SetAllPaint(getApplicationContext(), colors);
        // At start the scale is set from the current date. Each arrow click calls this again with
        // a calendar shifted by whole weeks.
        pathView.SetYMax(cal, 8, year, month, day);
        pathView.SetWeekNatural(year, month, day, nowWeek);
        pathView.postInvalidate();
        pathView.SetUnit("");
//        设置 PathView 的 间距
        pathView.SetRight(width);
//        第一种 " width <= 480  2"
        if (width <= 480) {
            pathView.SetLeft(50);
            pathView.SetPaint(this, 15, 50, 150);
        }
//        第二种"width > 480 && width <= 640 3
        else if (width > 480 && width <= 640) {
            pathView.SetLeft(50);
            pathView.SetPaint(this, 15, 50, 150);
        }
//         第三种"width > 640 && width <= 720  4
        else if (width > 640 && width <= 720) {
            pathView.SetLeft(80);
            pathView.SetPaint(this, 20, 50, 150);
        }
//         第四种" width > 720 && width <= 960  5
        else if (width > 720 && width <= 960) {
            pathView.SetLeft(100);
            pathView.SetPaint(this, 25, 50, 150);
        }
//         第五种"width > 960 && width <= 1080  6
        else if (width > 960 && width <= 1080) {
            pathView.SetLeft(100);
            pathView.SetPaint(this, 30, 50, 150);
        }
        // listEmpty and listFull are still empty here, so this draws the axes with no series until
        // the code 2 response arrives.
        InitPathView();
        // weekofday is 0 here, so the labels are for the current week.
        monday = getmonday(weekofday);
        tuesday = gettuesday(weekofday);
        wednesday = getwednesday(weekofday);
        thursday = getthursday(weekofday);
        friday = getfriday(weekofday);
        saturday = getsaturday(weekofday);
        sunday = getsunday(weekofday);
        dayweek.add(monday);
        dayweek.add(tuesday);
        dayweek.add(wednesday);
        dayweek.add(thursday);
        dayweek.add(friday);
        dayweek.add(saturday);
        dayweek.add(sunday);
    }

    @Override
    protected void doClickAction(int viewId) {
        super.doClickAction(viewId);
        switch (viewId) {
            // The switch text and icon name the view the user would switch to. Bounds are set
            // because setCompoundDrawables draws a drawable only at the bounds it already has.
            case R.id.activity_blood_sugar_tv_switch:
                if(isTable){
                    isTable = false;
                    llLineContent.setVisibility(View.VISIBLE);
                    rlTableContent.setVisibility(View.GONE);
                    tvSwitch.setText("数值");
                    Drawable imgIcon = getResources().getDrawable(R.drawable.ic_case_table_icon);
                    imgIcon.setBounds(0, 0, imgIcon.getMinimumWidth(), imgIcon.getMinimumHeight());
                    tvSwitch.setCompoundDrawables(imgIcon, null, null,null);
                }else{
                    isTable = true;
                    llLineContent.setVisibility(View.GONE);
                    rlTableContent.setVisibility(View.VISIBLE);
                    tvSwitch.setText("曲线图");
                    Drawable imgIcon = getResources().getDrawable(R.drawable.ic_case_line_icon);
                    imgIcon.setBounds(0, 0, imgIcon.getMinimumWidth(), imgIcon.getMinimumHeight());
                    tvSwitch.setCompoundDrawables(imgIcon, null, null,null);
                }
                break;
            case R.id.manager_sugar_analysis_img_left_suger_one:
                // Previous week. The label offset, the day slots and nowWeek must all change
                // before the two requests, because getpastweekfirst reads nowWeek and handleJson
                // writes into list and passes dayweek.
                weekofday = weekofday - 1;
                dayweek = new ArrayList<String>();
                monday = getmonday(weekofday);
                tuesday = gettuesday(weekofday);
                wednesday = getwednesday(weekofday);
                thursday = getthursday(weekofday);
                friday = getfriday(weekofday);
                saturday = getsaturday(weekofday);
                sunday = getsunday(weekofday);
                dayweek.add(monday);
                dayweek.add(tuesday);
                dayweek.add(wednesday);
                dayweek.add(thursday);
                dayweek.add(friday);
                dayweek.add(saturday);
                dayweek.add(sunday);
                // A fresh seven-slot list is built instead of clearing the old one, so the adapter
                // built from the old list keeps its own list object.
                list = new ArrayList<SugarAnalysisBean>();
                requestList = new ArrayList<SugarAnalysisBean>();
                for (int i = 0; i < 7; i++) {
                    SugarAnalysisBean b = new SugarAnalysisBean();
                    list.add(b);
                }
                // 获取左右两边标志
                isLeft = true;
                nowWeek -= 1;
                pathView.SetWeekNatural(year, month, day, nowWeek);
                calLeft = Calendar.getInstance();
                // month - 1 turns the stored 1-based month into Calendar's 0-based month. Adding
                // nowWeek * 7 days keeps today's weekday: nowWeek = -2 moves back exactly 14 days.
                calLeft.set(year, month - 1, day);
                calLeft.add(Calendar.DATE, nowWeek * 7);
                pathView.SetYMax(calLeft, 8, calLeft.get(Calendar.YEAR),
                        calLeft.get(Calendar.MONTH) + 1,
                        calLeft.get(Calendar.DAY_OF_MONTH));
                requestWeekData();
                requestWeekDetail();
                break;
            case R.id.manager_sugar_analysis_img_right_suger_one:
                // The labels are equal when weekofday is 0, so paging past the current week is
                // refused and no request is sent.
                if (getsunday(0).equals(getsunday(weekofday))) {
                    showToast("所选日期不能超过当前日期！");
                } else {
                    weekofday = weekofday + 1;
                    dayweek = new ArrayList<String>();
                    monday = getmonday(weekofday);
                    tuesday = gettuesday(weekofday);
                    wednesday = getwednesday(weekofday);
                    thursday = getthursday(weekofday);
                    friday = getfriday(weekofday);
                    saturday = getsaturday(weekofday);
                    sunday = getsunday(weekofday);
                    dayweek.add(monday);
                    dayweek.add(tuesday);
                    dayweek.add(wednesday);
                    dayweek.add(thursday);
                    dayweek.add(friday);
                    dayweek.add(saturday);
                    dayweek.add(sunday);
                    list = new ArrayList<SugarAnalysisBean>();
                    requestList = new ArrayList<SugarAnalysisBean>();
                    for (int i = 0; i < 7; i++) {
                        SugarAnalysisBean b = new SugarAnalysisBean();
                        list.add(b);
                    }
					/* 获取左右两边标志 */
                    isLeft = false;
                    nowWeek += 1;
                    pathView.SetWeekNatural(year, month, day, nowWeek);
                    calRight = Calendar.getInstance();
                    calRight.set(year, month - 1, day);
                    calRight.add(Calendar.DATE, nowWeek * 7);
                    pathView.SetYMax(calRight, 8, calRight.get(Calendar.YEAR),
                            calRight.get(Calendar.MONTH) + 1,
                            calRight.get(Calendar.DAY_OF_MONTH));
                    requestWeekData();
                    requestWeekDetail();
                }
                break;
            // The chart's left arrow repeats the table's left-arrow steps. Both views share
            // weekofday and nowWeek, so paging in one also moves the other.
            case R.id.manager_sugar_line_img_left_suger_one:
                weekofday = weekofday - 1;
                dayweek = new ArrayList<String>();
                monday = getmonday(weekofday);
                tuesday = gettuesday(weekofday);
                wednesday = getwednesday(weekofday);
                thursday = getthursday(weekofday);
                friday = getfriday(weekofday);
                saturday = getsaturday(weekofday);
                sunday = getsunday(weekofday);
                dayweek.add(monday);
                dayweek.add(tuesday);
                dayweek.add(wednesday);
                dayweek.add(thursday);
                dayweek.add(friday);
                dayweek.add(saturday);
                dayweek.add(sunday);
                list = new ArrayList<SugarAnalysisBean>();
                requestList = new ArrayList<SugarAnalysisBean>();
                for (int i = 0; i < 7; i++) {
                    SugarAnalysisBean b = new SugarAnalysisBean();
                    list.add(b);
                }
                // 获取左右两边标志
                isLeft = true;
                nowWeek -= 1;
                pathView.SetWeekNatural(year, month, day, nowWeek);
                calLeft = Calendar.getInstance();
                calLeft.set(year, month - 1, day);
                calLeft.add(Calendar.DATE, nowWeek * 7);
                pathView.SetYMax(calLeft, 8, calLeft.get(Calendar.YEAR),
                        calLeft.get(Calendar.MONTH) + 1,
                        calLeft.get(Calendar.DAY_OF_MONTH));
                requestWeekData();
                requestWeekDetail();
                break;
            // Same guard and steps as the table's right arrow.
            case R.id.manager_sugar_line_img_right_suger_one:
                if (getsunday(0).equals(getsunday(weekofday))) {
                    showToast("所选日期不能超过当前日期！");
                } else {
                    weekofday = weekofday + 1;
                    dayweek = new ArrayList<String>();
                    monday = getmonday(weekofday);
                    tuesday = gettuesday(weekofday);
                    wednesday = getwednesday(weekofday);
                    thursday = getthursday(weekofday);
                    friday = getfriday(weekofday);
                    saturday = getsaturday(weekofday);
                    sunday = getsunday(weekofday);
                    dayweek.add(monday);
                    dayweek.add(tuesday);
                    dayweek.add(wednesday);
                    dayweek.add(thursday);
                    dayweek.add(friday);
                    dayweek.add(saturday);
                    dayweek.add(sunday);
                    list = new ArrayList<SugarAnalysisBean>();
                    requestList = new ArrayList<SugarAnalysisBean>();
                    for (int i = 0; i < 7; i++) {
                        SugarAnalysisBean b = new SugarAnalysisBean();
                        list.add(b);
                    }
					/* 获取左右两边标志 */
                    isLeft = false;
                    nowWeek += 1;
                    pathView.SetWeekNatural(year, month, day, nowWeek);
                    calRight = Calendar.getInstance();
                    calRight.set(year, month - 1, day);
                    calRight.add(Calendar.DATE, nowWeek * 7);
                    pathView.SetYMax(calRight, 8, calRight.get(Calendar.YEAR),
                            calRight.get(Calendar.MONTH) + 1,
                            calRight.get(Calendar.DAY_OF_MONTH));
                    requestWeekData();
                    requestWeekDetail();
                }
                break;
            default:
                break;
        }
    }

    /* 点击按钮改变日期使用的方法 */
    public void requestWeekData() {
        // Sent with request code 2, so handleJson case 2 parses this response into the chart
        // series. beginDate and endDate are the Monday and Sunday of the week chosen by nowWeek,
        // in yyyy-MM-dd.
        showLoading();
        AjaxParams params = new AjaxParams();
        params.put("cid", String.valueOf(clientId));
        params.put("mobile", clientPhone);
        params.put("beginDate", getpastweekfirst());
        params.put("endDate", getpastweeklast());
        httpRequest.get("https://203.0.113.10:8090/facade/tgMonitoring_queryBloodSugarWeek.do?mobileType=android",
                params, callBack, 2);
    }

    /**
     * 每次点击更换日期应获取的数据
     */
    public void requestWeekDetail() {
        // Sent with request code 1 for the same date range, so handleJson case 1 turns this
        // response into the seven table columns.
        showLoading();
        AjaxParams params = new AjaxParams();
        params.put("cid", String.valueOf(clientId));
        params.put("mobile", clientPhone);
        params.put("beginDate", getpastweekfirst());
        params.put("endDate", getpastweeklast());
        httpRequest.get("https://203.0.113.10:8090/facade/tgMonitoring_queryBloodSugarDetailInfo.do?mobileType=android",
                params, callBack, 1);

    }

    @Override
    protected void handleJson(int requestCode, String jsonString) {
        super.handleJson(requestCode, jsonString);
        super.handleJson(requestCode, jsonString);
        switch (requestCode) {
            case 1:// 页面加载获取的值
                System.out.println("---监测_jsonString:->>" + jsonString);
                // Each parsed bean replaces the blank slot for its weekday. A bean whose time
                // cannot be parsed throws ParseException and is skipped, so its slot stays blank.
                requestList = LogicManager.parseSugarAnalysis(jsonString);
                for (SugarAnalysisBean b : requestList) {
                    try {
                        list.set(dayForWeek(b.getTime()) - 1, b);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                int month;
                int weekDay;
                // Both calendars are today shifted by whole weeks, so weekDay is always today's
                // Calendar weekday (Sunday = 1). Only month follows the shifted date.
                if (isLeft) {
                    month = calLeft.get(Calendar.MONTH) + 1;
                    weekDay = calLeft.get(Calendar.DAY_OF_WEEK);
                } else {
                    month = calRight.get(Calendar.MONTH) + 1;
                    weekDay = calRight.get(Calendar.DAY_OF_WEEK);
                }
                // A new adapter is built for every response, with the rebuilt slots and labels of
                // the current week.
                adapter = new SugarAnalysisAdapter(getApplicationContext(),
                        list, month, weekDay, dayweek);
                lv.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                break;
            case 2:// 获取一周数据之后
                try {
                    JSONObject obj = new JSONObject(jsonString);
                    // sugarBefore becomes the first chart series and sugarAfter the second, once
                    // InitPathView runs.
                    listEmpty = LogicManager.parseSugarMonth(obj
                            .optString("sugarBefore"));
                    listFull = LogicManager.parseSugarMonth(obj
                            .optString("sugarAfter"));
                    // optDouble returns NaN when sugarBig is missing. Every comparison with NaN is
                    // false, so maxValue then keeps its previous value.
                    double maxSugar = obj.optDouble("sugarBig");
                    // The peak is rounded up to a multiple of 10 and capped at 40: 14.2 gives 20,
                    // 30 gives 30, and 35 gives 40.
                    if (maxSugar <= 10) {
                        maxValue = 10;
                    } else if (maxSugar > 10 && maxSugar <= 20) {
                        maxValue = 20;
                    } else if (maxSugar > 20 && maxSugar <= 30) {
                        maxValue = 30;
                    } else if (maxSugar > 30) {
                        maxValue = 40;
                    }
                    InitPathView();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Raises maxValue to the truncated reading when the reading is above it: 12.7 with maxValue 10
     * gives 12. A zero reading adds no point, and a non-zero one is appended with " 00:00:00"
     * after the bean's time.
     */
    public void addList(List<DeepAndSportBean> list, double d,
                        SugarAnalysisBean b) {
        if (d > maxValue) {
            maxValue = (int) d;
        }
        if (d != 0) {
            DeepAndSportBean bean = new DeepAndSportBean();
            bean.setTestDate(b.getTime() + " 00:00:00");
            bean.setTypeval(d);
            list.add(bean);

        }
    }

    /**
     * Rebuilds the chart from listEmpty and listFull and the current maxValue, then asks the view
     * to redraw. It runs once from setViews and after each code 2 response.
     */
    public void InitPathView() {
//        设置Y轴座标
        pathView.setXCount(maxValue, 0, 10);
        pathView.setXRightCount(200, 0);
        // allData holds these same two list objects, so clearing them before refilling keeps no
        // points from the previous week.
        dataEmpty.clear();
        dataFull.clear();
        allData.clear();
        colors.clear();// 初始化集合
        // Each non-empty series adds one colour and one inner list in the same order, so
        // colors.get(i) matches allData.get(i). When listEmpty is empty, listFull takes index 0.
        if (listEmpty.size() != 0) {
            colors.add(R.color.manager_sugar_breAfter);
            for (DeepAndSportBean b : listEmpty) {
                DynamicTrendPointBean bean = new DynamicTrendPointBean();
                // new BigDecimal(double) keeps the exact binary value, and HALF_UP then rounds to
                // one decimal: 6.25 gives 6.3.
                BigDecimal bd = new BigDecimal(b.getTypeval());
                bean.setData(bd.setScale(1, BigDecimal.ROUND_HALF_UP)
                        .floatValue());
                bean.setDate(b.getTestDate());
                dataEmpty.add(bean);
            }
            allData.add(dataEmpty);
        }
        if (listFull.size() != 0) {
            colors.add(R.color.manager_sugar_breBefore);
            for (DeepAndSportBean b : listFull) {
                DynamicTrendPointBean bean = new DynamicTrendPointBean();
                BigDecimal bd = new BigDecimal(b.getTypeval());
                bean.setData(bd.setScale(1, BigDecimal.ROUND_HALF_UP)
                        .floatValue());
                bean.setDate(b.getTestDate());
                dataFull.add(bean);
            }
            allData.add(dataFull);
        }
        // The colours are handed over before the data so both follow the same series order.
        // postInvalidate schedules the redraw instead of drawing at once.
        pathView.SetAllPaint(getApplicationContext(), colors);
        pathView.setType(0);
        pathView.SetAllData(allData);
        pathView.postInvalidate();
    }

    /**
     * Converts Calendar's weekday (Sunday = 1) to Monday = 1 through Sunday = 7, then steps back
     * to Monday. On a Wednesday, dayofweek is 3 and nowWeek = -1 gives an add of -2 - 7 = -9,
     * which is the previous week's Monday.
     */
    private String getpastweekfirst() {
        Calendar c = Calendar.getInstance();
        int dayofweek = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayofweek == 0)
            dayofweek = 7;
        c.add(Calendar.DATE, -dayofweek + 1 + nowWeek * 7);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String last = sdf.format(c.getTime());
        return last;
    }

    /**
     * Same weekday conversion, but it steps forward to Sunday. On a Wednesday the add is -3 + 7 =
     * 4 days, plus nowWeek * 7.
     */
    private String getpastweeklast() {
        Calendar c = Calendar.getInstance();
        int dayofweek = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayofweek == 0)
            dayofweek = 7;
        c.add(Calendar.DATE, -dayofweek + 7 + nowWeek * 7);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String last = sdf.format(c.getTime());
        return last;
    }

    /*
     * 用格式为yyyy-MM-dd的格式化器解析传入的日期，
     * 返回该日期在一周中的第几天（周一为1，周日为7）
     */
    public static int dayForWeek(String pTime) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(format.parse(pTime));
        int dayForWeek = 0;
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            dayForWeek = 7;
        } else {
            dayForWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
        }
        return dayForWeek;
    }

    /**
     * Gives the dd/MM label of the Monday that is weeks weeks from the current week. On a Sunday,
     * dayofweek becomes 7 and the add is -6, so Sunday counts as the last day of its week.
     */
    public static String getmonday(int weeks) {
        Calendar c = Calendar.getInstance();
        int dayofweek = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayofweek == 0)
            dayofweek = 7;
        c.add(Calendar.DATE, -dayofweek + 1 + weeks * 7);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");
        String monday = sdf.format(c.getTime());
        return monday;
    }

    /**
     * Each later weekday method starts from the same Monday and adds one more single day per step:
     * one for Tuesday, up to six for Sunday.
     */
    public static String gettuesday(int weeks) {
        Calendar c = Calendar.getInstance();
        int dayofweek = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayofweek == 0)
            dayofweek = 7;
        c.add(Calendar.DATE, -dayofweek + 1 + weeks * 7);
        c.add(Calendar.DATE, 1);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");
        String tuesday = sdf.format(c.getTime());
        return tuesday;
    }

    public static String getwednesday(int weeks) {
        Calendar c = Calendar.getInstance();
        int dayofweek = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayofweek == 0)
            dayofweek = 7;
        c.add(Calendar.DATE, -dayofweek + 1 + weeks * 7);
        c.add(Calendar.DATE, 1);
        c.add(Calendar.DATE, 1);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");
        String wednesday = sdf.format(c.getTime());
        return wednesday;
    }

    public static String getthursday(int weeks) {
        Calendar c = Calendar.getInstance();
        int dayofweek = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayofweek == 0)
            dayofweek = 7;
        c.add(Calendar.DATE, -dayofweek + 1 + weeks * 7);
        c.add(Calendar.DATE, 1);
        c.add(Calendar.DATE, 1);
        c.add(Calendar.DATE, 1);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");
        String thursday = sdf.format(c.getTime());
        return thursday;
    }

    public static String getfriday(int weeks) {
        Calendar c = Calendar.getInstance();
        int dayofweek = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayofweek == 0)
            dayofweek = 7;
        c.add(Calendar.DATE, -dayofweek + 1 + weeks * 7);
        c.add(Calendar.DATE, 1);
        c.add(Calendar.DATE, 1);
        c.add(Calendar.DATE, 1);
        c.add(Calendar.DATE, 1);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");
        String friday = sdf.format(c.getTime());
        return friday;
    }

    public static String getsaturday(int weeks) {
        Calendar c = Calendar.getInstance();
        int dayofweek = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayofweek == 0)
            dayofweek = 7;
        c.add(Calendar.DATE, -dayofweek + 1 + weeks * 7);
        c.add(Calendar.DATE, 1);
        c.add(Calendar.DATE, 1);
        c.add(Calendar.DATE, 1);
        c.add(Calendar.DATE, 1);
        c.add(Calendar.DATE, 1);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");
        String saturday = sdf.format(c.getTime());
        return saturday;
    }

    /**
     * Besides feeding the last label, it supplies the comparison used by the right-arrow guard in
     * doClickAction.
     */
    public static String getsunday(int weeks) {
        Calendar c = Calendar.getInstance();
        int dayofweek = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayofweek == 0)
            dayofweek = 7;
        c.add(Calendar.DATE, -dayofweek + 1 + weeks * 7);
        c.add(Calendar.DATE, 1);
        c.add(Calendar.DATE, 1);
        c.add(Calendar.DATE, 1);
        c.add(Calendar.DATE, 1);
        c.add(Calendar.DATE, 1);
        c.add(Calendar.DATE, 1);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");
        String sunday = sdf.format(c.getTime());
        return sunday;
    }

    public List<DeepAndSportBean> getListEmpty() {
        return listEmpty;
    }

    /**
     * Replaces the list that InitPathView reads for the first series. It shows only after the next
     * InitPathView call.
     */
    public void setListEmpty(List<DeepAndSportBean> listEmpty) {
        this.listEmpty = listEmpty;
    }

    public List<DeepAndSportBean> getListFull() {
        return listFull;
    }

    /**
     * Replaces the list that InitPathView reads for the second series. It also takes effect only
     * on the next redraw.
     */
    public void setListFull(List<DeepAndSportBean> listFull) {
        this.listFull = listFull;
    }

    @Override
    public void handleNetErr(int requestCode, int errorCode) {
        super.handleNetErr(requestCode, errorCode);
        dismissLoading();
        if (errorCode == HttpExceptionResult.TASK_RESULT_NET_UNCONNECT) {
            showToast("请连接网络");
        } else {
            showToast("网络连接错误");
        }
    }
}

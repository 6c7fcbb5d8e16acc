/*
 * Lets a doctor edit the weekly time slots in which they take phone calls. On start it fetches the
 * saved slots, and each server reply arrives in handleJson, keyed by request code 0 (load) or 1
 * (save). Picking a weekday, a start time and an end time, then pressing the add button, appends a
 * TimeListBean to timeList. Deleting a row goes through a confirm dialog. After every change the
 * adapter is rebuilt and the ListView is resized to fit all rows. The save action posts the whole
 * list as JSON, and a successful save closes the screen.
 */
package com.torriren.doctor.ui.myclinic;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.myclinic.SetTimeAdapter;
import com.torriren.doctor.bean.myclinic.TimeListBean;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.logic.LogicMyClinic;
import com.torriren.doctor.utils.AnimUtil;
import com.torriren.doctor.utils.DatePickerForCheckNameDialog;
import com.torriren.doctor.utils.DialogUtil;
import com.torriren.doctor.utils.ListViewPassValuetoActivityListener;
import com.torriren.doctor.utils.SPHelper;
import com.ixvivel.struct2.http.core.AjaxParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;

/****************************************
* 功能说明: 设置通话时段
****************************************
*/
public class SetPhoneTimeActivity extends BaseActivity implements ListViewPassValuetoActivityListener {

	private Button btnOk;
	private TextView tvWeek;
	private ListView lvTimeList;
	private TextView tvStartTime;
	private TextView tvEndTime;
	
	/**
	 * Weekday number for the next added slot: 1 for Monday up to 7 for Sunday. It stays Monday
	 * until a weekday is picked.
	 */
	private int week=1;
	/**
	 * Screen width read from SPHelper under the key "width", falling back to 480. Picker dialogs
	 * are drawn at two thirds of it.
	 */
	private int width;
	/**
	 * Set once a row has been deleted; onDestroy then saves the list again.
	 */
	private boolean isdelete=false;
	
	/**
	 * Slots shown in the list and sent on save. The load reply replaces this list, and the add and
	 * delete actions change it in place.
	 */
	private List<TimeListBean> timeList;
	private List<String> weekList;
	private List<String> addTimeList;
	private DatePickerForCheckNameDialog  datePickerDialog;    //时间选择器
	private SetTimeAdapter adapter;
	private UserSharedData User;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_set_phone_time_layout);
		// Views are bound here, right after the layout is set, and that also starts the load
		// request.
		setViews();
	}
	
	@Override
	protected void initVariable() {
		weekList = new ArrayList<String>();
		addTimeList=new ArrayList<String>();
		User=UserSharedData.getInstance();
		User.SetContext(getApplicationContext());
		timeList=new ArrayList<TimeListBean>();
		width = SPHelper.make(getApplicationContext()).getIntData("width", 480);
		adapter=new SetTimeAdapter(getApplicationContext(), timeList);
		setAddTime();
		setWeekList();
		
	}

	@Override
	protected void setTitleViews() {
		titleIvRight.setImageResource(R.drawable.ic_set_time_save_icon);
		setRightText(true, getString(R.string.save), 0, null);
		titleText.setText("设置时段");
	}
	
	
	@Override
	protected void setViews() {
		lvTimeList=(ListView)findViewById(R.id.activity_set_phone_time_lv);
		btnOk=(Button)findViewById(R.id.activity_set_phone_time_btn_ok);
		tvWeek=(TextView)findViewById(R.id.activity_set_phone_time_tv_week);
		tvStartTime=(TextView)findViewById(R.id.activity_set_phone_time_tv_starttime);
		tvEndTime=(TextView)findViewById(R.id.activity_set_phone_time_tv_endtime);
		tvWeek.setOnClickListener(this);
		btnOk.setOnClickListener(this);
		tvStartTime.setOnClickListener(this);
		tvEndTime.setOnClickListener(this);
		getTimeList();
	}

	private void getTimeList(){
		showLoading();
		AjaxParams params=new AjaxParams();
		// The doctor id is sent twice, under two different keys, along with the phone number.
		params.put("serviceTimeInfo.doctorId", User.GetUserID()+"");
		params.put("mobile", User.GetPhone());
		params.put("docId", User.GetUserID()+"");
		// Request code 0 sends the reply to the load branch of handleJson.
		httpRequest.post("https://203.0.113.10:8082/bsk_doctor/service!queryServiceTimeListByDocId.action?mobileType=android", params, callBack,0);
	}
	
	private void sendTimeListRequest(){
		try {
			showLoading();
			System.out.println("-----timeList.size:----->>"+timeList.size());
			ObjectMapper mapper = new ObjectMapper();
			AjaxParams params=new AjaxParams();
			// Jackson turns the whole current list, with any added or deleted rows, into one JSON
			// array string under "param".
			params.put("param", mapper.writeValueAsString(timeList));
			params.put("mobile", User.GetPhone());
			params.put("docId", User.GetUserID()+"");
			// Request code 1 sends the reply to the save branch of handleJson, which closes the
			// screen.
			httpRequest.post("https://203.0.113.10:8082/bsk_doctor/service!addServiceTimeInfo.action?mobileType=android", params, callBack,1);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void handleJson(int requestCode, String jsonString) {
		switch (requestCode) {
		case 0:
			try {
				dismissLoading();
				// The parsed list replaces timeList. Later adds and deletes then work on the
				// server's data, not on the empty list made in initVariable.
				timeList=LogicMyClinic.parseTimeList(jsonString);
				adapter=new SetTimeAdapter(getApplicationContext(),timeList);
				adapter.setListViewPassValuetoActivityListener(this);
				lvTimeList.setAdapter(adapter);
				// The height must be recalculated each time the adapter changes, because it is set
				// from the current row count.
				setListViewHeightBasedOnChildren(lvTimeList);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			break;
		case 1:
			dismissLoading();
			showToast("通话时段保存成功！");
			finish();
			AnimUtil.pushRightInAndOut(this);
			break;
			
		}
		
	}
	
	@Override
	protected void doClickAction(int viewId) {
		switch (viewId) {
		case R.id.activity_set_phone_time_tv_week:
			// Two thirds of the width, e.g. 480 * 2 / 3 = 320 with the default.
			datePickerDialog = new DatePickerForCheckNameDialog(this, width * 2 / 3, "设置时间",
					weekList, new DatePickerForCheckNameDialog.OnDateSetListener() {

						@Override
						public void onDateSet(String data) {
							tvWeek.setText(data);
							// Maps the picked label to a weekday number, e.g. the Wednesday label
							// gives 3. A label that matches none of the seven leaves week
							// unchanged.
							if("星期一".equals(data)){
								week=1;
							}else if("星期二".equals(data)){
								week=2;
							}else if("星期三".equals(data)){
								week=3;
							}else if("星期四".equals(data)){
								week=4;
							}else if("星期五".equals(data)){
								week=5;
							}else if("星期六".equals(data)){
								week=6;
							}else if("星期日".equals(data)){
								week=7;
							}
						}

					});
			break;
		case R.id.activity_set_phone_time_tv_starttime:
			datePickerDialog = new DatePickerForCheckNameDialog(this, width * 2 / 3, "设置时间",
					addTimeList, new DatePickerForCheckNameDialog.OnDateSetListener() {

						@Override
						public void onDateSet(String data) {
							tvStartTime.setText(data);
						}

					});
			break;
		case R.id.activity_set_phone_time_tv_endtime:
			datePickerDialog = new DatePickerForCheckNameDialog(this, width * 2 / 3, "设置时间",
					addTimeList, new DatePickerForCheckNameDialog.OnDateSetListener() {

						@Override
						public void onDateSet(String data) {
							tvEndTime.setText(data);
						}

					});
			break;
		case R.id.activity_set_phone_time_btn_ok:
			// Builds the slot from whatever the start and end views show right now. Nothing checks
			// that both were picked or that the start comes before the end.
			TimeListBean bean=new TimeListBean();
			bean.setBeginTime(tvStartTime.getText().toString());
			bean.setEndTime(tvEndTime.getText().toString());
			bean.setDoctorId(User.GetUserID());
			bean.setWhatDay(week);
			// The row is only added locally; it reaches the server only on save.
			timeList.add(bean);
			adapter=new SetTimeAdapter(getApplicationContext(),timeList);
			adapter.setListViewPassValuetoActivityListener(this);
			lvTimeList.setAdapter(adapter);
			setListViewHeightBasedOnChildren(lvTimeList);
			
			break;
		case R.id.title_iv_left:
			finish();
			AnimUtil.pushRightInAndOut(this);
			break;
		case R.id.title_tv_right:
		// The text and the icon on the right of the title bar both save.
		case R.id.title_iv_right:
			sendTimeListRequest();
			break;
			
		}
	}
	
	@Override
	protected void onDestroy() {
		// A deletion that was never saved is still sent when the activity is destroyed.
		if(isdelete){
			sendTimeListRequest();
		}
		super.onDestroy();
	}

	@Override
	public void doPassActionListener(Object value, final int groupIndex, final int childIndex, String extra) {
		DialogUtil.showDialog(
				this,"确定删除通话时段吗？", 
				"确定", "取消",	 
				new View.OnClickListener() {   
                    public void onClick(View v) {   
                        switch (v.getId()) {   
                        case R.id.dialog_prompt_btn_ok:    
                        	// Only the OK button of the prompt deletes; any other click leaves the
                        	// list unchanged.
                        	isdelete=true;
                        	timeList.remove(childIndex);
                        	adapter=new SetTimeAdapter(getApplicationContext(),timeList);
                    		adapter.setListViewPassValuetoActivityListener(SetPhoneTimeActivity.this);
                    		lvTimeList.setAdapter(adapter);
                    		setListViewHeightBasedOnChildren(lvTimeList);
                    		
                            break;   
                        }   
                    }   
                }); 
	}
	/**
	 * Picker labels, Monday to Sunday, in the order that matches the week numbers 1 to 7.
	 */
	private void setWeekList(){
		weekList.add("星期一");
		weekList.add("星期二");
		weekList.add("星期三");
		weekList.add("星期四");
		weekList.add("星期五");
		weekList.add("星期六");
		weekList.add("星期日");
	}
	
	/**
	 * Forty-eight half-hour start and end choices. They begin at 06:00, run to 23:30, then wrap
	 * past midnight to 05:30, so the picker opens on morning hours.
	 */
	private void setAddTime(){
		addTimeList.add("06:00");
		addTimeList.add("06:30");
		addTimeList.add("07:00");
		addTimeList.add("07:30");
		addTimeList.add("08:00");
		addTimeList.add("08:30");
		addTimeList.add("09:00");
		addTimeList.add("09:30");
		addTimeList.add("10:00");
		addTimeList.add("10:30");
		addTimeList.add("11:00");
		addTimeList.add("11:30");
		addTimeList.add("12:00");
		addTimeList.add("12:30");
		addTimeList.add("13:00");
		addTimeList.add("13:30");
		addTimeList.add("14:00");
		addTimeList.add("14:30");
		addTimeList.add("15:00");
		addTimeList.add("15:30");
		addTimeList.add("16:00");
		addTimeList.add("16:30");
		addTimeList.add("17:00");
		addTimeList.add("17:30");
		addTimeList.add("18:00");
		addTimeList.add("18:30");
		addTimeList.add("19:00");
		addTimeList.add("19:30");
		addTimeList.add("20:00");
		addTimeList.add("20:30");
		addTimeList.add("21:00");
		addTimeList.add("21:30");
		addTimeList.add("22:00");
		addTimeList.add("22:30");
		addTimeList.add("23:00");
		addTimeList.add("23:30");
		addTimeList.add("00:00");
		addTimeList.add("00:30");
		addTimeList.add("01:00");
		addTimeList.add("01:30");
		addTimeList.add("02:00");
		addTimeList.add("02:30");
		addTimeList.add("03:00");
		addTimeList.add("03:30");
		addTimeList.add("04:00");
		addTimeList.add("04:30");
		addTimeList.add("05:00");
		addTimeList.add("05:30");
	}
	
	/**
	 * Sizes the ListView to the full height of its rows, so that it shows every row at once. It
	 * does nothing when no adapter is set.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
				// Each row is inflated fresh, with no recycled view, just so it can be measured.
				View listItem = listAdapter.getView(i, null, listView);
				// A spec of 0 is UNSPECIFIED, so each row reports the height it naturally wants.
				listItem.measure(0, 0); // 计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Adds one divider between each pair of rows. For example, 3 rows of 60px with a 1px
			// divider give 180 + 1 * 2 = 182.
			params.height = totalHeight
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			// listView.getDividerHeight()获取子项间分隔符占用的高度
			// params.height最后得到整个ListView完整显示需要的高度
			((ViewGroup.MarginLayoutParams) params).setMargins(0, 10, 0, 10);
			listView.setLayoutParams(params);

		}
	}
	
}

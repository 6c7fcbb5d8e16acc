/*
 * Shows a doctor's weekly consultation-time slots as an expandable list with one group per
 * weekday, each slot ticked on or off. The load reply fills contentList, and from it a parallel
 * tree of Booleans, childList, is built for the adapter. Adapter toggles come back through
 * doPassActionListener, which updates both structures so they stay in step. Saving posts
 * contentList as JSON. If no slot is on, the user is asked instead whether to close phone
 * consultation.
 */
package com.torriren.doctor.ui.myclinic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.myclinic.SetTimeNewAdapter;
import com.torriren.doctor.bean.myclinic.CheckTimeBean;
import com.torriren.doctor.bean.myclinic.TimeListNewBean;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.logic.LogicMyClinic;
import com.torriren.doctor.utils.AnimUtil;
import com.torriren.doctor.utils.DialogUtil;
import com.torriren.doctor.utils.ListViewPassValuetoActivityListener;
import com.ixvivel.struct2.http.core.AjaxParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;

/**		
* 功能说明: 新的设置通话时段页面
* 		
****************************************	
*/
public class SetPhoneTimeNewActivity extends BaseActivity implements ListViewPassValuetoActivityListener,ExpandableListView.OnGroupExpandListener {

	private ExpandableListView elvContent;
	private List<CheckTimeBean> listTime;
	private List<Boolean> stateItems;
	private List<List<Boolean>> childStates;
	/**
	 * One entry per day. Each day holds a single inner list of slot flags, which is why
	 * doPassActionListener always reads index 0.
	 */
	private List<List<List<Boolean>>> childList;
	/**
	 * Group labels Monday to Sunday. The days parsed into contentList are used by position against
	 * these labels.
	 */
	private List<String> groupList;//星期
	private SetTimeNewAdapter adapter;
	/**
	 * Parsed days with their slots. Each slot's state is the string "1" for on and "0" for off,
	 * and these states are what get saved.
	 */
	private List<TimeListNewBean> contentList;
	
	private UserSharedData User;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_set_phone_time_new_layout);
		setViews();
	}

	@Override
	protected void initVariable() {
		groupList=new ArrayList<String>();
		groupList.add("周一");
		groupList.add("周二");
		groupList.add("周三");
		groupList.add("周四");
		groupList.add("周五");
		groupList.add("周六");
		groupList.add("周日");
		
		User=UserSharedData.getInstance();
		User.SetContext(getApplicationContext());
		listTime=new ArrayList<CheckTimeBean>();
		childList=new ArrayList<List<List<Boolean>>>();
		contentList=new ArrayList<TimeListNewBean>();
		childStates=new ArrayList<List<Boolean>>();
	}

	@Override
	protected void setTitleViews() {
		titleText.setText("接诊时间设置");
		titleIvRight.setVisibility(View.INVISIBLE);
		titleTextRight.setVisibility(View.VISIBLE);
		titleTextRight.setText("保存");
	}

	@Override
	protected void setViews() {
		elvContent=(ExpandableListView)findViewById(R.id.activity_set_phone_time_new_elv);
		getPhoneTimeRequest();
	}
	
	private void getPhoneTimeRequest(){
		showLoading();
		AjaxParams params=new AjaxParams();
		params.put("serviceTimeInfo.doctorId", User.GetUserID()+"");
		httpRequest.get("https://203.0.113.10:8082/bsk_doctor/service!queryServiceTimeListByDocIdV1.action?mobileType=android", params, callBack,0);
	}
	
	private void sendPhoneTimeRequest(){
		showLoading();
		try {
			ObjectMapper mapper = new ObjectMapper();
			AjaxParams params=new AjaxParams();
			// Wraps the serialized list as {"timeArray": [...]} inside the single "param" value.
			params.put("param", "{\"timeArray\":"+mapper.writeValueAsString(contentList)+"}");
			httpRequest.post("https://203.0.113.10:8082/bsk_doctor/service!updateDocServiceTimeInfoV1.action?mobileType=android", params, callBack,1);
			System.out.println("---params--->>"+params);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void doClickAction(int viewId) {
		
		switch (viewId) {
		case R.id.title_iv_left:
			finish();
			AnimUtil.pushRightInAndOut(this);
			break;
		case R.id.title_tv_right:
			// Saves only if at least one slot is on. Otherwise it asks whether to close phone
			// consultation, and on confirming it sends the "colse_phone_ask" broadcast and closes
			// the screen without saving.
			if(checkSetTime()){
				sendPhoneTimeRequest();
			}else{
				DialogUtil.showDialog(
						this,"是否关闭电话咨询", 
						"确定", "取消",	 
						new View.OnClickListener() {   
		                    public void onClick(View v) {   
		                        sendBroadcast(new Intent("colse_phone_ask"));
		                        finish();
		                    }   
		                }); 
			}
			
			break;
		}
	}
	
	/**
	 * Returns true as soon as it finds any slot in any day with state "1". An empty list gives
	 * false.
	 */
	private boolean checkSetTime(){
		for(int i=0;i<contentList.size();i++){
			int len=contentList.get(i).getServiceTimeStr().size();
			for(int j=0;j<len;j++){
				if(contentList.get(i).getServiceTimeStr().get(j).getState().equals("1")){
					return true;
				}
			}
			
		}
		return false;
	}
	
	
	@Override
	protected void handleJson(int requestCode, String jsonString) {
		// The loading indicator is dismissed before both branches, and so for both request codes.
		dismissLoading();
		switch (requestCode) {
		case 0:
			try {
				contentList=LogicMyClinic.parseTimeListNew(jsonString);
				int len=contentList.size();
				// For each day, it turns the "0" and "1" states into false and true and wraps them
				// in a one-element list. Any other state value is skipped, so that day's flag list
				// can be shorter than its slots.
				for(int i=0;i<len;i++){
					listTime=contentList.get(i).getServiceTimeStr();
					stateItems = new ArrayList<Boolean>();
					childStates = new ArrayList<List<Boolean>>();
					for(int j=0;j<listTime.size();j++){
						if(listTime.get(j).getState().equals("0")){
							stateItems.add(false);
						}else if(listTime.get(j).getState().equals("1")){
							stateItems.add(true);
						}
					}
					childStates.add(stateItems);
					
					childList.add(childStates);
				}
					// The adapter is made only after every day is converted, and it gets the
					// Boolean tree, not contentList.
					adapter=new SetTimeNewAdapter(getApplicationContext(), childList, groupList);
					adapter.setListViewPassValuetoActivityListener(this);
					elvContent.setAdapter(adapter);
					elvContent.setOnGroupExpandListener(this);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			break;
		case 1:
			finish();
			AnimUtil.pushRightInAndOut(this);
			showToast("接诊时间设置成功！");
			break;
		
			
		}
	}
	
	@Override
	public void onGroupExpand(int groupPosition) {
		// Collapses every group except the one just expanded, so only one day is open at a time.
		for(int i=0;i<adapter.getGroupCount();i++){ 
			if(groupPosition != i){
				//当打开新的条目,折叠原来打开的条目
				elvContent.collapseGroup(i); 
				elvContent.setSelectedGroup(groupPosition); 
			} 
		} 
	}

	@Override
	public void doPassActionListener(Object value, int groupIndex, int childIndex, String extra) {
		// Updates the adapter's flag and then the matching slot state. The group and child indexes
		// must point at the same slot in childList and contentList.
		childList.get(groupIndex).get(0).set(childIndex, (Boolean)value);
		if((Boolean)value){
			contentList.get(groupIndex).getServiceTimeStr().get(childIndex).setState("1");
		}else{
			contentList.get(groupIndex).getServiceTimeStr().get(childIndex).setState("0");
		}
	}

}

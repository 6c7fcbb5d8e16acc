/*
 * Runs a feedback conversation screen: it loads the doctor's earlier feedback in pages of 10 into
 * a pull-to-refresh list and posts new feedback to the server. Both requests return through the
 * shared callback, using request code 0 for the history query and 1 for a send. handleResult
 * branches on the server code and passes data responses to handleJson, which puts each page ahead
 * of the items already shown. allList backs the adapter throughout; page and isRefresh decide
 * which page is asked for and where the list scrolls afterwards.
 */
package com.torriren.doctor.ui.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.FeedBackListAdapter;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.bean.person.FeedBackListBean;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.logic.LogicBase;
import com.torriren.doctor.logic.LogicPersonal;
import com.torriren.doctor.utils.AnimUtil;
import com.torriren.doctor.utils.KeyBoard;
import com.torriren.doctor.view.WaderRefreshListView;
import com.ixvivel.struct2.http.core.AjaxParams;
import com.ixvivel.struct2.http.entityhandle.HttpResult;
import com.ixvivel.struct2.http.entityhandle.HttpExceptionResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;

public class FeedBackActivity extends BaseActivity {
	private WaderRefreshListView lvTalkList; // 反馈列表
	private EditText edtTalkCon; // 聊天输入框
	private FeedBackListAdapter adapter;

	private UserSharedData User;
	private Button btnSend; // 发送文本的按钮

	private List<FeedBackListBean> list;
	private List<FeedBackListBean> allList;
	private FeedBackListBean item;

	private String year; // 年
	private String month; // 月
	private String day; // 日
	private String hour; // 时
	private String minute; // 分
	private Calendar c;

	/**
	 * Set to true by the first pull-to-refresh and never reset, so every later load uses the
	 * refresh scroll position.
	 */
	private boolean isRefresh = false;
	/**
	 * Starts at 1 for the first load; each pull increments it before the request, so the first
	 * pull asks for page 2.
	 */
	private int page = 1;
	private String creatTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_feedback_layout);
		setViews();
	}

	@Override
	protected void initVariable() {
		User = UserSharedData.getInstance();
		User.SetContext(FeedBackActivity.this);
		list = new ArrayList<FeedBackListBean>();
		allList = new ArrayList<FeedBackListBean>();
		adapter = new FeedBackListAdapter(this, allList);
		c = Calendar.getInstance();
		// Fixing the zone to GMT+8 makes the timestamp of a locally added message independent of
		// the device's own zone.
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
	}

	@Override
	protected void setTitleViews() {
		titleIvLeft.setVisibility(View.VISIBLE);
		titleIvRight.setVisibility(View.INVISIBLE);
		titleText.setText("意见反馈");
	}

	@Override
	protected void setViews() {
		lvTalkList = (WaderRefreshListView) findViewById(R.id.activity_feedback_lv_talk_list);
		edtTalkCon = (EditText) findViewById(R.id.activity_feedback_edt_content);
		btnSend = (Button) findViewById(R.id.activity_feedback_btn_send);
		btnSend.setOnClickListener(this);

		// 下拉刷新
		lvTalkList.setonRefreshListener(new WaderRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The page is advanced even when the previous request returned no items.
				isRefresh = true;
				page++;
				sendDoctorTalk();
			}
		});

		// 加载动画界面
		showLoading();
		// The loading overlay shown here is dismissed in handleJson once the page has been parsed.
		sendDoctorTalk();

		// 点击收起键盘
		lvTalkList.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				KeyBoard.dismissKeyBoard(FeedBackActivity.this, edtTalkCon);
				// Returning false leaves the touch to the list, so scrolling still works after the
				// keyboard is hidden.
				return false;
			}
		});
	}

	@Override
	protected void doClickAction(int viewId) {
		super.doClickAction(viewId);
		switch (viewId) {
		case R.id.title_iv_left:
			finish();
			AnimUtil.pushRightInAndOut(this);
			break;
		case R.id.activity_feedback_btn_send:
			// 发送反馈信息
			String con = edtTalkCon.getText().toString();
			// TextUtils.isEmpty only checks for null or zero length, so text made of spaces is
			// still sent.
			if (TextUtils.isEmpty(con)) {
				showToast("请输入内容");
				return;
			}
			// The request goes out before the local item is appended; on a code-0 reply,
			// handleResult clears the flag of whatever item is last in allList.
			sendRequestMsg(con);

			c.setTimeInMillis(System.currentTimeMillis());
			year = String.valueOf(c.get(Calendar.YEAR));
			// Calendar.MONTH counts from 0, so 1 is added to get a calendar month.
			month = String.valueOf(c.get(Calendar.MONTH) + 1);
			day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));

			hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
			minute = String.valueOf(c.get(Calendar.MINUTE));

			// format pads each part to two digits, so month 3, day 7, hour 9 and minute 5 come out
			// as "03-07 09:05" after the year.
			creatTime = format(year)+"-"+format(month)+"-"+format(day)+" "+format(hour)+":"+format(minute);

			item = new FeedBackListBean();
			item.setContent(con);
			item.setType(0);
			// The flag stays true until the server confirms this send with code 0.
			item.setFlag(true);
			item.setCreateTime(creatTime);
			allList.add(item);
			adapter.notifyDataSetChanged();
			// Selecting the position equal to the list size scrolls to the newly added bottom
			// item.
			lvTalkList.setSelection(allList.size());
			edtTalkCon.setText("");
			break;
		}
	}

	private void sendDoctorTalk() {
		AjaxParams params = new AjaxParams();
		params.put("feedbackInfo.doctorId", User.GetUserID() + "");
		params.put("queryObject.pageSize", "10");
		params.put("queryObject.pageNum", page + "");
		httpRequest.get("https://203.0.113.10:8082/bsk_doctor/feedback!queryFeedbackInfo.action?mobileType=android",
				params, callBack, 0);
		System.out.println("---paramsparams:-->>" + params);
	}

	private void sendRequestMsg(String con) {
		AjaxParams param = new AjaxParams();
		param.put("feedbackInfo.doctorId", User.GetUserID() + "");
		param.put("feedbackInfo.content", con);
		httpRequest.post("https://203.0.113.10:8082/bsk_doctor/feedback!createFeedbackInfo.action?mobileType=android",
				param, callBack, 1);
		System.out.println("-----param:---->>" + param);
	}

	/**
	 * Pads a single character with a leading zero ("7" becomes "07") and leaves longer strings
	 * such as "12" unchanged.
	 */
	private String format(String x) {
		String s = "" + x;
		if (s.length() == 1)
			s = "0" + s;
		return s;
	}

	@Override
	protected void handleResult(int requestCode, HttpResult result) {
		String baseJson = result.baseJson;
		BaseBean bb = LogicBase.getInstance().parseData(baseJson);
		// Code 0 matters only for a send (request 1): it marks the last item confirmed and shows
		// the server message. Code 1 hands the data to handleJson. Other codes are ignored.
		switch (bb.getCode()) {
		case 0:
			if (requestCode == 1) {
				allList.get(allList.size() - 1).setFlag(false);
				showToast(bb.getMsg());
				adapter.notifyDataSetChanged();
			}
			break;
		case 1:
			handleJson(requestCode, bb.getData());
			break;
		}
	}

	@Override
	protected void handleJson(int requestCode, String jsonString) {
		super.handleJson(requestCode, jsonString);
		switch (requestCode) {
		case 0:
			try {
				// A reply of "{}" means no further page, so nothing is added and list keeps its
				// previous contents.
				if (jsonString.equals("{}")) {
					showToast("没有更多意见");
				} else {
					list = LogicPersonal.parseFeedBackList(jsonString);
					// Inserting at index 0 places the fetched page ahead of every item already
					// shown.
					allList.addAll(0, list);
				}
				lvTalkList.onRefreshComplete(); // 结束下拉刷新状态
				// A new adapter over the same allList is set each time, which resets the list's
				// scroll state before the selection below.
				adapter = new FeedBackListAdapter(FeedBackActivity.this,
						allList);
				lvTalkList.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				// After a pull, selecting list.size() keeps the view at the seam between the new
				// page and the old items; for example, 10 new items select position 10. The first
				// load instead scrolls to the end.
				if (isRefresh) {
					lvTalkList.setSelection(list.size());
				} else {
					lvTalkList.setSelection(allList.size());
				}
				dismissLoading();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	public void handleNetErr(int requestCode, int errorCode) {
		super.handleNetErr(requestCode, errorCode);
		// A missing connection gets a prompt to connect; every other network error gets a general
		// message.
		if (errorCode == HttpExceptionResult.TASK_RESULT_NET_UNCONNECT) {
			showToast("请连接网络");
		} else {
			showToast("网络连接错误");
		}
	}
}

/*
 * Lists patients who can be reminded to upload blood sugar data, grouped in an expandable list. A
 * checked group means all of its members, and otherwise single members are toggled by tapping
 * them. The reminder button turns the selection into a list of client ids and sends a fixed
 * reminder text for them. On success the activity is closed. The fetched clients become unchecked
 * child beans, and DocInfoAPI groups them before they are passed to the adapter.
 */
package com.torriren.doctor.ui.mypatient;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.mypatient.SugarFriendBookRemindAdapter;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.mypatient.LstClient;
import com.torriren.doctor.bean.mypatient.SugarFriendBookRemindChild;
import com.torriren.doctor.bean.mypatient.SugarFriendBookRemindGroup;
import com.torriren.doctor.framework.http.RequestParams;
import com.torriren.doctor.framework.util.ActivityTransition;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒列表
 */
public class SugarFriendBookRemindActivity extends BaseActivity {
	ExpandableListView listView;
	/**
	 * Flat list of fetched clients, replaced on each successful load before it is grouped.
	 */
	List<SugarFriendBookRemindChild> childList;
	/**
	 * Groups shown by the adapter and read by the click handlers. It is created empty in initData
	 * so initView can build the adapter before data arrives.
	 */
	List<SugarFriendBookRemindGroup> groupList;
	SugarFriendBookRemindAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().addActivity(this);
		setContentLayout(R.layout.activity_sugar_friend_book_remind_layout);
		initView();
		// Runs after initView because the success callback writes to the adapter.
		loadRemindList();
	}

	@Override
	protected void initData() {
		childList = new ArrayList<SugarFriendBookRemindChild>();
		groupList = new ArrayList<SugarFriendBookRemindGroup>();
	}

	private void loadRemindList() {
		showLoading();
		RequestParams params = new RequestParams();
		params.put("bskDoctorInfo.id", getUserInfo().getDoctorId() + "");//医生id
		params.put("mobile", getUserInfo().getMobile());//手机号
		params.put("docId", getUserInfo().getDoctorId() + "");
		// Two requests are issued: a generic sendRequest with request code 0, then an ApiClient
		// query whose callback alone fills the list.
		sendRequest("https://doc.remind.example/service!queryRemindList.action", params, 0);
		ApiClient.getInstance().queryRemindList(activity, getUserInfo().getDoctorId() + "", new ApiClient.Callback() {
			@Override
			public void onSuccess(String result) {
				hideLoading();
				SugarFriendBookRemindData data = getGson().fromJson(result, SugarFriendBookRemindData.class);
				// Only success equal to 1 rebuilds the lists; otherwise the previous data stays.
				if (data.success == 1) {
					List<LstClient> dataLstClient = data.data;
					childList = toChildList(dataLstClient);
					// 根据childList构建groupList，返回groupList;
					groupList = new DocInfoAPI().toGroupList(childList);
					// The adapter receives the new groupList through setData, because the field
					// now refers to a new list object.
					adapter.setData(groupList);
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	private void uploadSugarData(String clientIds) {
		ApiClient.getInstance().sendRemind(activity, "上传血糖数据是每日的必修课，请及时测量并上传数据.", clientIds, new ApiClient.Callback() {
			@Override
			public void onSuccess(String result) {
				showToast("已发送提醒");
				// On success the reminder is confirmed and the top activity from ActivityStack is
				// popped and finished.
				ActivityStack.getInstance().popActivity().finish();
			}
		});
	}

	private List<SugarFriendBookRemindChild> toChildList(List<LstClient> dataLstClient) {
		List<SugarFriendBookRemindChild> list = new ArrayList<SugarFriendBookRemindChild>();
		for (int i = 0; i < dataLstClient.size(); i++) {
			LstClient lstClient = dataLstClient.get(i);
			SugarFriendBookRemindChild child = new SugarFriendBookRemindChild();
			// Every child starts unchecked, so nothing is selected until the user taps.
			child.setChecked(false);
			child.setClientId(lstClient.getClientId());
			child.setClientName(lstClient.getClientName());
			child.setNickName(lstClient.getNickName());
			child.setClientPhone(lstClient.getClientPhone());
			child.setHeadPortrait(lstClient.getHeadPortrait());
			child.setNum(lstClient.getNum());
			child.setRegister(lstClient.getRegister());
			list.add(child);
		}
		return list;
	}

	@Override
	protected void initTitle() {
		setTitleText("提醒");
	}

	@Override
	protected void initView() {
		listView = (ExpandableListView) findViewById(R.id.activity_sugar_friend_book_remind_elv);
		adapter = new SugarFriendBookRemindAdapter(this, groupList);
		listView.setAdapter(adapter);
		listView.setOnChildClickListener(new OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// 组内点击事件
				if (groupList.get(groupPosition).isChecked()) {
					showToast("亲，勾选的好友即为提醒对象哟。");
				} else {
					boolean childIsChecked = groupList.get(groupPosition).getChildList().get(childPosition).isChecked();
					groupList.get(groupPosition).getChildList().get(childPosition).setChecked(!childIsChecked);
					adapter.notifyDataSetChanged();
				}
				return false;
			}
		});
		// The reminder button is routed through onClick to the selection check.
		findViewById(R.id.activity_sugar_friend_book_remind_btn_remind).setOnClickListener(this); // 全体、或者具体的提醒点击事件
	}

	@Override
	protected void onClick(int id) {
		switch (id) {
		case R.id.title_iv_left: // 返回
			finish();
			ActivityTransition.finishTransition(this);
			break;
		case R.id.activity_sugar_friend_book_remind_btn_remind: // 检查提醒对象是否存在
			// With no selection buildSelectedClientIds returns null and a hint is shown. Otherwise
			// the ids are rebuilt and sent.
			if (TextUtils.isEmpty(buildSelectedClientIds(groupList))) {
				showToast("亲，您还没有选择患者呢");
			} else {
				uploadSugarData(buildSelectedClientIds(groupList));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A checked group contributes all its children, and an unchecked group contributes only its
	 * checked children. Each child is turned into text by its toString. The result is the list's
	 * "[a, b]" form, or null when nothing is selected.
	 */
	private String buildSelectedClientIds(List<SugarFriendBookRemindGroup> groupList) {
		List<SugarFriendBookRemindChild> selected = new ArrayList<SugarFriendBookRemindChild>();
		for (SugarFriendBookRemindGroup group : groupList) {
			if (group.isChecked()) {
				selected.addAll(group.getChildList());
			} else {
				List<SugarFriendBookRemindChild> childList = group.getChildList();
				for (SugarFriendBookRemindChild child : childList) {
					if (child.isChecked()) {
						selected.add(child);
					}
				}
			}
		}
		List<String> clientIds = new ArrayList<String>();
		for (SugarFriendBookRemindChild child : selected) {
			clientIds.add(child.toString());
		}
		return (clientIds.size() == 0) ? null : clientIds.toString();
	}

	@Override
	protected void initListener() {
	}
}

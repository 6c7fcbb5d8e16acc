/*
 * Lists patients by group in an expandable list inside a pull-to-refresh view and opens a
 * patient's main page when a child row is tapped. initViews creates the dialog helper, wires the
 * refresh listener and child clicks, and starts a refresh at once. initAdapter builds the adapter
 * over the groups list and registers a receiver for three broadcast actions, which onDestroy
 * unregisters. The package-private fields, showAuditHint and requestClientDetail are reachable
 * from the listener and callback classes in this package that are built with this activity.
 */
package com.torriren.doctor.ui.mypatient;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.mypatient.FriendBookAdapter;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.mypatient.DoctorSugarFriendBookChildBean;
import com.torriren.doctor.bean.mypatient.DoctorSugarFriendBookGroupBean;
import com.torriren.doctor.framework.support.RefreshableView;
import com.torriren.doctor.utils.ShareHelper;

import java.util.List;

/**
 *
 *         我的病人主页
 */

public class DoctorSugarFriendBookActivity extends BaseActivity implements
		ExpandableListView.OnChildClickListener {
	/**
	 * Package-private, so other classes in this package can read and replace them; onChildClick
	 * indexes groups directly, so it has to hold the same groups the list shows before a child is
	 * tapped.
	 */
	ExpandableListView groupListView;
	List<DoctorSugarFriendBookGroupBean> groups;
	FriendBookAdapter friendBookAdapter;
	RefreshableView refreshView;

	private ShareHelper dialogHelper;
	/** 刷新好友列表 */
	private BroadcastReceiver refreshReceiver = new FriendBookRefreshReceiver(
			this);
	/**
	 * Positions of the last child opened, recorded in onChildClick before the patient page starts.
	 */
	int selectedGroupIndex, selectedChildIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before initViews, since initViews looks up its views by id.
		setContentLayout(R.layout.activity_doctor_sugar_friend_book_layout);
		initViews();

	}

	/**
	 * 显示是否审核弹窗
	 */
	final void showAuditHint() {
		// dialogHelper is created in initViews, so this can only be called after initViews has
		// run.
		dialogHelper.showHintDialog(getWindow().getDecorView(), "通过医生或管理员资质审核后才可使用此功能。",
				"知道了", "去审核", new AuditDialogClickListener(this));
	}

	@Override
	protected void initViews() {

		dialogHelper = new ShareHelper(context);
		groupListView = (ExpandableListView) findViewById(R.id.activity_doctor_sugar_friend_book_elv);
		refreshView = (RefreshableView) findViewById(R.id.activity_doctor_sugar_friend_book_refreshview);
		refreshView.setRefreshColor(com.torriren.doctor.R.color.tabtext_color);
		refreshView.setOnRefreshListener(new RefreshListener(this));
		groupListView.setAdapter(friendBookAdapter);
		groupListView.setOnChildClickListener(this);
		refreshView.startRefresh();
	}

	@Override
	protected void initAdapter() {
		friendBookAdapter = new FriendBookAdapter(this, groups);

		// 实例化过滤器并设置要过滤的广播
		IntentFilter intentFilter = new IntentFilter();
		// All three actions are delivered to the one receiver created with this activity.
		intentFilter.addAction("refresh_my_patient");
		intentFilter.addAction("blistnickname");
		intentFilter.addAction("refresh_ng");
		// Registered here and unregistered in onDestroy; the two calls have to stay paired so the
		// receiver does not outlive the activity.
		registerReceiver(refreshReceiver, intentFilter);
	}

	@Override
	protected void initTitleBar() {
		showTitleBar();
		setTitleText(getString(com.torriren.doctor.R.string.home_my_patient));
		showRightButton(false);
		setLeftButton(true, "", com.torriren.doctor.R.color.txtcolor, new BackClickListener(this));
		setRightButton(true, getString(com.torriren.doctor.R.string.tyl_edit_group), 0,
				new EditGroupClickListener(this));
	}

	@Override
	protected void onCustomAction(int what) {
	}

	@Override
	protected void onDataRefreshed() {

	}

	/**
	 * 打开所选病人的主页
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {

		// The child is read from groups by both positions, not from the adapter.
		DoctorSugarFriendBookChildBean child = groups.get(groupPosition)
				.getChildren().get(childPosition);
		Intent intent = new Intent(this, PatientsWithMainPageActivity.class);
		selectedGroupIndex = groupPosition;
		selectedChildIndex = childPosition;
		intent.putExtra("clientName", child.getClientName());
		intent.putExtra("nickName", child.getNickName());
		intent.putExtra("clientId", child.getClientId());
		intent.putExtra("phone", child.getClientPhone());
		intent.putExtra("huanXinCode", child.getHuanXinCode());
		intent.putExtra("headPortrait", child.getHeadPortrait());
		intent.putExtra("isInvite", child.getIsInvite());
		intent.putExtra("isRegist", child.getRegisterClient());
		// Opening from this screen always sends "0" under patientsmpisfrom.
		intent.putExtra("patientsmpisfrom", "0");
		intent.putExtra("newClientPhone", child.getNewClientPhone());
		openActivity(intent);
		// Returning true tells the ExpandableListView the click was handled.
		return true;
	}

	void requestClientDetail(String flag) {

		// The flag is passed through unchanged, and the response goes to a ClientDetailCallback
		// built with this activity.
		ApiClient.getInstance().getClientDetail(this, flag, new ClientDetailCallback(this));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

}

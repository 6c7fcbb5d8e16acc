/*
 * Lets the doctor create a new patient group, or edit an existing one when a "groupid" extra is
 * passed. The group's members are held in memberList. In edit mode it is filled from the server,
 * it grows through a broadcast after the member picker returns, and it shrinks through handler
 * messages from the list adapter. Saving checks the name and member count, copies memberList into
 * a create or edit request bean, serialises that bean with Gson and posts it. On a successful
 * reply it broadcasts "refresh_ng" and closes.
 */
package com.torriren.doctor.ui.mypatient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.mypatient.GroupMemberAdapter;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.mypatient.DoctorSugarFriendBookUserDefinedChildBean;
import com.torriren.doctor.bean.mypatient.EditGroupMemberBean;
import com.torriren.doctor.bean.mypatient.GroupMember_Bean;
import com.torriren.doctor.bean.mypatient.NewGroupMemberBean;
import com.torriren.doctor.common.Constants;
import com.torriren.doctor.framework.util.ActivityTransition;
import com.torriren.doctor.framework.util.AppUtils;
import com.torriren.doctor.view.support.ScrollListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NewGroupActivity extends BaseActivity {
	private Button addMemberButton;
	EditText nameEdit;
	/**
	 * 分组成员列表
	 */
	List<DoctorSugarFriendBookUserDefinedChildBean> memberList = new ArrayList<DoctorSugarFriendBookUserDefinedChildBean>();
	/**
	 * 用于从选择页面传递数据
	 */
	List<DoctorSugarFriendBookUserDefinedChildBean> selectedMemberList = new ArrayList<DoctorSugarFriendBookUserDefinedChildBean>();
	/**
	 * Created in initView over memberList and this activity's handler. Every change to memberList
	 * in this class is followed by notifyDataSetChanged so the rows redraw.
	 */
	GroupMemberAdapter memberAdapter;
	/**
	 * Request body for a new group, filled and serialised only when groupId is empty.
	 */
	private NewGroupMemberBean newGroupBean = new NewGroupMemberBean();
	/**
	 * Request body for editing, filled and serialised only when groupId is set.
	 */
	private EditGroupMemberBean editGroupBean = new EditGroupMemberBean();
	private ScrollListView memberListView;
	/**
	 * Read from the "groupid" extra in initData. Null or empty means a new group; any other value
	 * makes onCreate load that group and makes saveGroup send an edit instead of a create.
	 */
	private String groupId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().addActivity(this);
		setContentLayout(R.layout.newgroupactivity_layout);
		initView();
		// In edit mode the group's current name and members are fetched so they show before the
		// user changes anything.
		if (!TextUtils.isEmpty(groupId)) {
			loadGroup(groupId);
		}
	}

	/**
	 * Handles the "refresh_ng_menber" broadcast that is registered in initData, merging the
	 * members chosen in the picker into memberList.
	 */
	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			selectedMemberList.clear();
			// The picker's selection is read from the static map under key "c2". A missing entry
			// becomes an empty list so the addAll below still works.
			selectedMemberList = DoctorSugarFriendBookFragment.selectedMemberHashMap.get("c2");
			if (selectedMemberList == null) {
				selectedMemberList = new ArrayList<DoctorSugarFriendBookUserDefinedChildBean>();
			}
			memberList.addAll(selectedMemberList);
			// Merging through a HashSet drops members already in the group, as judged by the
			// bean's equals and hashCode, but it does not keep list order. For example, members
			// A,B plus a selection of B,C leave A,B,C in hash order.
			Set<DoctorSugarFriendBookUserDefinedChildBean> memberSet = new HashSet<DoctorSugarFriendBookUserDefinedChildBean>();
			memberSet.addAll(memberList);
			memberList.clear();
			memberList.addAll(memberSet);
			memberAdapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void initData() {
		IntentFilter filter = new IntentFilter();
		// This action must match the broadcast sent once members are picked, otherwise the list
		// never grows.
		filter.addAction("refresh_ng_menber");
		registerReceiver(refreshReceiver, filter);
		// Read here, before onCreate checks it to decide whether to load an existing group.
		groupId = getIntent().getStringExtra("groupid");
	}

	@Override
	protected void initTitle() {
		setTitleText("新建分组");
		// The right title button saves, through the same validation as saveGroup.
		setRightButton(true, getString(R.string.save), 0, new OnClickListener() {

			@Override
			public void onClick(View v) {
				saveGroup();
			}
		});
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initView() {
		nameEdit = (EditText) findViewById(R.id.activity_ng_name_edt);
		memberListView = (ScrollListView) findViewById(R.id.activity_ng_listview);
		addMemberButton = (Button) findViewById(R.id.activity_addpatent_btn);
		memberAdapter = new GroupMemberAdapter(this, memberList, handler);
		memberListView.setAdapter(memberAdapter);
		addMemberButton.setOnClickListener(this);
	}

	@Override
	protected void onClick(int id) {
		switch (id) {
		case R.id.activity_addpatent_btn:
			// Joins the current members' phones as "p1,p2," with a trailing comma so the picker
			// can see who is already in the group. With no members the extra is omitted.
			String userDefinedStr = "";
			for (int i = 0; i < memberList.size(); i++) {
				userDefinedStr = userDefinedStr + memberList.get(i).getClientPhone() + ",";
			}
			// 关闭软键盘
			AppUtils.hideSoftInput(activity, nameEdit.getWindowToken());
			Intent addintent = new Intent(this, ChoiceMemberActivity.class);
			if (!TextUtils.isEmpty(userDefinedStr)) {
				addintent.putExtra("userdefind_str", userDefinedStr);
			}
			startActivity(addintent);
			ActivityTransition.startTransition(this);
			break;
		default:
			break;
		}
	}

	final void saveGroup() {
		String groupName = nameEdit.getText().toString().trim();
		// The checks run in order: an empty trimmed name is reported first, then an empty member
		// list. The request is only built when both pass.
		if (TextUtils.isEmpty(groupName)) {
			showToast("亲，您还没有填分组名称哟");
		}
		else if (memberList.size() == 0) {
			showToast("亲，您的小组还没有填加成员哟");
		} else {
			// An empty groupId builds a create request; otherwise the same members go into an edit
			// request that carries the id.
			if (TextUtils.isEmpty(groupId)) {
				newGroupBean.setDoctorId("" + getUserInfo().getDoctorId());
				newGroupBean.setGroupName(groupName);
				List<GroupMember_Bean> member = new ArrayList<GroupMember_Bean>();
				for (int i = 0; i < memberList.size(); i++) {
					GroupMember_Bean bean = new GroupMember_Bean();
					bean.setClientId(memberList.get(i).getClientId());
					bean.setClientPhone(memberList.get(i).getClientPhone());
					// registerFlag is stored as text in the list bean, and Integer.parseInt throws
					// unless it is numeric. Members loaded by loadGroup hold registerFlag + "", so
					// they parse back to the same int.
					bean.setRegisterFlag(Integer.parseInt(memberList.get(i).getRegisterFlag()));
					member.add(bean);
				}
				newGroupBean.setGroupMember(member);
				if (newGroupBean != null) {
					String jsonStr = getGson().toJson(newGroupBean);
					createGroup(jsonStr);
				}
			} else {
				editGroupBean.setGroupId(groupId);
				editGroupBean.setDoctorId("" + getUserInfo().getDoctorId());
				editGroupBean.setGroupName(groupName);
				List<GroupMember_Bean> member = new ArrayList<GroupMember_Bean>();
				for (int i = 0; i < memberList.size(); i++) {
					GroupMember_Bean bean = new GroupMember_Bean();
					bean.setClientId(memberList.get(i).getClientId());
					bean.setClientPhone(memberList.get(i).getClientPhone());
					bean.setRegisterFlag(Integer.parseInt(memberList.get(i).getRegisterFlag()));
					member.add(bean);
				}
				editGroupBean.setGroupMember(member);
				if (editGroupBean != null) {
					String jsonStr = getGson().toJson(editGroupBean);
					updateGroup(jsonStr);
				}
			}
		}
	}

	/**
	 * 加载群组的请求
	 */
	private void loadGroup(String groupId) {
		ApiClient.getInstance().queryGroup(activity, groupId, new ApiClient.Callback() {
			@Override
			public void onSuccess(String result) {
				GroupDetail.Info info = getGson().fromJson(result, GroupDetail.Info.class);
				// Only a reply with success equal to 1 fills the form. Members are appended to
				// memberList, not substituted for it.
				if (null != info && 1 == info.success) {
					nameEdit.setText(info.groupName);
					for (int i = 0; i < info.groupMember.size(); i++) {
						DoctorSugarFriendBookUserDefinedChildBean bean = new DoctorSugarFriendBookUserDefinedChildBean();
						bean.setClientId(info.groupMember.get(i).clientId);
						bean.setClientPhone(info.groupMember.get(i).clientPhone);
						bean.setClientName(info.groupMember.get(i).clientName);
						bean.setHeadPortrait(info.groupMember.get(i).headPortrait);
						bean.setHuanXinCode(info.groupMember.get(i).huanXinCode);
						bean.setNickName(info.groupMember.get(i).nickName);
						bean.setRegisterFlag(info.groupMember.get(i).registerFlag + "");
						memberList.add(bean);
					}
					memberAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * 创建群组的请求
	 */
	private void createGroup(String jsonStr) {
		ApiClient.getInstance().addGroup(activity, jsonStr, new ApiClient.Callback() {

			@Override
			public void onSuccess(String result) {
				NewGroup_Info info = getGson().fromJson(result, NewGroup_Info.class);
				// On success "refresh_ng" lets the group lists reload, then this activity is
				// popped from ActivityStack and finished. A failed reply leaves the screen open.
				if (null != info && 1 == info.success) {
					showToast(info.msg);
					sendBroadcast(new Intent("refresh_ng"));
					ActivityStack.getInstance().popActivity();
					finish();
					ActivityTransition.startTransition(NewGroupActivity.this);
				}
			}
		});
	}

	/**
	 * 完成编辑群组分组之后的请求
	 */
	private void updateGroup(String jsonStr) {
		ApiClient.getInstance().editGroup(activity, jsonStr, new ApiClient.Callback() {

			@Override
			public void onSuccess(String result) {
				NewGroup_Info info = getGson().fromJson(result, NewGroup_Info.class);
				if (null != info && 1 == info.success) {
					showToast(info.msg);
					sendBroadcast(new Intent("refresh_ng"));
					/** 编辑完成返回到管理列表 **/
					ActivityStack.getInstance().popActivity();
					finish();
					ActivityTransition.startTransition(NewGroupActivity.this);
				}
			}
		});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The adapter is given this handler. A Constants.UPDATE message carries the row
			// position in arg1, and that member is removed from memberList.
			case Constants.UPDATE:
				int pos = msg.arg1;
				memberList.remove(pos);
				memberAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode) {
		super.onActivityResult(requestCode, resultCode);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in initData so the receiver does not outlive the activity.
		unregisterReceiver(refreshReceiver);
	}
}

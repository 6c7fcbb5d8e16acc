/*
 * Shows the user's own patient groups for editing and opens NewGroupActivity with the group id of
 * a tapped row. Groups are parsed from the group list JSON in the user info, keeping only those
 * whose type is "userDefined". On every onResume the list is reloaded and a fresh adapter sharing
 * groupHandler is set, so the screen reflects the stored list each time it returns to view.
 */
package com.torriren.doctor.ui.mypatient;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.mypatient.GroupEditAdapter;
import com.torriren.doctor.bean.mypatient.DoctorSugarFriendBookGroupBean;
import com.torriren.doctor.framework.utils.GsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑分组页面
 * 
 */
public class EditGroupActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	ListView groupListView;
	List<DoctorSugarFriendBookGroupBean> groups;
	GroupEditAdapter groupAdapter;

	/**
	 * Passed to every GroupEditAdapter built here; GroupEditHandler is created with this activity,
	 * so adapter messages reach it.
	 */
	Handler groupHandler = new GroupEditHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().addActivity(this);
		setContentLayout(R.layout.activity_edit_group_layout);
		initViews();
	}

	@Override
	protected void initAdapter() {

		groups = loadUserGroups();
		groupAdapter = new GroupEditAdapter(this, groups, groupHandler);

	}

	@Override
	protected void onResume() {

		super.onResume();
		// Rebuilt on each resume rather than kept from initAdapter, so group changes stored while
		// another screen was open appear on return.
		groups = loadUserGroups();
		groupAdapter = new GroupEditAdapter(this, groups, groupHandler);
		groupListView.setAdapter(groupAdapter);

	}

	/**
	 * 加载用户分组
	 */
	private List<DoctorSugarFriendBookGroupBean> loadUserGroups() {
		List<DoctorSugarFriendBookGroupBean> groups = new ArrayList<DoctorSugarFriendBookGroupBean>();
		Type type = new GroupListType(this)
				.getType();
		List<DoctorSugarFriendBookGroupBean> savedGroups = GsonHelper.getInstance()
				.fromJson(getUserInfo().getGroupListJson(),
						type);
		// A null parse result, such as Gson returns for null JSON, leaves the returned list empty
		// instead of failing.
		if (savedGroups != null) {
			for (int i = 0; i < savedGroups.size(); i++) {
				// Putting the constant first means a group with a null type is skipped without
				// throwing; any other type is dropped as well.
				if ("userDefined".equals(savedGroups.get(i).getGroupType())) {
					groups.add(savedGroups.get(i));
				}
			}
		}
		return groups;
	}

	@Override
	protected void initTitleBar() {
		showTitleBar();
		showLeftButton(false);
		setTitleText(getString(R.string.tyl_edit_group));
		setRightButton(true, getString(R.string.tyl_new_group), 0,
				new NewGroupClickListener(this));
	}

	@Override
	protected void initViews() {
		groupListView = (ListView) findViewById(R.id.activity_edit_group_lv);
		groupListView.setAdapter(groupAdapter);
		groupListView.setOnItemClickListener(this);
	}

	@Override
	protected void onCustomAction(int what) {
		super.onCustomAction(what);

	}

	@Override
	protected void onDataRefreshed() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, NewGroupActivity.class);
		// Reloading and filtering again makes position index the same userDefined-only order the
		// adapter was built from, as long as the stored JSON has not changed since onResume.
		List<DoctorSugarFriendBookGroupBean> groups = loadUserGroups();
		intent.putExtra("groupid", groups.get(position).getGroupId());
		openActivity(intent);
	}

}

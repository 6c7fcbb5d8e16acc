/*
 * Feeds an expandable list of patient groups and their patients; group rows and patient rows share
 * one layout built by row(), which subclasses reuse. The checkable flag, fixed at construction,
 * decides whether check boxes appear. A group row's box toggles the group and redraws the list,
 * while patient rows only display their checked state, so toggling a patient happens outside this
 * class. Avatars load through one FinalBitmap taken per adapter.
 */
package com.torriren.doctor.adapter.mypatient;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvivel.struct2.bitmap.FinalBitmap;
import com.ixvivel.struct2.bitmap.FinalBitmapManager;
import com.torriren.doctor.R;
import com.torriren.doctor.bean.mypatient.DoctorSugarFriendBookChildBean;
import com.torriren.doctor.bean.mypatient.DoctorSugarFriendBookGroupBean;
import com.torriren.doctor.framework.util.HintTextUtils;
import com.torriren.doctor.ui.mypatient.DoctorSugarFriendBookActivity;

import java.util.List;

/**
 * 糖友录：分组(组名和人数)及组内患者(头像、名字、未注册标记)；可勾选时每行有勾选框
 */
public class FriendBookAdapter extends BaseExpandableListAdapter {
	protected Context context;
	private List<DoctorSugarFriendBookGroupBean> groups;
	private boolean checkable;
	/**
	 * Image loader for the "img_small" configuration, used only for patient avatars.
	 */
	private FinalBitmap fBmp;

	/**
	 * Public entry for the plain friend book, with check boxes off.
	 */
	public FriendBookAdapter(DoctorSugarFriendBookActivity activity, List<DoctorSugarFriendBookGroupBean> groups) {
		this(activity, groups, false);
	}

	/**
	 * Package-private, so only classes in this package, such as the subclasses, can turn check
	 * boxes on.
	 */
	FriendBookAdapter(Context context, List<DoctorSugarFriendBookGroupBean> groups, boolean checkable) {
		this.context = context;
		this.groups = groups;
		this.checkable = checkable;
		fBmp = FinalBitmapManager.getFinalBitmapManager(context).getFinalBitmap("img_small");
	}

	/** 名字(备注)；没有名字时为备注，都没有时为打码的手机号 */
	public static String displayName(String name, String nickName, String phone) {
		// e.g. name "A" and nickname "B" give "A(B)"; empty name with nickname "B" gives "B"; both
		// empty give the masked phone.
		if (TextUtils.isEmpty(name)) {
			return TextUtils.isEmpty(nickName) ? HintTextUtils.maskMobile(phone) : nickName;
		}
		return TextUtils.isEmpty(nickName) ? name : name + "(" + nickName + ")";
	}

	/**
	 * 一行：head为null时不显示头像(分组)；onCheck为null时勾选框只显示状态
	 */
	View row(View convertView, String name, String head, boolean unregistered, boolean checked, View.OnClickListener onCheck) {
		if (convertView == null) {
			// Group and patient rows share this layout, so a recycled view of either kind may
			// arrive here; that is why every field below is set on each call.
			convertView = View.inflate(context, R.layout.adapter_check_item_layout, null);
		}
		ImageView photo = (ImageView) convertView.findViewById(R.id.adapter_check_item_iv_photo);
		// GONE rather than INVISIBLE, so group rows keep no space for an avatar.
		photo.setVisibility(head == null ? View.GONE : View.VISIBLE);
		if (head != null) {
			// The empty-head drawable is passed to the loader as the fallback image.
			fBmp.display(photo, head, R.drawable.ic_my_task_new_empty_head);
		}
		((TextView) convertView.findViewById(R.id.adapter_check_item_tv_name)).setText(name);
		convertView.findViewById(R.id.adapter_check_item_tv_register).setVisibility(unregistered ? View.VISIBLE : View.GONE);
		CheckBox check = (CheckBox) convertView.findViewById(R.id.adapter_check_item_cb);
		check.setVisibility(checkable ? View.VISIBLE : View.GONE);
		check.setChecked(checked);
		// Replaces any listener left on a recycled row; null clears it.
		check.setOnClickListener(onCheck);
		// Comes after setOnClickListener because setting a listener makes the view clickable; with
		// a null onCheck this turns clicks off so the box only shows state.
		check.setClickable(onCheck != null);
		return convertView;
	}

	@Override
	public int getGroupCount() {
		// A null group list counts as no groups.
		return groups == null ? 0 : groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<DoctorSugarFriendBookChildBean> children = groups.get(groupPosition).getChildren();
		return children == null ? 0 : children.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getChildren().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups; hasStableIds returns false, so they are not used as
		// unique keys.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/** 可勾选时，勾选分组即勾选(或取消)组内全部患者 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		final DoctorSugarFriendBookGroupBean group = groups.get(groupPosition);
		// Label is the group name plus its member count, e.g. "Family(3)".
		return row(convertView, group.getGroupName() + "(" + getChildrenCount(groupPosition) + ")", null, false,
				group.isChecked(), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						group.changeChecked();
						// Redraws all rows after the toggle.
						notifyDataSetChanged();
					}
				});
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		DoctorSugarFriendBookChildBean child = groups.get(groupPosition).getChildren().get(childPosition);
		// registerClient 0 shows the unregistered marker; no listener is passed, so the patient's
		// box is display-only.
		return row(convertView, displayName(child.getClientName(), child.getNickName(), child.getClientPhone()),
				child.getHeadPortrait(), child.getRegisterClient() == 0, child.ischeck(), null);
	}
}

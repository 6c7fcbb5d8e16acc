/*
 * Lists the members being placed in a new or edited group, each with a delete label; the adapter
 * never removes anything itself and only reports the tapped position to the screen's handler.
 */
package com.torriren.doctor.adapter.mypatient;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.torriren.doctor.bean.mypatient.DoctorSugarFriendBookUserDefinedChildBean;
import com.torriren.doctor.common.Constants;
import com.torriren.doctor.ui.mypatient.NewGroupActivity;

import java.util.List;

/**
 * 新建/编辑分组的成员；“删除”发UPDATE(arg1为位置)给handler
 */
public class GroupMemberAdapter extends TextRowAdapter<DoctorSugarFriendBookUserDefinedChildBean> {
	private Handler handler;

	public GroupMemberAdapter(NewGroupActivity activity, List<DoctorSugarFriendBookUserDefinedChildBean> members, Handler handler) {
		super(activity, members);
		this.handler = handler;
	}

	@Override
	protected void bind(final int position, DoctorSugarFriendBookUserDefinedChildBean member, TextView title, TextView content) {
		// Same naming rule as the friend book: name, name(nickname), nickname, or masked phone.
		title.setText(FriendBookAdapter.displayName(member.getClientName(), member.getNickName(), member.getClientPhone()));
		content.setText("删除");
		// Set on every bind, so a recycled row always reports its current position.
		content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// arg1 carries the row position and arg2 is always 0.
				handler.obtainMessage(Constants.UPDATE, position, 0).sendToTarget();
			}
		});
	}
}

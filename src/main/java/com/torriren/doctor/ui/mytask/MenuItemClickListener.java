/*
 * Delete action of the swipe menu. It removes the patient from the in-memory list and marks the
 * local row closed instead of deleting it. The empty view appears once the last patient is gone.
 */
package com.torriren.doctor.ui.mytask;

import android.view.View;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.torriren.doctor.bean.mytask.PatientBean;
import com.torriren.doctor.db.MyTaskDBHelper;
import com.torriren.doctor.session.UserManager;

/**
 * 左滑菜单“删除”：在本地标记为已删除（deleteType=1）并从列表移除
 */
public class MenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
	private DoctorTaskActivity activity;

	public MenuItemClickListener(DoctorTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		// Index 0 is the delete item. The position check keeps remove from throwing if the list
		// has already shrunk.
		if (index == 0 && position < activity.patients.size()) {
			PatientBean patient = activity.patients.remove(position);
			// The row is marked with state 1, keyed by the patient's mobile and the doctor id,
			// rather than removed from the table.
			new MyTaskDBHelper(activity).updateCloseState(patient.getClientMobile(),
					UserManager.getInstance(activity).getDoctorId(), 1);
			activity.adapter.notifyDataSetChanged();
			if (activity.patients.size() == 0) {
				activity.emptyLayout.setVisibility(View.VISIBLE);
			}
		}
		// Returning false lets the swipe menu close after the click.
		return false;
	}
}

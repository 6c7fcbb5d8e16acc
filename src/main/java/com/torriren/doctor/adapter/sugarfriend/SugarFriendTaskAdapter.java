/*
 * Shows daily tasks with name, reward points and a state button whose text comes from the task
 * status. Tapping the button does nothing here; it sends the task type and status to the screen's
 * handler, which decides what to do. setData swaps in a new list and redraws.
 */
package com.torriren.doctor.adapter.sugarfriend;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.sugarfriend.DailyTaskBean;

import java.util.List;

/**
 * 每日任务列表：任务名、奖励和状态按钮；点按钮把(任务类型, 状态)作为arg1、arg2发给handler
 */
public class SugarFriendTaskAdapter extends BaseAdapter {
	/**
	 * Indexed by task status: 0 "去完成", 1 "领取", 2 "已领取"; any other status throws
	 * ArrayIndexOutOfBoundsException when the row is drawn.
	 */
	private static final String[] STATES = { "去完成", "领取", "已领取" };
	private List<DailyTaskBean> tasks;
	private LayoutInflater inflater;
	private Handler handler;

	public SugarFriendTaskAdapter(Context context, List<DailyTaskBean> tasks, Handler handler) {
		inflater = LayoutInflater.from(context);
		this.tasks = tasks;
		this.handler = handler;
	}

	public void setData(List<DailyTaskBean> tasks) {
		this.tasks = tasks;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tasks.size();
	}

	@Override
	public Object getItem(int position) {
		return tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_sugar_friend_task_item, parent, false);
		}
		final DailyTaskBean task = tasks.get(position);
		((TextView) convertView.findViewById(R.id.adapter_sugar_friend_task_tv_name)).setText(task.getTaskName());
		((TextView) convertView.findViewById(R.id.adapter_sugar_friend_task_tv_reward)).setText("+" + task.getReward() + "积分");
		TextView state = (TextView) convertView.findViewById(R.id.adapter_sugar_friend_task_tv_state);
		state.setText(STATES[task.getStatus()]);
		state.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// what is always 0; arg1 is the task type and arg2 the status at the time the row
				// was bound, e.g. type 3 with status 1 sends (0, 3, 1).
				handler.obtainMessage(0, task.getTaskType(), task.getStatus()).sendToTarget();
			}
		});
		return convertView;
	}
}

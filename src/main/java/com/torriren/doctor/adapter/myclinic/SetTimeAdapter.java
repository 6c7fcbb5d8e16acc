/*
 * Lists visiting-hour entries as rows showing a begin-end time range, a weekday label and a delete
 * button. Delete taps are forwarded to an activity through ListViewPassValuetoActivityListener
 * along with the row position. For that reason, setListViewPassValuetoActivityListener must be
 * called before any delete tap.
 */
package com.torriren.doctor.adapter.myclinic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.myclinic.TimeListBean;
import com.torriren.doctor.utils.ListViewPassValuetoActivityListener;

import java.util.List;

/**
 * 出诊时间主页列表适配器
 * 
 * 
 */
public class SetTimeAdapter extends BaseAdapter {
	private List<TimeListBean> list;
	private LayoutInflater mInflater;
	private ListViewPassValuetoActivityListener activityListener;
	private Context context;

	public SetTimeAdapter(Context context, List<TimeListBean> list) {
		this.context = context;
		this.list = list;
		mInflater = LayoutInflater.from(context);
	}
	
	/**
	 * onClick reads this field at tap time, so replacing it also affects rows that are already
	 * bound.
	 */
	public void setListViewPassValuetoActivityListener(
			ListViewPassValuetoActivityListener mListener) {
		this.activityListener = mListener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows are inflated once; recycled rows reuse the holder stored in their tag.
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.adapter_set_time_layout, null);
			holder.tvTime = (TextView) convertView
					.findViewById(R.id.adapter_set_time_tv_time);
			holder.tvDelete = (TextView) convertView.findViewById(R.id.adapter_set_time_tv_delete);
			holder.tvWeek = (TextView) convertView.findViewById(R.id.adapter_set_time_tv_week);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Joins the begin and end times with a hyphen, so begin A and end B display as A-B.
		holder.tvTime.setText(list.get(position).getBeginTime()+"-"+list.get(position).getEndTime());
		// whatDay values 1 to 7 map to Monday through Sunday; any other value leaves the label
		// from the recycled view unchanged.
		int week=list.get(position).getWhatDay();
		if(1==week){
			holder.tvWeek.setText("星期一");
		}else if(2==week){
			holder.tvWeek.setText("星期二");
		}else if(3==week){
			holder.tvWeek.setText("星期三");
		}else if(4==week){
			holder.tvWeek.setText("星期四");
		}else if(5==week){
			holder.tvWeek.setText("星期五");
		}else if(6==week){
			holder.tvWeek.setText("星期六");
		}else if(7==week){
			holder.tvWeek.setText("星期日");
		}
		// A fresh listener is attached on every bind, so the captured position always matches the
		// row currently shown.
		holder.tvDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the position argument carries data; the activity receives null, 0 and an
				// empty string for the others.
				activityListener.doPassActionListener(null, 0, position, "");
			}
		});
		return convertView;
	}

	/**
	 * Cached row widgets, including the delete button whose click listener is rebound each time.
	 */
	class ViewHolder {
		TextView tvTime;
		TextView tvWeek;
		TextView tvDelete;
	}
}

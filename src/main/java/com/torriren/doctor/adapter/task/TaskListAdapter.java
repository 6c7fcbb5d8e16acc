/*
 * Shows the home task (chat) list, one row per patient, with a display name, a title line, a
 * trimmed time, a new-message dot and a head image. Rows are recycled through a ViewHolder stored
 * in the view tag. The display name and title each fall back through several fields in a fixed
 * order.
 */
package com.torriren.doctor.adapter.task;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.mytask.PatientBean;
import com.ixvivel.struct2.bitmap.FinalBitmap;
import com.ixvivel.struct2.bitmap.FinalBitmapManager;

import java.util.List;

/**
 * 首页任务（聊天）列表适配器
 */
public class TaskListAdapter extends BaseAdapter {
	/** 服务类型：1 私人医生，2 图文咨询，3 门诊预约，4 电话咨询 */
	private static final String[] SERVICE_NAMES = { "", "私人医生", "图文咨询", "门诊预约", "电话咨询" };
	private List<PatientBean> list;
	private LayoutInflater inflater;
	/**
	 * Bitmap loader fetched once, by the name "img_small", from the shared manager; used for head
	 * images with a default drawable.
	 */
	private FinalBitmap fBmp;

	public TaskListAdapter(Context context, List<PatientBean> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
		fBmp = FinalBitmapManager.getFinalBitmapManager(context).getFinalBitmap("img_small");
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with no parent, so the list applies its own default layout params to the
			// row.
			convertView = inflater.inflate(R.layout.item_task_list, null);
			holder.ivHead = (ImageView) convertView.findViewById(R.id.item_task_list_iv_head);
			holder.ivPoint = (ImageView) convertView.findViewById(R.id.item_task_list_iv_point);
			holder.tvName = (TextView) convertView.findViewById(R.id.item_task_list_tv_name);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.item_task_list_tv_title);
			holder.tvTime = (TextView) convertView.findViewById(R.id.item_task_list_tv_time);
			// The holder is stored in the tag so recycled rows skip the findViewById calls.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PatientBean bean = list.get(position);
		// 姓名为空显示隐藏中间四位的手机号，有备注时加上备注
		String name = bean.getClientName();
		String phone = bean.getClientMobile();
		// Masking applies only to a missing name and an 11-character phone: "12345678901" becomes
		// "123****8901".
		if (TextUtils.isEmpty(name) && phone != null && phone.length() == 11) {
			name = phone.substring(0, 3) + "****" + phone.substring(7);
		}
		if (!TextUtils.isEmpty(bean.getNickName())) {
			// With a name, the nickname goes in brackets, e.g. "Li(Note)"; without one, the
			// nickname alone is shown.
			name = TextUtils.isEmpty(name) ? bean.getNickName() : name + "(" + bean.getNickName() + ")";
		}
		holder.tvName.setText(name);
		// The title uses content first, then the service name for types 1 to 4, and otherwise an
		// empty string, so a recycled row keeps no old title.
		if (!TextUtils.isEmpty(bean.getContent())) {
			holder.tvTitle.setText(bean.getContent());
		} else if (bean.getType() > 0 && bean.getType() < SERVICE_NAMES.length) {
			holder.tvTitle.setText(SERVICE_NAMES[bean.getType()]);
		} else {
			holder.tvTitle.setText("");
		}
		String time = bean.getBuyTime();
		// Only the first 16 characters are kept, e.g. "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd
		// HH:mm"; shorter or null values are shown unchanged.
		holder.tvTime.setText(time != null && time.length() > 16 ? time.substring(0, 16) : time);
		// 有新消息显示红点
		holder.ivPoint.setVisibility(bean.getNewType() == 1 ? View.VISIBLE : View.GONE);
		fBmp.display(holder.ivHead, bean.getHeadPortrait(), R.drawable.ic_my_task_new_empty_head);
		return convertView;
	}

	class ViewHolder {
		ImageView ivHead, ivPoint;
		TextView tvName, tvTitle, tvTime;
	}
}

/*
 * Binds a list of FeedBackListBean messages into chat-style rows, each showing either a doctor
 * bubble or a user bubble chosen by the bean's type. The constructor fetches the shared
 * FinalBitmap loader for "img_small" and the UserSharedData singleton, whose stored name and head
 * portrait fill the user rows. getView inflates a row only when no recycled view is given and
 * caches its widgets in a ViewHolder tag. It then resets visibility, text and images on each call,
 * so a reused view is redrawn for its new position.
 */
package com.torriren.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.person.FeedBackListBean;
import com.torriren.doctor.common.UserSharedData;
import com.ixvivel.struct2.bitmap.FinalBitmap;
import com.ixvivel.struct2.bitmap.FinalBitmapManager;

import java.util.List;

/**
 * 问医生列表适配器
 * 
 * 
 */
public class  FeedBackListAdapter extends BaseAdapter {
	private List<FeedBackListBean> list;
	private LayoutInflater mInflater;
	private FeedBackListBean bean;
	/**
	 * Overwritten in every getView call with the current row's type, so it carries nothing from
	 * one row to the next.
	 */
	private int type;
	/**
	 * Supplies the logged-in user's name and head portrait path, which every user-side row shares.
	 */
	private UserSharedData userShare;
	private FinalBitmap finalBmp;

	public FeedBackListAdapter(Context context, List<FeedBackListBean> list) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
		finalBmp = FinalBitmapManager.getFinalBitmapManager(context).getFinalBitmap("img_small");
		userShare=UserSharedData.getInstance();
		// The singleton is given a context here, before any getView call reads the name or
		// portrait from it.
		userShare.SetContext(context);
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
		// convertView is null only when the list has no recycled row to offer, so the inflate and
		// findViewById lookups run once per row view.
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.adapter_ask_doctor_list_layout, null);
			holder.tvTime = (TextView) convertView.findViewById(R.id.adapter_ask_doctor_list_tv_time);
			holder.ivDocHead = (ImageView) convertView.findViewById(R.id.adapter_ask_doctor_list_iv_doctor_head);
			holder.ivUserHead = (ImageView) convertView.findViewById(R.id.adapter_ask_doctor_list_iv_user_head);
			holder.tvUserName = (TextView) convertView.findViewById(R.id.adapter_ask_doctor_tv_user_name);
			holder.tvUserTalk = (TextView) convertView.findViewById(R.id.adapter_ask_doctor_tv_user_talk);
			holder.tvDocName = (TextView) convertView.findViewById(R.id.adapter_ask_doctor_tv_doctor_name);
			holder.tvDocTalk = (TextView) convertView.findViewById(R.id.adapter_ask_doctor_tv_doctor_talk);
			holder.rlUserTalk = (RelativeLayout) convertView.findViewById(R.id.adapter_ask_doctor_list_rl_user_item);
			holder.rlDocTalk = (RelativeLayout) convertView.findViewById(R.id.adapter_ask_doctor_list_rl_doctor_item);
			holder.ivSendFail = (ImageView) convertView.findViewById(R.id.adapter_ask_doctor_list_iv_send_fail);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The user name is shown and the doctor name hidden for every row, whatever its type.
		holder.tvUserName.setVisibility(View.VISIBLE);
		holder.tvDocName.setVisibility(View.GONE);
		holder.tvUserName.setText(userShare.GetName());
		type=list.get(position).getType();
		holder.ivSendFail.setVisibility(View.VISIBLE);
		// A false flag shows the send-failed marker; a true flag hides it with INVISIBLE, so the
		// marker still takes up its space.
		if (!list.get(position).isFlag()) {
			holder.ivSendFail.setVisibility(View.VISIBLE);
		} else {
			holder.ivSendFail.setVisibility(View.INVISIBLE);
		}
		// The timestamp appears only on every fifth row (positions 0, 5, 10 and so on), chosen by
		// position rather than by time gaps.
		if (position%5 == 0) {
			holder.tvTime.setVisibility(View.VISIBLE);
			// Keeps the first 16 characters of the creation time, so that string must be at least
			// 16 characters long.
			holder.tvTime.setText(list.get(position).getCreateTime().substring(0, 16));
		} else {
			holder.tvTime.setVisibility(View.GONE);
		}
			
		// Any type other than 1 falls into the user branch below.
		if(1 == type){// 0：患者 1：医生
			holder.tvDocTalk.setText(list.get(position).getContent());
			holder.rlDocTalk.setVisibility(View.VISIBLE);
			holder.rlUserTalk.setVisibility(View.GONE);
		}else{
			holder.tvUserTalk.setText(list.get(position).getContent());
			// With no stored portrait the loader gets an empty URL and shows default_avatar;
			// otherwise the stored path is appended to the fixed server base URL.
			if (TextUtils.isEmpty(userShare.GetHeadPortrait())) {
				finalBmp.display(holder.ivUserHead, "",R.drawable.default_avatar);
			} else {
				finalBmp.display(holder.ivUserHead, 
						"https://203.0.113.10:8082/" + userShare.GetHeadPortrait(), 
						R.drawable.default_avatar);
			}
				
			// Only one of the two bubble layouts stays visible, so a recycled row never shows
			// both.
			holder.rlDocTalk.setVisibility(View.GONE);
			holder.rlUserTalk.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * Widget references found once per inflated row and kept as that row's tag.
	 */
	class ViewHolder {
		TextView tvDocName;
		TextView tvUserName;
		TextView tvDocTalk;
		TextView tvUserTalk; 
		ImageView ivUserHead;
		ImageView ivDocHead;
		ImageView ivSendFail;
		RelativeLayout rlUserTalk;
		RelativeLayout rlDocTalk;
		TextView tvTime;
	}
}

/*
 * Shows doctor-circle posts with the author, text, optional link, image grid, like count and their
 * comments. Taps on delete/hide, like, comment or a comment line do not call the server here; they
 * become messages to the screen's handler, with the post id as obj. Comment and reply text come
 * back from the input dialog through dialogHandler, which adds the text (and for replies the
 * target comment taken from replying) before passing it on. The constructor registers a receiver
 * that turns each success broadcast into a "refresh_dc_community" broadcast, so release() must be
 * called once when the screen ends.
 */
package com.torriren.doctor.adapter.sugarfriend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torriren.doctor.R;
import com.torriren.doctor.bean.sugarfriend.DoctorArticleListBean;
import com.torriren.doctor.bean.sugarfriend.DoctorCBPictureUrlBean;
import com.torriren.doctor.bean.sugarfriend.DoctorCEvaluateBean;
import com.torriren.doctor.bean.sugarfriend.DoctorCsmallPicturelistBean;
import com.torriren.doctor.framework.support.lookpicksure.ImagePagerActivity;
import com.torriren.doctor.session.UserManager;
import com.torriren.doctor.ui.notice.SugarHomeWebActivity;
import com.torriren.doctor.utils.ArticleListLoader;
import com.torriren.doctor.utils.ImageOptions;
import com.torriren.doctor.view.sugarfriend.MyTextunfoldView;
import com.torriren.doctor.view.sugarfriend.ShowpinglunDialogFragment;
import com.torriren.doctor.view.support.ScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生圈的动态。操作交给界面的 handler(obj 为动态 id)：1 删除自己的，2 屏蔽别人的，3 评论(data comment)，
 * 4 回复评论(data replyComment、replyCommentedId、parentId)，5 点赞；操作成功的广播到来时重新加载列表
 */
public class DoctorArticleAdapter extends BaseAdapter {
	private final Context context;
	private final ArticleListLoader loader;
	/**
	 * Read directly and not copied; the caller changes this list and calls notifyDataSetChanged()
	 * to show new pages.
	 */
	private final List<DoctorArticleListBean> articles;
	private final Handler handler;
	/** 正在回复的评论 */
	private DoctorCEvaluateBean replying;
	/** 操作成功的广播，界面销毁时注销(release) */
	private BroadcastReceiver receiver;

	public DoctorArticleAdapter(Context context, ArticleListLoader loader, List<DoctorArticleListBean> articles, Handler handler) {
		this.context = context;
		this.loader = loader;
		this.articles = articles;
		this.handler = handler;
		IntentFilter filter = new IntentFilter();
		// Any of these four actions leads to the same refresh broadcast.
		for (String action : new String[] { "delete_dyh_article", "comment_succ", "reply_succ", "praise_succ" }) {
			filter.addAction(action);
		}
		context.registerReceiver(receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				context.sendBroadcast(new Intent("refresh_dc_community"));
			}
		}, filter);
	}

	/**
	 * Must be called exactly once; unregistering a receiver that is no longer registered throws
	 * IllegalArgumentException.
	 */
	public void release() {
		context.unregisterReceiver(receiver);
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call because comment lines are appended with addView
		// below; a recycled row would still hold the previous post's comment lines.
		View row = View.inflate(context, R.layout.adapter_doctor_article_item, null);
		final DoctorArticleListBean a = articles.get(position);
		final String id = a.getPostsId();
		ImageLoader.getInstance().displayImage(a.getPersonImage(), (ImageView) row.findViewById(R.id.item_article_avatar),
				ImageOptions.create(R.drawable.sugarfriends_defoult_touxiang));
		AdapterViews.setText(row, R.id.item_article_name, a.getName());
		AdapterViews.setText(row, R.id.item_article_work, a.getWorkCall() + " " + a.getEducation());
		((MyTextunfoldView) row.findViewById(R.id.item_article_content)).setContent(a.getContent());
		TextView link = AdapterViews.setText(row, R.id.item_article_link, a.getUrlAddress());
		// A null or empty link hides the link view, so an empty entry cannot be tapped.
		link.setVisibility(a.getUrlAddress() == null || a.getUrlAddress().length() == 0 ? View.GONE : View.VISIBLE);
		link.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				context.startActivity(new Intent(context, SugarHomeWebActivity.class).putExtra("url", a.getUrlAddress()));
			}
		});
		bindImages((ScrollGridView) row.findViewById(R.id.item_article_images), a);
		AdapterViews.setText(row, R.id.item_article_time, a.getPastTimeString());
		// The numeric user id becomes a string before the comparison, e.g. user 42 matches docId
		// "42"; own posts get "删除" and send what 1, and others get "屏蔽" and send what 2.
		final boolean own = (UserManager.getInstance(context).getUserId() + "").equals(a.getDocId());
		AdapterViews.setText(row, R.id.item_article_delete, own ? "删除" : "屏蔽").setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				handler.obtainMessage(own ? 1 : 2, id).sendToTarget();
			}
		});
		// Praise "1" shows "已赞 " plus the count and any other value shows "赞 " plus the count; a
		// tap always sends what 5 and leaves the toggle to the screen.
		AdapterViews.setText(row, R.id.item_article_praise, ("1".equals(a.getPraise()) ? "已赞 " : "赞 ") + a.getSupportNumber())
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						handler.obtainMessage(5, id).sendToTarget();
					}
				});
		row.findViewById(R.id.item_article_comment).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clears the reply target so a plain comment leaves no earlier comment selected as
				// the reply target.
				replying = null;
				loader.showDialog(new ShowpinglunDialogFragment(dialogHandler, 2, id, 3, "", "", "", 0));
			}
		});
		LinearLayout comments = (LinearLayout) row.findViewById(R.id.item_article_comments);
		// getEvaluate() must be non-null; each comment becomes one plain TextView line.
		for (final DoctorCEvaluateBean c : a.getEvaluate()) {
			TextView line = new TextView(context);
			String reply = "1".equals(c.getIsReply()) ? " 回复 " + c.getReplyToUserName() : "";
			line.setText(c.getCommentUserName() + reply + "：" + c.getCommentContent());
			line.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Remembers the tapped comment so dialogHandler can take its id when the reply
					// text arrives.
					replying = c;
					loader.showDialog(new ShowpinglunDialogFragment(dialogHandler, 2, id, 4, c.getCommentUserID(),
							c.getCommentUserName(), "", 1));
				}
			});
			comments.addView(line);
		}
		return row;
	}

	/** 缩略图，点开看大图 */
	private void bindImages(ScrollGridView grid, DoctorArticleListBean a) {
		// Thumbnails and full images are collected in server order, so the tapped grid position is
		// also used as the index into the full-image list.
		final ArrayList<String> thumbs = new ArrayList<String>(), images = new ArrayList<String>();
		for (DoctorCsmallPicturelistBean p : a.getSmallPicturelist()) {
			thumbs.add(p.getSPictureUrl());
		}
		for (DoctorCBPictureUrlBean p : a.getBigPicturelist()) {
			images.add(p.getBPictureUrl());
		}
		// Posts without thumbnails hide the grid.
		grid.setVisibility(thumbs.isEmpty() ? View.GONE : View.VISIBLE);
		grid.setAdapter(new ImageGridAdapter(context, thumbs));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, ImagePagerActivity.class);
				intent.putExtra("image_thumb_urls", thumbs);
				intent.putExtra("image_urls", images);
				intent.putExtra("image_index", position);
				context.startActivity(intent);
			}
		});
	}

	/** 评论框的结果(item_poptype 3 评论，4 回复)转给界面 */
	private final Handler dialogHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			String content = data.getString("item_articlecommtent");
			// what is the dialog's item_poptype and obj is the post id the dialog returned.
			Message m = handler.obtainMessage(data.getInt("item_poptype"), data.getString("item_postsId"));
			// Only 3 is a comment; any other type takes the reply branch, which reads replying and
			// needs a comment line to have been tapped first.
			if (m.what == 3) {
				m.getData().putString("comment", content);
			} else {
				m.getData().putString("replyComment", content);
				m.getData().putString("replyCommentedId", replying.getCommentId());
				// The same comment id fills both replyCommentedId and parentId.
				m.getData().putString("parentId", replying.getCommentId());
			}
			m.sendToTarget();
		}
	};
}

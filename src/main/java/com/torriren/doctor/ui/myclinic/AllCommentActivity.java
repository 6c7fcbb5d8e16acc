/*
 * Paged list of user comments. loadComments requests page pageIndex for the signed-in doctor,
 * filtered by rank, and hands the result to a CommentLoadCallback built with this activity. Scroll
 * callbacks track the last visible row. When it passes the end of comments, another page is
 * requested, unless one is already in flight or the last page held fewer than 10 items.
 * loadingMore blocks duplicate requests and is cleared on failure.
 */
package com.torriren.doctor.ui.myclinic;

import android.os.Bundle;
import android.widget.AbsListView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.myclinic.CommentAdapter;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.myclinic.CommentBean;
import com.torriren.doctor.view.WaderListView;

import java.util.ArrayList;
import java.util.List;

public class AllCommentActivity extends BaseActivity implements AbsListView.OnScrollListener{
	List<CommentBean> comments;
	List<CommentBean> loadedComments;
	CommentAdapter commentAdapter;
	private WaderListView commentListView;
	private int lastVisibleIndex;
	private int pageIndex = 0;
	private int rank;
	boolean loadingMore;//下一页请求中，回来前不再请求

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_comment_layout);
		initViews();
		loadComments();
	}

	@Override
	protected void readIntentExtras() {
		// Rank defaults to 4 when the caller passes none.
		rank = getIntent().getIntExtra("rank",4);
		loadedComments = new ArrayList<CommentBean>();
		comments = new ArrayList<CommentBean>();
		// The adapter is built over comments, and initViews attaches it to the list view, so these
		// objects must exist before initViews runs.
		commentAdapter = new CommentAdapter(getApplicationContext(), comments);
	}

	@Override
	protected void initTitleBar() {
		showTitleBack(false);
		setTitleText("用户评论");
	}

	@Override
	protected void initViews() {
		commentListView = (WaderListView) findViewById(R.id.activity_comment_lv);
		commentListView.setLoadingFooter(R.layout.view_loading_layout, R.id.loading_pb_loading, R.id.loading_tv_text);
		commentListView.setAdapter(commentAdapter);
		commentListView.setOnScrollListener(this);
	}

	@Override
	protected void loadData() {

	}

	private void loadComments() {
		ApiClient.getInstance().getCommentList(context, getUserInfo().getMobile(), getUserInfo().getDoctorId() + "", pageIndex, rank,new CommentLoadCallback(this));
	}

	@Override
	protected void onViewClicked(int viewId) {

	}

	@Override
	public void onRequestFailed(int requestCode, int errorCode) {
		// Clearing the flag lets the next scroll past the end send a request again.
		loadingMore = false;
	}


	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
						 int totalItemCount) {
		// Example: firstVisibleItem 0 with 12 visible rows gives 10, which passes comments.size()
		// - 1 = 9 when 10 comments are loaded.
		lastVisibleIndex = firstVisibleItem + visibleItemCount - 2;
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		if (lastVisibleIndex > comments.size() - 1 && !loadingMore) {
			// A last page with fewer than 10 items is treated as the end of the data, so footer
			// state 3 is shown and no request is sent.
			if (loadedComments.size() < 10) {
				commentListView.setFooterState(3);
			} else {
				// Set before the request so further scroll events wait until this page answers or
				// fails.
				loadingMore = true;
				pageIndex++;
				loadComments();
				commentListView.setFooterState(1);
				commentAdapter.notifyDataSetChanged();
			}
		}
	}
}

/*
 * Shows one circle's article feed, paged by the page counter. Pull-to-refresh and the
 * refresh_dc_community broadcast both go back to page 1. Scrolling past the last loaded article
 * asks for the next page, and the load-more retry asks for the current page again. Every request
 * goes through loadArticles, whose callback updates the title, the header bound to the response,
 * the adapter and the empty-list hint. The loading flag stops scroll events from starting a second
 * next-page request while one is running; it is cleared on success and on error.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.sugarfriend.PublishListAdapter;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.api.RequestCallback;
import com.torriren.doctor.bean.sugarfriend.CommunityMainBean;
import com.torriren.doctor.framework.util.ActivityTransition;
import com.torriren.doctor.framework.util.AppUtils;
import com.torriren.doctor.view.sugarfriend.SugarFriendCRefreshView;

/**
 * 一个糖友圈的主页(发现页点我管理、我加入的圈子打开，参数join_sf_tyhId)：圈子信息和未读消息提示、文章(下拉刷新，
 * 滚到底加载下一页)，点文章看详情；发表到这个圈子，看圈子详情
 */
public class SugarFriendsCommunityActivity extends BaseActivity implements SugarFriendCRefreshView.CRefreshListener,
		AbsListView.OnScrollListener {
	SugarFriendCRefreshView refreshView;
	PublishListAdapter adapter;
	/**
	 * The circle id from the join_sf_tyhId extra. It is sent with every page request and passed to
	 * the adapter and to the publish and detail screens.
	 */
	String tyhId;
	/**
	 * 1-based number of the page most recently requested.
	 */
	int page = 1;
	/**
	 * Page count from the latest response. It is 0 until the first reply, so the check totalPage >
	 * page fails and no next page is requested before then.
	 */
	int totalPage;
	/**
	 * Set in onScroll and compared with the adapter's count in onScrollStateChanged.
	 */
	private int lastVisibleIndex;
	/** 下一页正在加载 */
	private boolean loading;
	/**
	 * Any broadcast with the refresh_dc_community action reloads the feed from page 1. It is
	 * registered in initData and unregistered in onDestroy.
	 */
	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onRefresh();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.fragment_doctor_community_main_layout);
		initView();
		// Starts a refresh when the screen opens. This class has no other first call to
		// loadArticles.
		refreshView.startRefresh();
	}

	@Override
	protected void initData() {
		tyhId = getIntent().getStringExtra("join_sf_tyhId");
		registerReceiver(refreshReceiver, new IntentFilter("refresh_dc_community"));
	}

	@Override
	protected void initTitleBar() {
		setupTitleBar();
	}

	@Override
	protected void initView() {
		refreshView = (SugarFriendCRefreshView) findViewById(R.id.doctorcommunity_refreshview_listview);
		adapter = new PublishListAdapter(context);
		// Reads the tyhId field, so initData must have run before this call.
		adapter.setTyhId(tyhId);
		refreshView.setAdapter(adapter);
		refreshView.setRefreshListener(this);
		refreshView.setOnScrollListener(this);
		findViewById(R.id.doctorcommunity_icon_go_back_btn).setOnClickListener(this);
		findViewById(R.id.doctorcommunity_icon_record_btn).setOnClickListener(this);
		findViewById(R.id.tv_detail_info).setOnClickListener(this);
	}

	final void loadArticles() {
		ApiClient.getInstance().getCommunityMain(context, tyhId, page, new RequestCallback<CommunityMainBean>() {
			@Override
			public void handleSuccess(CommunityMainBean data, int errorCode, String msg) {
				loading = false;
				// Saved for the next-page check in onScrollStateChanged.
				totalPage = data.getPageTotal();
				((TextView) findViewById(R.id.doctorcommunity_title_txt)).setText(data.getTyhName());
				refreshView.bindData(data);
				adapter.setManageDoctorId(data.getManageDoctorId());
				// page > 1 tells the adapter whether this list follows earlier pages or is the
				// first page.
				adapter.setArticles(data.getArticleList(), page > 1);
				refreshView.onRefreshSuccess();
				refreshView.setLoadMoreComplete();
				// The empty hint depends on the adapter's total after this update, not just on the
				// size of this page.
				findViewById(R.id.doctorcommunity_noarticle_li).setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
			}

			@Override
			public void handleError(int errorCode, String msg) {
				// Cleared here too, so a failed page does not block later scroll loads.
				loading = false;
				refreshView.onRefreshSuccess();
				refreshView.setLoadState(2);
				AppUtils.checkError(context, errorCode, msg);
			}
		});
	}

	@Override
	public void onRefresh() {
		// Setting page back to 1 means the next response is handled as the first page.
		page = 1;
		loadArticles();
	}

	/** 底部“网络错误，点击重试” */
	@Override
	public void onLoadMore() {
		// Leaves page unchanged. page was already increased before the request that failed, so the
		// retry asks for that same page.
		loadArticles();
	}

	@Override
	protected void handleViewClick(int viewId) {
		switch (viewId) {
		case R.id.doctorcommunity_icon_go_back_btn:
			finish();
			ActivityTransition.applyExit(this);
			break;
		case R.id.doctorcommunity_icon_record_btn:
			openActivity(new Intent(this, DoctorFriendPublishArticlesActivity.class).putExtra("tyhId", tyhId));
			break;
		case R.id.tv_detail_info:
			openActivity(new Intent(this, SugarFriendCommunityDetailActivity.class).putExtra("id", tyhId).putExtra("isJoin", 1));
			break;
		default:
			break;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚过已加载的最后一篇时加载下一页
		if (!loading && lastVisibleIndex > adapter.getCount() - 1 && totalPage > page) {
			// Set before the request, so further scroll-state changes cannot start the same next
			// page twice.
			loading = true;
			page++;
			loadArticles();
			refreshView.setLoadState(1);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only the latest position is kept here; the decision to load waits for a scroll-state
		// change. Example: first 8 and 5 visible give 8 + 5 - 2 = 11.
		lastVisibleIndex = firstVisibleItem + visibleItemCount - 2;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in initData.
		unregisterReceiver(refreshReceiver);
	}
}

package com.torriren.doctor.ui.sugarfriend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.sugarfriend.DoctorArticleAdapter;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.api.HttpCallback;
import com.torriren.doctor.bean.sugarfriend.CommunityMainBean;
import com.torriren.doctor.bean.sugarfriend.DoctorArticleListBean;
import com.torriren.doctor.framework.util.ActivityTransition;
import com.torriren.doctor.framework.helper.ActivityUtils;
import com.torriren.doctor.framework.utils.GsonHelper;
import com.torriren.doctor.framework.util.ToastUtils;
import com.torriren.doctor.session.UserManager;
import com.torriren.doctor.utils.ArticleListLoader;
import com.torriren.doctor.view.sugarfriend.SugarFriendCRefreshView;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DoctorCommunityMainActivity extends BaseActivity implements AbsListView.OnScrollListener {

	SugarFriendCRefreshView refreshView;
	LinearLayout noArticleLayout;
	List<DoctorArticleListBean> articles;
	DoctorArticleAdapter adapter;
	int page = 1;
	int totalPage;
	String title;
	private int lastVisibleIndex;
	/** 下一页正在加载 */
	private boolean loading;
	private ArticleListLoader loader;
	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			page = 1;
			articles.clear();
			loadArticles();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.fragment_doctor_community_main_layout);

		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int screenWidth = display.getWidth();
		UserManager.getInstance(context).setScreenWidth(screenWidth);
		initView();
		refreshView.startRefresh();
	}

	@Override
	protected void initTitleBar() {
		setupTitleBar();
	}

	@Override
	protected void initView() {
		loader = new ArticleListLoader(this);
		ActivityUtils.autoLogin(this, new ActivityUtils.OnAutoLoadListener() {
			@Override
			public void onAutoLoad() {
				System.out.println("自动登录！！！");
				loadArticles();
			}

		});
		refreshView = (SugarFriendCRefreshView) findViewById(R.id.doctorcommunity_refreshview_listview);
		noArticleLayout = (LinearLayout) findViewById(R.id.doctorcommunity_noarticle_li);
		findViewById(R.id.tv_detail_info).setVisibility(View.GONE);
		/*
		 * 设置自己的adapter界面
		 */
		adapter = new DoctorArticleAdapter(context, loader, articles, handler);
		refreshView.setAdapter(adapter);
		refreshView.setRefreshListener(new SugarFriendCRefreshView.CRefreshListener() {

			@Override
			public void onRefresh() {
				page = 1;
				articles.clear();
				loadArticles();
			}

			@Override
			public void onLoadMore() {
				loadArticles();
			}
		});
		refreshView.setOnScrollListener(this);
		findViewById(R.id.doctorcommunity_icon_go_back_btn).setOnClickListener(this);
		findViewById(R.id.doctorcommunity_icon_record_btn).setOnClickListener(this);

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	protected void initData() {
		articles = new ArrayList<DoctorArticleListBean>();
		IntentFilter filter = new IntentFilter();
		filter.addAction("refresh_dc_community");
		registerReceiver(refreshReceiver, filter);
	}

	final void loadArticles() {
		ApiClient.getInstance().getArticleList(context, page, new HttpCallback() {

			public void onFailure(Throwable t, int code, String message) {
				loading = false;
				refreshView.setLoadMoreComplete();
			}

			;

			public void onSuccess(String t) {
				loading = false;
				try {
					JSONObject object = new JSONObject(t);
					JSONObject data = object.getJSONObject("data");
					totalPage = data.getInt("total");
					refreshView.bindData(GsonHelper.getInstance().fromJson(data.toString(), CommunityMainBean.class));

					JSONArray array = data.getJSONArray("DyhInfoList");
					if (page == 1) {
						articles.clear();
					}
					articles.addAll(GsonHelper.getInstance().fromJson(array.toString(), new TypeToken<List<DoctorArticleListBean>>() {
					}.getType()));
					adapter.notifyDataSetChanged();
					refreshView.onRefreshSuccess();
					refreshView.setLoadMoreComplete();
					if (articles.size() < 1 || articles == null) {
						noArticleLayout.setVisibility(View.VISIBLE);
						refreshView.setVisibility(View.GONE);
					} else {
						noArticleLayout.setVisibility(View.GONE);
						refreshView.setVisibility(View.VISIBLE);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			};
		});

	}

	@Override
	protected void handleViewClick(int viewId) {
		super.handleViewClick(viewId);
		switch (viewId) {
		case R.id.doctorcommunity_icon_go_back_btn:
			finish();
			ActivityTransition.applyExit(this);
			break;
		case R.id.doctorcommunity_icon_record_btn:
			openActivity(new Intent(this, DoctorFriendPublishArticlesActivity.class));
			break;
		default:
			break;
		}
	}

	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			final String articleId = msg.obj.toString();
			String commentContent;
			String commentedId;
			switch(msg.what) {
				case 1:
					deleteArticle(articleId);
					break;
				case 2:
					hideArticle(articleId);
					break;
				case 3:
					commentContent = msg.getData().getString("comment");
					commentArticle(articleId, commentContent);
					break;
				case 4:
					commentContent = msg.getData().getString("replyComment");
					commentedId = msg.getData().getString("replyCommentedId");
					String parentId = msg.getData().getString("parentId");
					replyComment(articleId, commentContent, commentedId, parentId);
					break;
				case 5:
					praiseArticle(articleId);
					break;
			}
		};
	};
	private void deleteArticle(final String articleId) {
		ApiClient.getInstance().deleteArticle(context, articleId, new HttpCallback() {

			@Override
			public void onSuccess(String arg0) {
				toast("删除动态成功", ToastUtils.ToastType.SUCCESS);
				Intent intent = new Intent();
				intent.setAction("delete_dyh_article");
				intent.putExtra("articleId", articleId);
				sendBroadcast(intent);
			}

			@Override
			public void onFailure(Throwable arg0, int arg1, String arg2) {
			}

		});
	}

	private void hideArticle(final String articleId) {
		ApiClient.getInstance().hideArticle(context, articleId, new HttpCallback() {

			@Override
			public void onSuccess(String arg0) {
				toast("屏蔽动态成功", ToastUtils.ToastType.SUCCESS);
				Intent intent = new Intent();
				intent.setAction("delete_dyh_article");
				intent.putExtra("articleId", articleId);
				sendBroadcast(intent);
			}

			@Override
			public void onFailure(Throwable arg0, int arg1, String arg2) {
			}

		});
	}

	private void commentArticle(final String articleId, final String content) {
		ApiClient.getInstance().commentArticle(context, articleId, content, new HttpCallback() {

			@Override
			public void onSuccess(String arg0) {
				toast("评论动态成功！", ToastUtils.ToastType.SUCCESS);
				Intent intent = new Intent();
				intent.setAction("comment_succ");
				intent.putExtra("articleId", articleId);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("content", content);
				map.put("nickName", UserManager.getInstance(context).getNickName());
				map.put("pictureUrl", UserManager.getInstance(context).getAvatarUrl());
				map.put("time", System.currentTimeMillis() + "");
				intent.putExtra("map", map);
				sendBroadcast(intent);
			}

			@Override
			public void onFailure(Throwable arg0, int arg1, String arg2) {
			}

		});
	}

	private void replyComment(final String articleId, final String content, final String commentId, final String parentId) {
		ApiClient.getInstance().replyComment(context, articleId, content, commentId, parentId, new HttpCallback() {

			@Override
			public void onSuccess(String arg0) {
				toast("回复成功！", ToastUtils.ToastType.SUCCESS);

				Intent intent = new Intent();
				intent.setAction("reply_succ");
				intent.putExtra("commentId", commentId);
				intent.putExtra("parentId", parentId);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("content", content);
				map.put("nickName", UserManager.getInstance(context).getNickName());
				map.put("img", UserManager.getInstance(context).getAvatarUrl());
				map.put("time", System.currentTimeMillis() + "");

				intent.putExtra("map", map);
				intent.putExtra("articleId", articleId);
				sendBroadcast(intent);
			}

			@Override
			public void onFailure(Throwable arg0, int arg1, String arg2) {
			}
		});
	}
	private void praiseArticle(final String dyhId) {
		ApiClient.getInstance().praiseArticle(context, dyhId, new HttpCallback() {

			@Override
			public void onSuccess(String arg0) {
				toast("点赞成功", ToastUtils.ToastType.SUCCESS);
				Intent intent = new Intent();
				intent.setAction("praise_succ");
				intent.putExtra("dyhId", dyhId);
				sendBroadcast(intent);
			}

			@Override
			public void onFailure(Throwable arg0, int arg1, String arg2) {
			}
		});
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// load the next page once the list is scrolled past the last loaded article
		if (!loading && lastVisibleIndex > articles.size() - 1 && totalPage > page) {
			loading = true;
			page++;
			loadArticles();
			refreshView.setLoadState(1);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		lastVisibleIndex = firstVisibleItem + visibleItemCount - 2;
	}

	@Override
	protected void initListener() {
		loadArticles();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
		adapter.release();
	}
}

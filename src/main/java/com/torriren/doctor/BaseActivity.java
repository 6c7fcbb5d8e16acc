/*
 * Base Activity that puts every screen inside one shell layout holding a title bar, a content
 * area, a network-error page and a loading view, and gives subclasses empty hooks called at fixed
 * points. onCreate binds the shell views and runs the setup hooks; setContentLayout inflates the
 * subclass layout into the content area and runs the title hooks; onPostCreate runs the listener
 * hooks once both are done. Requests go through one FinalHttp and one callBack: replies pass
 * through handleResult to onResponse, which parses them with LogicBase and branches on code 1, and
 * failures go to handleNetErr and then onFailure. Most remaining public methods are aliases that
 * delegate to a few implementations.
 */
package com.torriren.doctor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixvivel.struct2.http.FinalHttp;
import com.ixvivel.struct2.http.core.AjaxCallBack;
import com.ixvivel.struct2.http.entityhandle.HttpExceptionResult;
import com.ixvivel.struct2.http.entityhandle.HttpResult;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.framework.http.RequestParams;
import com.torriren.doctor.framework.util.ActivityTransition;
import com.torriren.doctor.framework.util.AppUtils;
import com.torriren.doctor.framework.util.ToastUtils;
import com.torriren.doctor.logic.LogicBase;
import com.torriren.doctor.session.UserManager;
import com.torriren.doctor.utils.StringCallback;

/**
 * 界面基类：标题栏、加载提示、网络请求、点击分发和初始化钩子。
 * 调用顺序：onCreate() → readIntentExtras/initExtras/initVariable/initData/initOptions/registerUnreadReceiver/initAdapter；
 * setContentLayout() → initTitleBar/setTitleViews/initTitle（setViews/initView(s)由子类自己调用）；
 * onPostCreate() → initListener(s)/initEvents/initOther/onAfterInit/onSetupDone
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

	protected Context context = this;
	protected Activity activity = this;
	/**
	 * Shared by all requests of this screen, with this Activity as its context.
	 */
	protected FinalHttp httpRequest = new FinalHttp(this);
	/** httpRequest的回调：结果交给handleResult，失败交给handleNetErr */
	protected AjaxCallBack<HttpResult> callBack = new AjaxCallBack<HttpResult>() {
		@Override
		public void onSuccess(HttpResult result) {
			// which is the request code given to sendRequest, so handleResult can tell replies
			// apart.
			handleResult(result.which, result);
		}

		@Override
		public void onFailure(int which, HttpExceptionResult result) {
			// The hooks that take the request code run first, then onFailure with the code and
			// message; both run on the main thread, since FinalHttp posts them there.
			handleNetErr(which, result.code);
			BaseActivity.this.onFailure(result.code, result.msg);
		}
	};

	/** 标题栏 */
	protected TextView titleText, titleTextRight;
	/**
	 * onCreate sets titleLeftView and titleRightView to these same icon views, so either name
	 * reaches the same widget.
	 */
	protected ImageView titleIvLeft, titleIvRight, titleRightView;
	protected View titleLeftView;
	protected ViewGroup rightContainer;
	/** 内容区和网络错误页 */
	protected View contentLayout, netErrorLayout;
	protected ImageView ivNetError;

	private View titleBar, titleDot, loadingView;
	/** 旧版界面：用setContentViewRes()放布局 */
	private boolean oldScreen;
	private TextView titleTvLeft, tvNetError, loadingText;
	private RadioGroup titleTabs;
	private EditText searchEdit;
	/**
	 * Returned by getGson; JsonParser makes its own Gson on each call instead.
	 */
	private Gson gson = new Gson();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before any hook below, so the hooks can use it.
		ToastUtils.init(this);
		// The shell becomes the window content; subclass layouts are added later inside
		// base_content, never set as the whole content.
		setContentView(R.layout.base_title_layout);
		titleBar = findViewById(R.id.base_title_bar);
		titleIvLeft = (ImageView) findViewById(R.id.title_iv_left);
		titleLeftView = titleIvLeft;
		titleTvLeft = (TextView) findViewById(R.id.title_tv_left);
		titleText = (TextView) findViewById(R.id.title_tv_text);
		titleTabs = (RadioGroup) findViewById(R.id.base_title_tabs);
		searchEdit = (EditText) findViewById(R.id.base_title_search);
		rightContainer = (ViewGroup) findViewById(R.id.base_title_right);
		titleTextRight = (TextView) findViewById(R.id.title_tv_right);
		titleIvRight = (ImageView) findViewById(R.id.title_iv_right);
		titleRightView = titleIvRight;
		titleDot = findViewById(R.id.base_title_dot);
		contentLayout = findViewById(R.id.base_content);
		netErrorLayout = findViewById(R.id.base_net_error);
		ivNetError = (ImageView) findViewById(R.id.base_net_error_iv);
		tvNetError = (TextView) findViewById(R.id.base_net_error_tv);
		loadingView = findViewById(R.id.base_loading);
		loadingText = (TextView) findViewById(R.id.base_loading_tv);
		// Only the left icon, the right text, the right icon and the retry button are wired to
		// onClick(View) here; the left title text is not, and subclasses must register their own
		// views with this to reach the click hooks.
		titleIvLeft.setOnClickListener(this);
		titleTextRight.setOnClickListener(this);
		titleIvRight.setOnClickListener(this);
		findViewById(R.id.activity_net_error_btn).setOnClickListener(this);
		// These hooks run in this order after all shell views are bound. contentLayout is only
		// assigned above, so a subclass calls setContentLayout after super.onCreate, and its own
		// views do not exist yet in these hooks unless one of them inflates the layout.
		readIntentExtras();
		initExtras();
		initVariable();
		initData();
		initOptions();
		registerUnreadReceiver();
		initAdapter();
	}

	/** 把界面布局放进内容区，再设置标题栏 */
	public void setContentLayout(int layoutRes) {
		// attachToRoot true appends the layout to base_content; calling this twice adds a second
		// layout and runs the title hooks again.
		getLayoutInflater().inflate(layoutRes, (ViewGroup) contentLayout, true);
		// The title hooks run after inflation so they can reach the subclass's views.
		initTitleBar();
		setTitleViews();
		initTitle();
	}

	/**
	 * Only this entry sets oldScreen, which is what lets setTitleBarVisible take effect.
	 */
	public void setContentViewRes(int layoutRes) { oldScreen = true; setContentLayout(layoutRes); }
	public void setLayout(int layoutRes) { setContentLayout(layoutRes); }
	public void initLayout(int layoutRes) { setContentLayout(layoutRes); }

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// onPostCreate runs after the subclass's onCreate has returned, so views inflated there
		// exist when these listener hooks run.
		super.onPostCreate(savedInstanceState);
		initListener();
		initListeners();
		initEvents();
		initOther();
		onAfterInit();
		onSetupDone();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards to the two-argument hook and drops the result Intent.
		onActivityResult(requestCode, resultCode);
	}

	@Override
	protected void onDestroy() {
		// Subclass cleanup runs before the framework's own destroy.
		releaseResources();
		super.onDestroy();
	}

	/** 点击分发给各点击钩子；网络错误页的按钮调用重试钩子；标题栏返回键没被处理时关闭界面 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Every hook below receives every click id, so each subclass filters on the ids it
		// handles; onClick(int) is a hook separate from onClick(View).
		doClickAction(id);
		onViewClick(id);
		onViewClicked(id);
		onClick(id);
		handleViewClick(id);
		onTitleButtonClick(id);
		onOptionClick(id);
		onCustomAction(id);
		if (id == R.id.activity_net_error_btn) {
			// The content is shown again before the reload hooks run, so a reload that fails can
			// call showNoNetwork or showError again.
			hideNoNetwork();
			loadData();
			onRetry();
			refreshData();
			onRefresh();
			onDataRefreshed();
		} else if (id == R.id.title_iv_left && !isFinishing()) {
			// onBackAction may finish the screen itself; onBackClick, which calls goBack by
			// default, runs only if it did not. This path is reached only while the left icon
			// still has this as its listener.
			onBackAction();
			if (!isFinishing()) {
				onBackClick();
			}
		}
	}

	// ---------- 子类覆盖的钩子 ----------
	protected void readIntentExtras() {}
	/**
	 * Every hook here has an empty body, so a subclass overrides only the ones it needs.
	 */
	protected void initExtras() {}
	protected void initVariable() {}
	protected void initData() {}
	protected void initOptions() {}
	protected void registerUnreadReceiver() {}
	protected void initAdapter() {}
	protected void initTitleBar() {}
	protected void setTitleViews() {}
	protected void initTitle() {}
	/** 控件初始化，由子类在setContentLayout()之后自己调用 */
	protected void setViews() {}
	protected void initView() {}
	protected void initViews() {}
	protected void initListener() {}
	protected void initListeners() {}
	protected void initEvents() {}
	protected void initOther() {}
	protected void onAfterInit() {}
	protected void onSetupDone() {}
	/** 网络错误页点击重试 */
	protected void loadData() {}
	protected void onRetry() {}
	protected void refreshData() {}
	protected void onRefresh() {}
	protected void onDataRefreshed() {}
	protected void releaseResources() {}
	/** 点击：参数为控件id */
	protected void doClickAction(int viewId) {}
	protected void onViewClick(int viewId) {}
	protected void onViewClicked(int viewId) {}
	protected void onClick(int viewId) {}
	protected void handleViewClick(int viewId) {}
	protected void onTitleButtonClick(int viewId) {}
	protected void onOptionClick(int viewId) {}
	protected void onCustomAction(int viewId) {}
	public void onActivityResult(int requestCode, int resultCode) {}
	/** 标题栏返回：onBackAction()没有关闭界面时调用onBackClick() */
	protected void onBackAction() {}
	/**
	 * By default, back handling closes the screen with the exit transition.
	 */
	protected void onBackClick() { goBack(); }
	/** 子类读取屏幕宽高 */
	public void getWindowHW() {}
	/** 初始化已在onCreate()/setContentLayout()中完成 */
	protected void initialize() {}
	protected void initBaseViews() {}

	// ---------- 网络请求 ----------
	/** GET请求，结果回到onResponse()等 */
	public void sendRequest(String url, RequestParams params, int requestCode) {
		// requestCode becomes FinalHttp's which and comes back in handleResult on the main thread.
		httpRequest.get(url, params, callBack, requestCode);
	}

	public void request(String url, RequestParams params, int requestCode) { sendRequest(url, params, requestCode); }
	public void requestData(String url, RequestParams params, int requestCode) { sendRequest(url, params, requestCode); }
	public void sendRequestForResult(String url, RequestParams params, int requestCode) { sendRequest(url, params, requestCode); }

	protected void handleResult(int requestCode, HttpResult result) {
		onResponse(requestCode, result.baseJson);
	}

	/** 服务器返回的原始json；code为1时把data交给handleJson()等，否则提示msg */
	protected void onResponse(int requestCode, String json) {
		// Receives the raw json before parsing, whatever code the reply carries.
		onDataLoaded(requestCode, json);
		BaseBean bean = LogicBase.getInstance().parseData(json);
		// The loading view is hidden for every reply, successful or not.
		dismissLoading();
		// Code 1 means success, and the three hooks receive bean.getData(); any other code shows
		// bean.getMsg() as a toast and calls none of them.
		if (bean.getCode() == 1) {
			handleJson(requestCode, bean.getData());
			onRequestSuccess(requestCode, bean.getData());
			handleSuccess(requestCode, bean.getData());
		} else {
			showToast(bean.getMsg());
		}
	}

	protected void onDataLoaded(int requestCode, String json) {}
	protected void handleJson(int requestCode, String data) {}
	protected void onRequestSuccess(int requestCode, String data) {}
	protected void handleSuccess(int requestCode, String data) {}

	/** 请求失败，errorCode为HttpExceptionResult.TASK_RESULT_* */
	public void handleNetErr(int requestCode, int errorCode) {
		// Hides loading first, then calls the six failure hooks in this order with the same codes.
		dismissLoading();
		onRequestFailed(requestCode, errorCode);
		onRequestError(requestCode, errorCode);
		onError(requestCode, errorCode);
		onNetworkError(requestCode, errorCode);
		onConnectionError(requestCode, errorCode);
		onRequestFailure(requestCode, errorCode);
	}

	public void onRequestFailed(int requestCode, int errorCode) {}
	public void onRequestError(int requestCode, int errorCode) {}
	public void onError(int requestCode, int errorCode) {}
	public void onNetworkError(int requestCode, int errorCode) {}
	public void onConnectionError(int requestCode, int errorCode) {}
	public void onRequestFailure(int requestCode, int errorCode) {}
	protected void onFailure(int errorCode, String msg) {}

	// ---------- 标题栏 ----------
	public void setTitleText(CharSequence text) { titleText.setText(text); }

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		// Keeps the Activity title and the title bar text the same.
		setTitleText(title);
	}

	public void setTitleTextVisible(boolean show) { titleText.setVisibility(visible(show)); }
	/** 旧版界面(setContentViewRes)显示或隐藏标题栏；新版界面(setContentLayout)的标题栏和它的按钮一直显示 */
	public void setTitleBarVisible(boolean show) { if (oldScreen) titleBar.setVisibility(visible(show)); }
	public void setTitleBarEnabled(boolean show) { setTitleBarVisible(show); }
	/**
	 * showTitleBar and dismissTop act regardless of oldScreen.
	 */
	public void showTitleBar() { titleBar.setVisibility(View.VISIBLE); }
	/** 隐藏标题栏（界面有自己的标题） */
	public void dismissTop() { titleBar.setVisibility(View.GONE); }
	public void setupTitleBar() { dismissTop(); }
	public void setTitleShadow(boolean show) { findViewById(R.id.base_title_shadow).setVisibility(visible(show)); }

	public void setTitleLeftVisible(boolean show) { titleIvLeft.setVisibility(visible(show)); }
	public void setTitleBack() { setTitleLeftVisible(true); }
	public void showTitleBack() { setTitleLeftVisible(true); }
	public void showBackButton() { setTitleLeftVisible(true); }
	public void initBackButton() { setTitleLeftVisible(true); }
	public void showLeftBackButton() { setTitleLeftVisible(true); }
	public void showTitleBack(boolean show) { setTitleLeftVisible(show); }
	public void setTitleBackVisible(boolean show) { setTitleLeftVisible(show); }
	public void setBackButtonVisible(boolean show) { setTitleLeftVisible(show); }
	public void showBackIcon(boolean show) { setTitleLeftVisible(show); }
	public void setLeftButtonVisible(boolean show) { setTitleLeftVisible(show); }
	public void showLeftButton(boolean show) { setTitleLeftVisible(show); }
	public void setTitleButtonsVisible(boolean left, boolean right) {
		setTitleLeftVisible(left);
		setTitleRightIconVisible(right);
	}

	/** 左侧图标，iconRes为0时用默认返回图标 */
	public void setLeftButton(boolean show, int iconRes, View.OnClickListener listener) {
		setTitleLeftVisible(show);
		// An iconRes of 0 keeps the current image, and a null listener keeps the current one,
		// which is this after onCreate.
		if (iconRes != 0) {
			titleIvLeft.setImageResource(iconRes);
		}
		if (listener != null) {
			// The new listener replaces this, so onClick(View) no longer handles back for this
			// icon.
			titleIvLeft.setOnClickListener(listener);
		}
	}

	public void setLeftImage(boolean show, int iconRes, View.OnClickListener listener) { setLeftButton(show, iconRes, listener); }
	public void setTitleIconButton(boolean show, int iconRes, View.OnClickListener listener) { setLeftButton(show, iconRes, listener); }

	/** 左侧文字，text为空时显示返回图标 */
	public void setLeftButton(boolean show, String text, int color, View.OnClickListener listener) {
		boolean hasText = !TextUtils.isEmpty(text);
		// The icon and the text are never shown together: an empty text shows the icon, otherwise
		// the text is shown; iconRes 0 leaves the icon image as it is.
		setLeftButton(show && !hasText, 0, listener);
		titleTvLeft.setVisibility(visible(show && hasText));
		titleTvLeft.setText(text);
		setTextColor(titleTvLeft, color);
		// Set even when the listener is null, which leaves the text with no click listener.
		titleTvLeft.setOnClickListener(listener);
	}

	/** 右侧文字按钮，color为颜色资源id或颜色值（0为默认） */
	public void setRightText(boolean show, String text, int color, View.OnClickListener listener) {
		if (show) {
			// Showing the text also shows the container, but hiding the text leaves the container
			// visible, so a right icon inside it stays.
			rightContainer.setVisibility(View.VISIBLE);
		}
		titleTextRight.setVisibility(visible(show));
		titleTextRight.setText(text);
		setTextColor(titleTextRight, color);
		if (listener != null) {
			titleTextRight.setOnClickListener(listener);
		}
	}

	public void setRightButton(boolean show, String text, int color, View.OnClickListener listener) { setRightText(show, text, color, listener); }
	public void setRightTextButton(boolean show, String text, int color, View.OnClickListener listener) { setRightText(show, text, color, listener); }
	public void setTitleRightButton(boolean show, String text, int color, View.OnClickListener listener) { setRightText(show, text, color, listener); }
	public void setTitleRightText(boolean show, String text, int color, View.OnClickListener listener) { setRightText(show, text, color, listener); }
	public void setTitleTextButton(boolean show, String text, int color, View.OnClickListener listener) { setRightText(show, text, color, listener); }

	public void setFinishButton(boolean show, boolean enabled, String text, int color, View.OnClickListener listener) {
		setRightText(show, text, color, listener);
		// The enabled state is applied after the text, color and listener are set.
		titleTextRight.setEnabled(enabled);
	}

	public View getRightButton() { return titleTextRight; }

	/** 右侧图标按钮 */
	public void setRightButton(boolean show, int iconRes, View.OnClickListener listener) {
		if (show) {
			// Same container rule as setRightText: showing the icon shows the container, and
			// hiding it does not hide the container.
			rightContainer.setVisibility(View.VISIBLE);
		}
		setRightIcon(show, iconRes);
		if (listener != null) {
			titleIvRight.setOnClickListener(listener);
		}
	}

	public void setRightIcon(boolean show, int iconRes) {
		titleIvRight.setVisibility(visible(show));
		// 0 keeps the current image.
		if (iconRes != 0) {
			titleIvRight.setImageResource(iconRes);
		}
	}

	public void setRightImage(boolean show, int iconRes) { setRightIcon(show, iconRes); }
	public void setTitleRightIconVisible(boolean show) { titleIvRight.setVisibility(visible(show)); }
	public void setRightVisible(boolean show) { rightContainer.setVisibility(visible(show)); }
	public void setTitleRightVisible(boolean show) { setRightVisible(show); }
	public void setRightButtonVisible(boolean show) { setRightVisible(show); }
	public void showRightButton(boolean show) { setRightVisible(show); }

	/** 标题可点击（如定位） */
	public void setTitleAction(String text, View.OnClickListener listener) {
		setTitleText(text);
		titleText.setOnClickListener(listener);
	}

	/** 标题位置的两个标签：candyconsult_checked、inform_checked */
	public void setTitleTabs(boolean show, RadioGroup.OnCheckedChangeListener listener) {
		titleTabs.setVisibility(visible(show));
		titleTabs.setOnCheckedChangeListener(listener);
	}

	/** 标题位置的搜索框 */
	public void setSearchBar(String hint, View.OnClickListener listener, TextView.OnEditorActionListener actionListener) {
		// The title is hidden for the search box, and nothing here shows it again.
		titleText.setVisibility(View.GONE);
		searchEdit.setVisibility(View.VISIBLE);
		searchEdit.setHint(hint);
		searchEdit.setOnClickListener(listener);
		searchEdit.setOnEditorActionListener(actionListener);
	}

	/** 新消息红点 */
	public void setNewMsgVisible(boolean show) { titleDot.setVisibility(visible(show)); }
	public void showUnreadTip(boolean show) { setNewMsgVisible(show); }

	private static int visible(boolean show) {
		// Uses GONE rather than INVISIBLE, so hidden views take no space in the title bar.
		return show ? View.VISIBLE : View.GONE;
	}

	/** color为颜色资源id(正数)或颜色值，0不修改 */
	private void setTextColor(TextView view, int color) {
		if (color != 0) {
			// Positive values are read as color resource ids; a color such as opaque black
			// 0xFF000000 is the negative int -16777216 and is used as the color itself.
			view.setTextColor(color > 0 ? getResources().getColor(color) : color);
		}
	}

	// ---------- 加载提示、消息、错误页 ----------
	/** 内容区中间的加载提示（不挡点击） */
	public void showProgress(String msg, boolean cancelable) {
		// The loading view is part of the shell layout, not a dialog; showing it again only
		// replaces the text.
		loadingText.setText(msg);
		loadingView.setVisibility(View.VISIBLE);
	}

	public void showLoading() { showProgress("加载中...", true); }
	public void showLoadingDialog() { showLoading(); }
	public void showProgressDialog() { showLoading(); }

	public void dismissProgress() { loadingView.setVisibility(View.GONE); }

	public void dismissLoading() { dismissProgress(); }
	public void hideLoading() { dismissProgress(); }
	public void closeLoading() { dismissProgress(); }
	public void dismissLoadingDialog() { dismissProgress(); }
	public void dismissProgressDialog() { dismissProgress(); }

	public void showToast(String msg) { Toast.makeText(this, msg, Toast.LENGTH_SHORT).show(); }
	public void showToast(int resId) { showToast(getString(resId)); }
	public void showToastRes(int resId) { showToast(resId); }
	public void showToastMessage(String msg) { showToast(msg); }
	public void showMessage(String msg) { showToast(msg); }
	public void toast(String msg, ToastUtils.ToastType type) { showToast(msg); }

	/** 确认对话框，点确认时回调confirm文字 */
	public void showHintDialog(String msg, final String confirm, String cancel, final StringCallback callback) {
		// The cancel button has no listener and just closes the dialog; the callback receives the
		// confirm button's text.
		new AlertDialog.Builder(this).setMessage(msg).setNegativeButton(cancel, null)
				.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.callback(confirm);
					}
				}).show();
	}

	private void showErrorPage(int imageRes, String hint) {
		// The content area and the error page are swapped, so only one of them is visible at a
		// time.
		contentLayout.setVisibility(View.GONE);
		netErrorLayout.setVisibility(View.VISIBLE);
		ivNetError.setImageResource(imageRes);
		tvNetError.setText(hint);
	}

	public void showNoNetwork() { showErrorPage(R.drawable.ic_net_unconnect, "网络未连接，请检查网络设置"); }
	public void showError() { showErrorPage(R.drawable.ic_net_bad, "网络连接错误"); }
	/**
	 * Image 0 clears the error image, so the empty page shows only text.
	 */
	public void showEmpty() { showErrorPage(0, "暂无数据"); }

	public void hideNoNetwork() {
		// Undoes showErrorPage; the retry button also calls this before the reload hooks.
		contentLayout.setVisibility(View.VISIBLE);
		netErrorLayout.setVisibility(View.GONE);
	}

	public void hideNetError() { hideNoNetwork(); }
	public void hideErrorView() { hideNoNetwork(); }

	public void closeKeyBoard() {
		AppUtils.hideSoftInput(this, getWindow().getDecorView().getWindowToken());
	}

	// ---------- 界面跳转 ----------
	public void openActivity(Intent intent) {
		startActivity(intent);
		// ActivityTransition is applied right after startActivity, and goBack applies it likewise
		// after finish.
		ActivityTransition.enter(this);
	}

	public void startActivityAnimated(Intent intent) { openActivity(intent); }

	public void goBack() {
		finish();
		ActivityTransition.exit(this);
	}

	// ---------- 数据 ----------
	/** 当前登录的用户（getUser()与ContextWrapper.getUser()同名，调用处改用getUserInfo()） */
	public UserManager getUserInfo() { return UserManager.getInstance(this); }
	/**
	 * This accessor and the two below all return getUserInfo().
	 */
	public UserManager getSession() { return getUserInfo(); }
	public UserManager getUserConfig() { return getUserInfo(); }
	public UserManager getApp() { return getUserInfo(); }

	public Gson getGson() { return gson; }
	/**
	 * Each call returns a new JsonParser, and each parse makes a new Gson rather than using the
	 * shared gson.
	 */
	public JsonParser getJsonParser() { return new JsonParser(); }

	/** json转对象 */
	public static class JsonParser {
		public <T> T parse(String json, Class<T> type) {
			return new Gson().fromJson(json, type);
		}
	}
}

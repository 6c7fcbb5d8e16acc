package com.torriren.doctor.ui.mymoney;

import android.os.Bundle;
import android.widget.AbsListView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.mymoney.SettledAdapter;
import com.torriren.doctor.bean.mymoney.SettledBean;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.logic.LogicMyMoney;
import com.torriren.doctor.utils.AnimUtil;
import com.torriren.doctor.view.WaderListView;
import com.ixvivel.struct2.http.core.AjaxParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 取款记录
 *
 */
public class SettledActivity extends BaseActivity implements AbsListView.OnScrollListener{
	private WaderListView lvContent;
	private SettledAdapter adapter;
	private List<SettledBean> list,allList;
	private int lastItem,page=1;
	private boolean loadingMore;//下一页请求中，回来前不再请求
	private UserSharedData User;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_comment_layout);
		setViews();
	}

	@Override
	protected void initVariable() {
		list=new ArrayList<SettledBean>();
		allList=new ArrayList<SettledBean>();
		User = UserSharedData.getInstance();
		User.SetContext(getApplicationContext());
		adapter=new SettledAdapter(getApplicationContext(), allList);
	}

	@Override
	protected void setTitleViews() {
		titleText.setText("取款记录");
	}

	@Override
	protected void setViews() {
		lvContent=(WaderListView) findViewById(R.id.activity_comment_lv);
		lvContent.initLoadingViews(R.layout.view_loading_layout, R.id.loading_pb_loading, R.id.loading_tv_text);
		lvContent.setAdapter(adapter);
		lvContent.setOnScrollListener(this);
		getSettledRequest();
	}
	
	/***
	 * 获取取款记录
	 */
	private void getSettledRequest() {
		showLoading();
		AjaxParams params = new AjaxParams();
		params.put("walletsDetailInfo.doctorId", User.GetUserID()+"");
		params.put("queryObject.pageNum", page+"");
		params.put("queryObject.pageSize", "10");
		httpRequest.get(
				"https://203.0.113.10:8082/bsk_doctor/doctorWallets!querySettlementDetailInfoList.action?mobileType=android",
				params, callBack,
				0);
	}
	
	@Override
	protected void doClickAction(int viewId) {
		switch (viewId) {
		case R.id.title_iv_left:
			finish();
			AnimUtil.pushRightInAndOut(this);
			break;
		}
	}
	
	@Override
	protected void handleJson(int requestCode, String jsonString) {
		dismissLoading();
		switch (requestCode) {
		case 0:
			try {
				list=LogicMyMoney.parseSettled(jsonString);
				allList.addAll(list);
				adapter=new SettledAdapter(getApplicationContext(), allList);
				lvContent.setAdapter(adapter);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	protected void onDataLoaded(int requestCode, String json) {
		loadingMore = false;
	}

	@Override
	public void onRequestFailed(int requestCode, int errorCode) {
		loadingMore = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		lastItem = firstVisibleItem + visibleItemCount - 1 - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (lastItem > allList.size() - 1 && !loadingMore) {
			if (list.size() < 10) {
				lvContent.showFooterView(3);
			} else {
				loadingMore = true;
				page++;
				getSettledRequest();
				lvContent.showFooterView(1);
				adapter.notifyDataSetChanged();
			}
		}
	}
}

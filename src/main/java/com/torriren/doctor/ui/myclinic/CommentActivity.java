/*
 * Shows a doctor's user reviews page by page, filtered by the rank passed in the intent. Each
 * reply's page is parsed into list and appended to allList, which the adapter displays. Scroll
 * callbacks track the last visible item. When the user scrolls past the end and no request is
 * pending, the activity shows an end footer if the last page held fewer than 10 items, or else
 * requests the next page. loadingMore is set before that request and cleared when data arrives or
 * the request fails.
 */
package com.torriren.doctor.ui.myclinic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.myclinic.CommentAdapter;
import com.torriren.doctor.bean.myclinic.CommentBean;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.logic.LogicMyClinic;
import com.torriren.doctor.utils.AnimUtil;
import com.torriren.doctor.view.WaderListView;
import com.ixvivel.struct2.http.core.AjaxParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentActivity extends BaseActivity implements AbsListView.OnScrollListener {

	private WaderListView lvComment;
	private CommentAdapter adapter;
	private List<CommentBean> list;//单页数据
	private List<CommentBean> allList;//所有数据
	/**
	 * Zero-based page index sent as pager.offset, raised by one for each next-page request.
	 * Example: the third request sends "2".
	 */
	private int page=0;
	private int rank;
	private UserSharedData User;
	private int lastItem;
	private boolean loadingMore;//下一页请求中，回来前不再请求
	
	@Override
	protected void initVariable() {
		// Rank defaults to 4 when the intent carries none.
		rank=getIntent().getIntExtra("rank", 4);
		list = new ArrayList<CommentBean>();
		allList = new ArrayList<CommentBean>();
		User = UserSharedData.getInstance();
		User.SetContext(getApplicationContext());
		// The adapter is built on allList itself, so addAll followed by notifyDataSetChanged is
		// enough to refresh the list.
		adapter = new CommentAdapter(getApplicationContext(),allList);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_comment_layout);
		setViews();
	}
	@Override
	protected void setTitleViews() {
		titleIvRight.setVisibility(View.INVISIBLE);
		titleText.setText("用户评论");
	}
	@Override
	protected void setViews() {
		lvComment = (WaderListView) findViewById(R.id.activity_comment_lv);
		lvComment.initLoadingViews(R.layout.view_loading_layout,R.id.loading_pb_loading, R.id.loading_tv_text);
		lvComment.setAdapter(adapter);
		lvComment.setOnScrollListener(this);
		getCommentRequest();
	}
	private void getCommentRequest() {
		showLoading();
		AjaxParams params = new AjaxParams();
		params.put("appraiseInfo.doctorId", User.GetUserID()+"");
		params.put("pager.offset", page+"");
		params.put("pageSize", "10");
		params.put("mobile", User.GetPhone());
		params.put("docId", User.GetUserID()+"");
		params.put("appraiseInfo.rank", rank+"");
		httpRequest.get("https://203.0.113.10:8082/bsk_doctor/client!getAppraiseDoctorList.action??mobileType=android",params,callBack,0);
	}
	
	@Override
	protected void doClickAction(int viewId) {
		switch (viewId) {
		case R.id.title_iv_left:
			finish();
			AnimUtil.pushRightInAndOut(this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleJson(int requestCode, String jsonString) {
		switch (requestCode) {
		case 0:
			try {
				String json = new JSONObject(jsonString).getString("datas");
				System.out.println("------json:-----<><>"+json);
				if (!TextUtils.isEmpty(json)) {
					// list is replaced with only this page, so its size later tells whether a full
					// page of 10 came back.
					list = LogicMyClinic.parseComment(json);
					allList.addAll(list);
					adapter.notifyDataSetChanged();
				}else{
					// An empty "datas" string means no further reviews. list then keeps the
					// previous page, which decides the next footer state.
					showToast("您没有更多评论");
				}
				dismissLoading();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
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
		// Example: first visible item 5 with 8 visible gives 11. With 12 items in allList, loading
		// triggers only once lastItem reaches 12.
		lastItem = firstVisibleItem + visibleItemCount - 2;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(lastItem>allList.size()-1 && !loadingMore){
			// A short last page means the end was reached, so footer state 3 is shown instead of a
			// request. loadingMore is set before requesting so that further scroll-state changes
			// send nothing until the reply or failure clears it.
			if(list.size()<10){
				lvComment.showFooterView(3);
			}else{
				loadingMore = true;
				page = page+1;
				getCommentRequest();
				lvComment.showFooterView(1); 
				adapter.notifyDataSetChanged();
			}
		}
	}
	
}

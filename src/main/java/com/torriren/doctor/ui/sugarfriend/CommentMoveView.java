/*
 * Shows a comment thread below a post, either as a list of comments or, when there are more than
 * five, as a single unfold link that hides the list. Each constructor inflates the same layout
 * into this view and wires the list's item click listener. setData takes a copy of the comments
 * along with a loader, a reply id and a Handler, then picks one of the two states.
 * showDeleteDialog opens a confirm popup that hands the chosen reply id to DeleteConfirmListener.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.adapter.sugarfriend.ArticleCommentAdapter;
import com.torriren.doctor.bean.sugarfriend.CommentListBean;
import com.torriren.doctor.utils.ArticleListLoader;
import com.torriren.doctor.utils.ShareHelper;
import com.torriren.doctor.view.support.ScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论区，评论在5条以上时显示展开按钮
 */
public class CommentMoveView extends LinearLayout {

	/**
	 * Owned by this view; setData clears it and copies the caller's items in, so later changes to
	 * the caller's list do not reach it.
	 */
	List<CommentListBean> commentList = new ArrayList<CommentListBean>();
	List<CommentListBean> foldedList = new ArrayList<CommentListBean>();
	TextView unfoldView;
	ScrollListView commentListView;
	Context context;
	ArticleListLoader commentHelper;
	String replyId;
	Handler replyHandler;
	/**
	 * Created in every constructor; showDeleteDialog relies on it being non-null.
	 */
	private ShareHelper popupHelper;

	private View rootView;

	public CommentMoveView(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context; 
		popupHelper = new ShareHelper(this.context);
		// Passing this as the root attaches the inflated layout to this LinearLayout; rootView is
		// then used to look up the child views.
		rootView = View.inflate(this.context,R.layout.adapter_sfc_commentmove_item5,this);
		initViews();
	}
	
	public CommentMoveView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		this.context = context; 
		popupHelper = new ShareHelper(this.context);
		rootView = View.inflate(this.context,R.layout.adapter_sfc_commentmove_item5,this);
		initViews();
	}

	public CommentMoveView(Context context){
		super(context);
		this.context = context; 
		popupHelper = new ShareHelper(this.context);
		rootView = View.inflate(this.context,R.layout.adapter_sfc_commentmove_item5,this);
		initViews();
	}

	/**
	 * 添加数据
	 * @param commentList   评论的数据
	 */
	public void setData(ArticleListLoader commentHelper,List<CommentListBean> commentList,String replyId,Handler replyHandler) {
		this.commentHelper = commentHelper;
		this.commentList.clear();
		this.foldedList.clear();
		this.commentList.addAll(commentList);
		this.replyId = replyId;
		this.replyHandler = replyHandler;
		// Called last so the adapter or the unfold listener sees the new list and handler.
		updateFoldState();
	}

	/** 初始化控件 */
	private void initViews() {
		unfoldView = (TextView)rootView.findViewById(R.id.item_unfoldcomment_txt);
		commentListView = (ScrollListView) rootView.findViewById(R.id.item5_sfs_listview);
		commentListView.setOnItemClickListener(new ItemClickListener(this));
	}

	/** 折叠展开状态更新 */
	private void updateFoldState() {
		// Strictly more than five: five comments show the list directly, while six show only the
		// unfold text and hide the list.
		if (commentList.size() > 5) {
			unfoldView.setVisibility(View.VISIBLE);
			commentListView.setVisibility(View.GONE);
			unfoldView.setOnClickListener(new UnfoldClickListener(this));
		} else {
			unfoldView.setVisibility(View.GONE);
			// A new adapter is created on each update, built over this view's own list.
			commentListView.setAdapter(new ArticleCommentAdapter(context, commentList));
			commentListView.setVisibility(View.VISIBLE);
		}
	}

	/** 删除评论的弹窗 */
	final void showDeleteDialog(View view, final String reply_id) {
		// The reply id is captured in the listener so the confirm action knows which comment to
		// delete.
		popupHelper.showConfirmPopup(view, "是否删除这条评论？",
				new DeleteConfirmListener(this, reply_id));
	}
}

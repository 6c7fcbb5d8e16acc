/*
 * Renders a comment's list of likers as one line of spannable text: a like icon followed by
 * comma-separated names, each one clickable. The text depends on the view's measured width, so it
 * is built once the view has a width, either straight away in bindLikes or later in onMeasure
 * after a requestLayout. Built text is kept in a static LruCache that all instances share. Each
 * name carries a UserClickSpan with the liker's details, the two ids given to bindLikes and a
 * Handler, and LinkMovementMethod routes touches to those spans.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.LruCache;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.sugarfriend.CommentLikesInfoBean;
import com.torriren.doctor.utils.SpanText;

import java.util.List;

/**
 * 点赞人列表View
 * 
 */
public class CommentLikesInfoView extends TextView {

	/**
	 * Shared across every instance, so identical like lists at the same width reuse one SpanText
	 * instead of rebuilding it; it is built with a capacity argument of 50.
	 */
	private static LruCache<String, SpanText> spanCache = new SpanCache(50);
	private List<CommentLikesInfoBean> likesList;
	private Context context;
	private Handler likesHandler;
	private int likedIconRes = R.drawable.ic_sfc_coment_liked;//点赞图标
	private int communityId;
	private int itemId;

	public CommentLikesInfoView(Context context) {
		super(context);
		this.context = context;
		// Without LinkMovementMethod the click spans on the names would not receive taps.
		setMovementMethod(LinkMovementMethod.getInstance());
	}

	public CommentLikesInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setMovementMethod(LinkMovementMethod.getInstance());
	}

	public CommentLikesInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		// Only this three-argument constructor reads the likesIcon attribute; the other two keep
		// the default liked icon.
		TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.CommentLikesInfoView);
		likedIconRes = attrArray.getResourceId(R.styleable.CommentLikesInfoView_likesIcon,
				R.drawable.ic_sfc_coment_liked);
		TypedArray types = context.obtainStyledAttributes(attrs,
				new int[] { android.R.attr.maxLines });
		attrArray.recycle();
		types.recycle();
		setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// A zero width means layout has not finished; the text is built only once a real width is
		// known.
		if (getMeasuredWidth() > 0)
			refreshText();
	}

	/**
	 * 绑定点赞数据
	 * @param likesList 点赞列表
	 */
	public void bindLikes(List<CommentLikesInfoBean> likesList, int commentId,int userId, Handler likesHandler) {
		this.likesList = likesList;
		this.likesHandler = likesHandler;
		this.communityId = commentId;
		this.itemId = userId;
		if (getMeasuredWidth() > 0) {
			refreshText();
		} else {
			// Before the first measure, requesting layout leads to onMeasure, which then calls
			// refreshText.
			requestLayout();
		}
	}

	private void refreshText() {
		if (likesList == null || likesList.size() == 0) {
			setText("");
		} else {
			int width = getMeasuredWidth();
			// The key joins the list's hashCode, its size and the width as plain digits; for
			// example, hash 12345, size 3 and width 720 give "123453720".
			String key = Integer.toString(likesList.hashCode())
					+ likesList.size() + width;
			SpanText text = spanCache.get(key);
			setText(text, BufferType.SPANNABLE);
			if (text != null) {
				setText(text, BufferType.SPANNABLE);
			} else {
				// maxIndex is size - 1, so every liker in the list is included.
				SpanText shortText = buildLikesSpan(likesList.size() - 1);
				setText(shortText, BufferType.SPANNABLE);
				spanCache.put(key, shortText);
			}
		}
	}

	/**
	 * @param maxIndex
	 *            拼接点赞人名字的最后一个索引
	 */
	private SpanText buildLikesSpan(int maxIndex) {
		LikeIconSpan imgSpan = new LikeIconSpan(this, context, likedIconRes);
		SpannableString imgSpStr = new SpannableString(" ");
		// A one-space string carries the icon span, so the icon takes the place of that single
		// character.
		imgSpStr.setSpan(imgSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		SpanText spanText = new SpanText(imgSpStr);// 定义一个SpanText，用于点赞效果和图标
		for (int index = 0; index <= maxIndex; index++) {
			CommentLikesInfoBean likes = likesList.get(index);
			if (index == 0) {
				// Only the first name gets three leading spaces to separate it from the icon; with
				// likers A and B the text is icon, "   A", ",  ", "B".
				spanText.appendSpan("   " + likes.getName(),
						new UserClickSpan(this,context,likes.getMobile(),"" + likes.getUserId(),likes.getUserType(),communityId,itemId,likesHandler), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			} else {
				spanText.appendSpan(likes.getName(),
						new UserClickSpan(this,context,likes.getMobile(),"" + likes.getUserId(),likes.getUserType(),communityId,itemId,likesHandler), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			// The separator is left out after the last name, so there is no trailing comma.
			if (index != maxIndex) {
				spanText.append(",  ");
			}
		}
		return spanText;
	}
}

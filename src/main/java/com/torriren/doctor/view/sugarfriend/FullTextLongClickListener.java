/*
 * Long-click listener that passes the clicked TextView's text to the unfold view's content
 * listener. It returns true even with no listener, so the long press is always consumed; it must
 * be attached to a TextView because of the cast.
 */
package com.torriren.doctor.view.sugarfriend;

import android.view.View;
import android.widget.TextView;

/**
 * 长按文字：交给内容监听(复制等)
 */
class FullTextLongClickListener implements View.OnLongClickListener {
	final MyTextunfoldView view;

	FullTextLongClickListener(MyTextunfoldView view) {
		this.view = view;
	}

	@Override
	public boolean onLongClick(View v) {
		if (view.contentListener != null) {
			view.contentListener.onContentLongClick(((TextView) v).getText().toString());
		}
		return true;
	}
}

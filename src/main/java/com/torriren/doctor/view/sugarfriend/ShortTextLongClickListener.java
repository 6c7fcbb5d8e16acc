/*
 * Inherits the full-text long-click handling unchanged for the folded text.
 */
package com.torriren.doctor.view.sugarfriend;

/**
 * 长按收起的文字：同全文
 */
class ShortTextLongClickListener extends FullTextLongClickListener {

	ShortTextLongClickListener(MyTextunfoldView view) {
		super(view);
	}
}

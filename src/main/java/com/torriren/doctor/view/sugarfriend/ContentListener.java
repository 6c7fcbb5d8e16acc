/*
 * Callback that receives the text of a long-pressed text view as a string.
 */
package com.torriren.doctor.view.sugarfriend;

/**
 * MyTextunfoldView 的文字被长按(复制)
 */
public interface ContentListener {
	void onContentLongClick(String content);
}

package com.torriren.doctor.view.support;

/**
 * ScrollGridView 的滚动状态
 */
public interface ScrollStateListener {
	/** 滚到了最底部 */
	void onReachBottom();

	/** 在最底部停下 */
	void onIdleAtBottom();

	/** 内容不满一屏 */
	void onContentShorter();
}

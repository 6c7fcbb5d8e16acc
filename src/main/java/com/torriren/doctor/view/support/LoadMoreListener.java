/*
 * Single no-argument callback for loading the next page of a list.
 */
package com.torriren.doctor.view.support;

/**
 * 列表滚到底部时加载下一页
 */
public interface LoadMoreListener {
	void onLoadMore();
}

/*
 * Read-only page wrapper where T is the type of the whole page container, such as a list, not a
 * single element.
 */
package com.torriren.doctor.bean;

/**
 * 分页结果：list为这一页，pages为总页数，first表示是否第一页
 */
public class BasePaginationResp<T> {
	private T list;
	private int pages;
	private boolean first;

	public T getList() {
		return list;
	}

	public int getPages() {
		return pages;
	}

	public boolean isFirst() {
		return first;
	}
}

/*
 * Least-recently-used cache from string keys to built SpanText. sizeOf is not overridden, so
 * maxSize counts entries.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.util.LruCache;

import com.torriren.doctor.utils.SpanText;

/**
 * 拼好的点赞人文字(按列表和宽度)的缓存
 */
class SpanCache extends LruCache<String, SpanText> {

	SpanCache(int maxSize) {
		super(maxSize);
	}
}

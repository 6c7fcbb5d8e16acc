/*
 * Factory for FinalBitmap: each static call builds a new manager, and each getFinalBitmap call
 * builds a new FinalBitmap that shares the manager's context.
 */
package com.ixvivel.struct2.bitmap;

import android.content.Context;

/**
 * FinalBitmap的获取入口
 */
public class FinalBitmapManager {

	private Context context;

	private FinalBitmapManager(Context context) {
		// Uses the application context, so no Activity is held.
		this.context = context.getApplicationContext();
	}

	public static FinalBitmapManager getFinalBitmapManager(Context context) {
		return new FinalBitmapManager(context);
	}

	/**
	 * @param cacheName 缓存名（缓存统一由ImageLoader管理）
	 */
	public FinalBitmap getFinalBitmap(String cacheName) {
		return new FinalBitmap(context);
	}
}

/*
 * One shared cached thread pool for background work, under three names that all refer to the same
 * Executor, plus a helper that posts work to the main thread.
 */
package com.torriren.doctor.session;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 后台线程池和主线程执行
 */
public class AppExecutors {
	public static final Executor EXECUTOR = Executors.newCachedThreadPool();
	public static final Executor executor = EXECUTOR;
	public static final Executor threadPool = EXECUTOR;

	public static void runOnMainThread(Runnable runnable) {
		// Builds a new Handler on the main looper for each call, so it can be used from any
		// thread; even on the main thread the runnable runs later, not right away.
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}

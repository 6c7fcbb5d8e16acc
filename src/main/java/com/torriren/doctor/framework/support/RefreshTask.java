/*
 * Loops while the circle's spinning flag is set, sending its handler an empty message and sleeping
 * 20 ms between sends, so each message moves the circle one step.
 */
package com.torriren.doctor.framework.support;

/**
 * 转动时(后台线程)每20毫秒通知一次圆环的handler，直到停止
 */
class RefreshTask implements Runnable {
	private RefreshCircleView view;

	RefreshTask(RefreshCircleView view) {
		this.view = view;
	}

	@Override
	public void run() {
		// The flag is read on every pass, so clearing it stops the loop within one sleep.
		while (view.spinning) {
			view.handler.sendEmptyMessage(0);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt ends the loop at once.
				return;
			}
		}
	}
}

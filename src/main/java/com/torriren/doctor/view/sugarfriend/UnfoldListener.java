/*
 * Callback given the unfolded state after each toggle.
 */
package com.torriren.doctor.view.sugarfriend;

/**
 * MyTextunfoldView 展开或收起
 */
public interface UnfoldListener {
	void onUnfold(boolean unfolded);
}

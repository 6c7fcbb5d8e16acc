/*
 * The two states of the refresh view; RefreshHandlerCallback sets NORMAL again on message 0.
 */
package com.torriren.doctor.view.sugarfriend;

/**
 * 刷新状态
 */
public enum RefreshState {
	NORMAL, REFRESHING
}

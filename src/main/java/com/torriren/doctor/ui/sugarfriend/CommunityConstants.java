/*
 * Holds the intent extra keys and the operator value used when opening a community screen for
 * modification.
 */
package com.torriren.doctor.ui.sugarfriend;

/**
 * 打开圈子界面时的Intent参数：圈子id(ModifyCommunityActivity读"id")和操作
 */
final class CommunityConstants {
	static final String EXTRA_ID = "id";
	static final String EXTRA_OPERATOR = "operator";
	static final int OPERATOR_MODIFY = 1;

	private CommunityConstants() {
	}
}

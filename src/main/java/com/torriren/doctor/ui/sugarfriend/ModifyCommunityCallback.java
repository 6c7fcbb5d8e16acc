/*
 * Save callback for community edits, reusing SignatureSaveCallback with the message "修改成功".
 */
package com.torriren.doctor.ui.sugarfriend;

/**
 * 修改圈子已保存：提示后返回
 */
class ModifyCommunityCallback extends SignatureSaveCallback {

	ModifyCommunityCallback(ModifyCommunityActivity activity) {
		super(activity, "修改成功");
	}
}

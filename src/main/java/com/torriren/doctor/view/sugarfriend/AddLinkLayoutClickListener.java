/*
 * Reuses the cancel listener's dismiss for the area around the link dialog.
 */
package com.torriren.doctor.view.sugarfriend;

/**
 * 点链接对话框外的空白处：同取消
 */
class AddLinkLayoutClickListener extends CancelClickListener {

	AddLinkLayoutClickListener(AddArticlesLinkDialogFragment dialog) {
		super(dialog);
	}
}

/*
 * Dialog button handler that only dismisses the dialog and leaves the editor as it is.
 */
package com.torriren.doctor.ui.myclinic;

import android.content.DialogInterface;

/**
 * 不保存，留在编辑页
 */
class SaveCancelListener implements DialogInterface.OnClickListener {

	SaveCancelListener(SetCommunityNoticeActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

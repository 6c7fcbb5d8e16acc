/*
 * Image span for the like icon, with the icon's bottom aligned to the text baseline.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.content.Context;
import android.text.style.ImageSpan;

/**
 * 点赞人列表前的赞图标
 */
class LikeIconSpan extends ImageSpan {

	LikeIconSpan(CommentLikesInfoView view, Context context, int iconRes) {
		super(context, iconRes, ImageSpan.ALIGN_BASELINE);
	}
}

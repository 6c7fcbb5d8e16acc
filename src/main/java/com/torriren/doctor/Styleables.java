package com.torriren.doctor;

/**
 * 自定义控件的属性组(aapt 生成的 R.styleable)
 */
public final class Styleables {
	/** CommentLikesInfoView：第 3 个是赞图标 */
	public static final int[] commentLikesInfoView = R.styleable.CommentLikesInfoView;

	private Styleables() {
	}
}

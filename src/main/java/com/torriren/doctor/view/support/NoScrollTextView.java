/*
 * Text view whose scrollTo and scrollBy ignore their arguments and pass zero, so its content stays
 * at the origin and never scrolls.
 */
package com.torriren.doctor.view.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class NoScrollTextView extends TextView {

	public NoScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(0, 0);
	}
	@Override
	public void scrollBy(int x, int y) {
		super.scrollBy(0, 0);
	}
	
}

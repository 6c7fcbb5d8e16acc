/*
 * A SpannableStringBuilder that can be built from a SpannableString and has one append helper.
 */
package com.torriren.doctor.utils;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

/**
 * 可以接着拼带样式文字的 SpannableStringBuilder
 */
public class SpanText extends SpannableStringBuilder {

	public SpanText(SpannableString text) {
		super(text);
	}

	/** 追加 text，并给它加上 span */
	public void appendSpan(String text, Object span, int flags) {
		// The span covers only the newly added text. For example, appending "cd" to "ab" marks
		// positions 2 to 4.
		int start = length();
		append(text);
		setSpan(span, start, length(), flags);
	}
}

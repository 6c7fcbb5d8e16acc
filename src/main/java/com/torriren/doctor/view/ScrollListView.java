package com.torriren.doctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScrollListView extends ListView {

	public ScrollListView(Context context,AttributeSet attrs) {
		super(context,attrs);
	}
	
	// Measure with an unbounded height so every item is laid out (for use inside a scroll view)
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
    // The size must fit in the spec's 30 size bits, so Integer.MAX_VALUE is shifted right by 2.
    int heightMeasureSpec_custom = MeasureSpec.makeMeasureSpec(  
            Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);  
    super.onMeasure(widthMeasureSpec, heightMeasureSpec_custom);  
	} 

}

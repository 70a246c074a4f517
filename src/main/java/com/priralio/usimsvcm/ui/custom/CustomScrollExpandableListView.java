package com.priralio.usimsvcm.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class CustomScrollExpandableListView extends ExpandableListView {

	public CustomScrollExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Measures the full content height so the list can sit inside a scrolling parent.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Integer.MAX_VALUE >> 2 is the largest size the spec can carry, because the top two bits
		// hold the mode.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
		
	}
}

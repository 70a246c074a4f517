/*
 * A ScrollView that calls a registered listener whenever the bottom of its viewport comes within
 * 25 pixels of the end of the content, checked on each computeScroll pass.
 */
package com.priralio.usimsvcm.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

	private onCustomScrollListener scrollListener;
	
	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
	
		int  scrollOffset = 25;
		 
		if (scrollListener != null) {
			// Example: range 1000, height 400 and scrollY 575 give 975 >= 975, so it fires, and it
			// fires again on every later pass that still meets this.
			if ( (getScrollY()+getHeight()) >= (computeVerticalScrollRange()-scrollOffset) ) {
				scrollListener.onCustomScroll();
			}
		}
	}

	
	public void setOnCustomScrollListener( onCustomScrollListener listener ) 
	{
		scrollListener = listener;
	}

	public interface onCustomScrollListener {
	    void onCustomScroll();
	}
}

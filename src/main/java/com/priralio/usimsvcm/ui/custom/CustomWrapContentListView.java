/*
 * A ListView measured to its full content height that performs an item click itself when a touch
 * lifts on the same row it went down on, unless edit mode is on.
 */
package com.priralio.usimsvcm.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class CustomWrapContentListView extends ListView {

	private int downPosition = -1;
	private int upPosition = -1;
	private boolean editMode = false;
	
	public CustomWrapContentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Measures the full content height so the list can sit inside a scrolling parent.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		int action = event.getAction();
		
		if  (action == MotionEvent.ACTION_DOWN) {
			// pointToPosition gives -1 off any row, so a down and an up both off rows match each
			// other but are then stopped by the range check.
			downPosition = pointToPosition((int)event.getX(), (int)event.getY());
		} else if (action == MotionEvent.ACTION_UP) {
			upPosition = pointToPosition((int)event.getX(), (int)event.getY());
			
			if (downPosition == upPosition)
			{
				if ( editMode == false ) 
				{
					// getChildAt takes an index among the visible children, hence subtracting the
					// first visible position.
					if (upPosition >= 0 && upPosition <= getCount())
						performItemClick(getChildAt(upPosition-getFirstVisiblePosition()), upPosition, getAdapter().getItemId(upPosition)); 
				}
			}
		}
		
		return super.onTouchEvent(event);
	}
		
	public void setEditMode( boolean bSet )
	{
		this.editMode = bSet;
	}


}

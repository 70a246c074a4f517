/*
 * Turns gestures into panel state. A press starts a change, a scroll records a clamped drag offset
 * as the panel's track position (TRACKING), and a fling stores the velocity (FLYING) and posts the
 * animation runnable, which later reads these values.
 */
package com.priralio.usimsvcm.ui.custom;

import android.view.GestureDetector;
import android.view.MotionEvent;

//패널 제스쳐 리스너
class PanelGestureListener implements GestureDetector.OnGestureListener {

	final Panel panel;

	float offsetY;									//이동한 Y 좌표
	float offsetX;									//이동한 X 좌표
	
	PanelGestureListener( Panel panel )
	{
		this.panel = panel;
	}

	/**
	 * Called by the touch listener after onDown has reset the offsets, so a hidden panel can start
	 * its drag from fully closed.
	 */
	public void setOffset(int offsetX, int offsetY)
	{
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
	
	@Override
	public boolean onDown(MotionEvent event) {
		
		this.offsetY = this.offsetX = 0;
		
		this.panel.initChange();
		return true;
	}

	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
		
		this.panel.state = PanelState.FLYING;
		this.panel.velocity = this.panel.orientation == 1 ? velocityY : velocityX;
		this.panel.post(this.panel.animationRunnable);
		
		return true;
	}

	@Override
	public void onLongPress(MotionEvent event) {
		
	}

	@Override
	public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
		
		this.panel.state = PanelState.TRACKING;
		
		float x = 0;
		float y = 0;
		if (this.panel.orientation == 1)
		{
			// Subtracting the detector's distance, which is previous position minus current, adds
			// up the finger's total movement.
			this.offsetY -= distanceY;
			
			if (this.panel.position == 0)
			{
				// Position 0 drags only in [-contentHeight, 0], and other vertical positions only
				// in [0, contentHeight]; horizontally, position 2 uses the negative range.
				y = this.panel.clamp(this.offsetY, -this.panel.contentHeight, 0);
			}
			else
			{
				y = this.panel.clamp(this.offsetY, 0, this.panel.contentHeight);
			}
		}
		else
		{
			this.offsetX -= distanceX;
			
			if (this.panel.position == 2)
			{
				x = this.panel.clamp(this.offsetX, -this.panel.contentWidth, 0);
			}
			else
			{
				x = this.panel.clamp(this.offsetX, 0, this.panel.contentWidth);
			}
		}
		
		// The panel redraws only when the clamped point really changed.
		if (x != this.panel.trackX || y != this.panel.trackY)
		{
			this.panel.trackX = x;
			this.panel.trackY = y;
			this.panel.invalidate();
		}

		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}

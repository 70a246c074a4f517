/*
 * Feeds panel touches to the gesture detector, except while an animation runs. For a hidden panel
 * it shifts later events by a full content size, so dragging begins from the closed edge. If the
 * detector does not report the up event as handled, the animation runnable is posted to settle the
 * panel. It always returns false.
 */
package com.priralio.usimsvcm.ui.custom;

import android.view.MotionEvent;
import android.view.View;

//패널 터치 리스너
class PanelTouchListener implements View.OnTouchListener {

	final Panel panel;
	int offsetX;
	int offsetY;
	boolean moved;
	
	PanelTouchListener( Panel panel )
	{
		this.panel = panel;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		if (this.panel.state != PanelState.ANIMATING)
		{
			int action = event.getAction();
			
			if (action == MotionEvent.ACTION_DOWN)
			{
				if (this.panel.bringToFrontEnabled)
				{
					this.panel.bringToFront();
				}
				
				this.offsetX = 0;
				this.offsetY = 0;
				
				if (this.panel.content.getVisibility() == View.GONE)
				{
					if (this.panel.orientation == 1)
					{
						// The sign marks the closed side: +1 pushes away from the edge for
						// positions other than 0 (or 2 horizontally), and -1 otherwise.
						this.offsetY = (this.panel.position != 0) ? 1 : -1;
					}
					else
					{
						this.offsetX = (this.panel.position != 2) ? 1 : -1;
					}
				}
				
				this.moved = true;
			}
			else
			{
				if (this.moved)
				{
					// On the first event after down, the sign becomes a pixel offset. For a
					// vertical panel at position 1 with height 300, the gesture offset becomes 300
					// and every later event is shifted by -300.
					this.offsetX *= this.panel.contentWidth;
					this.offsetY *= this.panel.contentHeight;

					this.panel.gestureListener.setOffset(offsetX, offsetY);
					
					this.moved = false;
					this.offsetX = -this.offsetX;
					this.offsetY = -this.offsetY;
				}
				
				event.offsetLocation(this.offsetX, this.offsetY);
			}
			
			if (this.panel.gestureDetector.onTouchEvent(event) == false && action == MotionEvent.ACTION_UP)
			{
				this.panel.post(this.panel.animationRunnable);
			}
		}
		
		return false;
	}

}

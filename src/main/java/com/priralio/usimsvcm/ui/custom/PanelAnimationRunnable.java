/*
 * Builds and starts the translate animation that moves a panel open or closed. Orientation 1 works
 * on the Y axis with the content height; any other orientation works on the X axis with the
 * content width. A drag (TRACKING) or fling (FLYING) decides the direction and the start point,
 * and the duration scales with the distance left. A zero duration finishes at once, the same way
 * the animation listener would.
 */
package com.priralio.usimsvcm.ui.custom;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

//패널 애니메이션 처리 쓰레드
class PanelAnimationRunnable implements Runnable {

	final Panel panel;								//소유한 패널

	PanelAnimationRunnable(Panel panel)
	{
		this.panel = panel;
	}
	
	@Override
	public void run()
	{
		 int fromX;									//시작 X 좌표
		 int fromY;									//시작 Y 좌표
		 int toX;									//이동 X 좌표
		 int toY;									//이동 Y 좌표
		 int duration;								//간격

		 if (this.panel.state == PanelState.FLYING)
		 {
			 // Comparison binds tighter than ^, so this is edge XOR (velocity > 0). For position
			 // 0, a positive fling gives true ^ true, which opens; for position 1 it closes.
			 this.panel.closing = (this.panel.position == 0 || this.panel.position == 2) ^ this.panel.velocity > 0;
		 }
		 
		 fromX = fromY = toX = toY = 0;
		 
		 if (this.panel.orientation == 1)
		 {
			 toY = this.panel.contentHeight;
			 
			 if (this.panel.closing == false)
			 {
				 // Opening slides in from one content height off screen, -h for position 0 and +h
				 // otherwise, to 0; closing goes from 0 to that same edge.
				 fromY = (this.panel.position == 0) ? -toY : toY;
				 toY = 0;
			 }
			 else
			 {
				 toY = (this.panel.position == 0) ? -toY : toY;
			 }
			 
			 if (this.panel.state == PanelState.TRACKING)
			 {
				 int halfY = (int) this.panel.trackY;
				 
				 // After a drag, the panel moves toward whichever end is farther from the finger
				 // and flips closing to match. With h = 300, opening from -300 to 0 and trackY =
				 // -250, it is 50 from the start, so it closes, animating from -250 to -300.
				 if (Math.abs(this.panel.trackY - fromY) < Math.abs(this.panel.trackY - toY))
				 {
					 this.panel.closing = this.panel.closing ? false : true;
					 
					 int temp = fromY;
					 fromY = toY;
					 toY = temp;
				 }
				 
				 fromY = halfY;
			 }
			 else if (this.panel.state == PanelState.FLYING)
			 {
				 fromY = (int) this.panel.trackY;
			 }
			 
			 if (this.panel.state == PanelState.FLYING && this.panel.linearFlying)
			 {
				 // The pixel difference divided by a float velocity gives seconds, which are
				 // turned into milliseconds with a floor of 20. Moving 300 px at 1500 px/s takes
				 // 200 ms.
				 duration = Math.max((int) (1000 * Math.abs((toY - fromY) / this.panel.velocity)), 20);
			 }
			 else
			 {
				 // Integer scaling of the full duration: 750 ms over 100 of 300 px gives 250 ms.
				 duration = this.panel.duration * Math.abs(toY - fromY) / this.panel.contentHeight;
			 }
		 } 
		 else
		 {
			 toX = this.panel.contentWidth;
			 
			 if (this.panel.closing == false)
			 {
				 // Position 2 opens from -contentWidth plus horizontalOffset rather than a full
				 // width, so part of it stays on screen.
				 fromX = (this.panel.position == 2) ? -toX + this.panel.horizontalOffset : toX;
				 toX = 0;
			 }
			 else
			 {
				 toX = (this.panel.position == 2) ? -toX + this.panel.horizontalOffset : toX;
			 }
			 
			 if (this.panel.state == PanelState.TRACKING)
			 {
				 int halfX = (int) this.panel.trackX;
				 
				 if (Math.abs(this.panel.trackX - fromX) < Math.abs(this.panel.trackX - toX))
				 {
					 this.panel.closing = this.panel.closing ? false : true;
					 
					 int temp = fromX;
					 fromX = toX;
					 toX = temp;
				 }
				 
				 fromX = halfX;
			 }
			 else if (this.panel.state == PanelState.FLYING)
			 {
				 fromX = (int) this.panel.trackX;
			 }
			 
			 if (this.panel.state == PanelState.FLYING && this.panel.linearFlying)
			 {
				 duration = Math.max((int) (1000 * Math.abs((toX - fromX) / this.panel.velocity)), 20);
			 }
			 else
			 {
				 duration = this.panel.duration * Math.abs(toX - fromX) / this.panel.contentWidth;
			 }
		 }
		 
		 // The track values are cleared after use so the next run starts from zero.
		 this.panel.trackY = 0;
		 this.panel.trackX = 0;
		 
		 if (duration == 0)
		 {
			 this.panel.state = PanelState.READY;
			 
			 if (this.panel.closing)
			 {
				 this.panel.content.setVisibility(View.GONE);
			 }
			 
			 this.panel.postProcess();
		 }
		 else
		 {
			 TranslateAnimation anim = new TranslateAnimation(fromX, toX, fromY, toY);
			 
			 anim.setDuration(duration);
			 anim.setAnimationListener(this.panel.animationListener);
			 
			 if (this.panel.state == PanelState.FLYING && this.panel.linearFlying)
			 {
				 anim.setInterpolator(new LinearInterpolator());
			 }
			 else if (this.panel.interpolator != null)
			 {
				 anim.setInterpolator(this.panel.interpolator);
			 }
			 
			 this.panel.startAnimation(anim);
		 }
	}
}

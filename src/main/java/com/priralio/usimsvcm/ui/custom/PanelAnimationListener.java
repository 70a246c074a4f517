/*
 * Tracks a panel's slide animation. Start marks the panel ANIMATING, which makes the touch
 * listener ignore input. End marks it READY, hides the content if the panel was closing, and then
 * lets the panel run its post-processing.
 */
package com.priralio.usimsvcm.ui.custom;

import android.view.View;
import android.view.animation.Animation;

//패널 애니메이션 완료 리스너
class PanelAnimationListener implements Animation.AnimationListener {

	final Panel panel;								//소유한 패널
	
	PanelAnimationListener(Panel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		this.panel.state = PanelState.READY;
		
		if (this.panel.closing)
		{
			// The content is hidden only after the animation ends, so it stays visible while
			// sliding out.
			this.panel.content.setVisibility(View.GONE);
		}
		
		this.panel.postProcess();
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
		
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		this.panel.state = PanelState.ANIMATING;
	}
}

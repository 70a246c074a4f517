/*
 * When run, shows the text view and attaches a 500 ms alpha animation, fading the text from fully
 * transparent to fully opaque.
 */
package com.priralio.usimsvcm.ui.custom;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

class FadeInRunnable implements Runnable {

	final DropdownTextView owner;
	private final TextView textView;
	
	FadeInRunnable(DropdownTextView owner,TextView textView)
	{
		this.owner = owner;
		this.textView = textView;
	}
	
	@Override
	public void run()
	{
		Animation animation = new AlphaAnimation(0,1);
		animation.setDuration(500);
		
        this.textView.setVisibility(View.VISIBLE);
        this.textView.setAnimation(animation);
	}
}

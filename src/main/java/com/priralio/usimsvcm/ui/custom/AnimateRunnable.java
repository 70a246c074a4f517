/*
 * When run, makes the stored text view visible and attaches a push-down-in animation, loaded
 * through the owner's context, so the text appears with that motion instead of simply popping in.
 */
package com.priralio.usimsvcm.ui.custom;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.priralio.usimsvcm.R;

class AnimateRunnable implements Runnable {

	final DropdownTextView owner;
	private final TextView textView;
	
	AnimateRunnable(DropdownTextView owner,TextView textView)
	{
		this.owner = owner;
		this.textView = textView;
	}
	
	@Override
	public void run()
	{
		Animation animation = AnimationUtils.loadAnimation(this.owner.context, R.anim.push_down_in );
        this.textView.setVisibility(View.VISIBLE);
        this.textView.setAnimation(animation);
	}
}

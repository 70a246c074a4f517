/*
 * A horizontal row that shows a string one character per TextView, each starting invisible and
 * revealed by a posted runnable, with optional comma dividers every few characters counted from
 * the right. The style setters only store values, so they apply to the next setText, not to views
 * already built.
 */
package com.priralio.usimsvcm.ui.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class DropdownTextView extends LinearLayout {

	Context context;

	private String text = "";
	private boolean dividerMode = true;
	private int textColor = 0xFFFFFFFF;
	private int textSize = 75;
	private int animationInterval = 200;
	/**
	 * Must be positive while divider mode is on, since setText divides by it.
	 */
	private int dividerInterval = 3;
	
	public DropdownTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	public DropdownTextView(Context context) {
		super(context);
		this.context = context;
	}
	
	public DropdownTextView(Context context, String text){
		this(context);
		setText(text);
	}

	public String getText(){
		return text;
	}
	public void setDividerInterval(int interval){
		dividerInterval = interval;
	}
	
	public void setDividerMode(boolean mode){
		dividerMode = mode;
	}
	
	public void setText(String text){
		this.text = text;

		removeAllViews();

		if(TextUtils.isEmpty(text)) return;
		
		int len = text.length();
		
		ArrayList<Integer> dividerPosition = new ArrayList<Integer>();
		// Groups are counted from the right: length 7 with interval 3 gives count 2, remain 1 and
		// dividers before indexes 1 and 4, as in 1,234,567. Length 6 gives positions 0 and 3, and
		// 0 is dropped so no comma leads.
		if(dividerMode){
			int count = len/dividerInterval;
			int remain = len%dividerInterval;

			for(int i=0; i<count; i++){
				dividerPosition.add(i*dividerInterval+remain);
			}

			if(dividerPosition.size()>0 && remain == 0)
				dividerPosition.remove(0);
		}
		

		for(int i=0; i<len; i++){
			TextView view = new TextView(context);
			view.setVisibility(View.INVISIBLE);
			view.setTextColor(textColor);
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			
			if(dividerMode && dividerPosition.contains(i)){
	
				TextView divider = new TextView(context);
				divider.setVisibility(View.INVISIBLE);
				divider.setText(",");
				divider.setTextColor(textColor);
				divider.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);			
				
				// Dividers are timed after all the characters: for length 7, interval 3 and 200
				// ms, the commas are posted at 1800 and 1600 ms.
				view.postDelayed(new FadeInRunnable(this, divider),(((len/dividerInterval)-i/dividerInterval)+len)*animationInterval);
				addView(divider);
			}
			if (i == len) {
				view.setText(text.substring(i));
			} else {
				view.setText(text.substring(i, i + 1));
			}		
			
			// Later characters get shorter delays, so the text is revealed right to left: for
			// length 7 and 200 ms, index 6 comes at 200 ms and index 0 at 1400 ms.
			view.postDelayed(new AnimateRunnable(this, view),(len-i)*animationInterval);
			addView(view);
		}
	}

	public void setTextAnimaintInterval(int millisecond){
		animationInterval = millisecond;
	}
	
	public void setTextColor(int color){
		textColor = color;
	}
	
	public void setTextSize(int size){
		textSize = size;
	}

}

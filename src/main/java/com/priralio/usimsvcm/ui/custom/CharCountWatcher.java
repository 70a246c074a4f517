/*
 * Keeps a live character count on the dialog. On each text change it stores 140 minus the text
 * length minus 25, colors the counter one way when the result is negative and another way
 * otherwise, and shows the number.
 */
package com.priralio.usimsvcm.ui.custom;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class CharCountWatcher implements TextWatcher {

	final CustomSnsDialog dialog;

	CharCountWatcher( CustomSnsDialog dialog )
	{
		this.dialog = dialog;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {

		// For example, 100 characters leave 15, and 120 characters leave -5, which takes the
		// negative color.
		this.dialog.characterCount = 140 - s.length() - 25;

		if( this.dialog.characterCount < 0 )
		{
			this.dialog.characterCountView.setTextColor( Color.parseColor("#dc0569"));
		}
		else
		{
			this.dialog.characterCountView.setTextColor( Color.parseColor("#8c8c8c"));
		}
		
		this.dialog.characterCountView.setText(Integer.toString(this.dialog.characterCount));	
	}
}

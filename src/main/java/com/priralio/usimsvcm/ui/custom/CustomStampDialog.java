/*
 * A dimmed dialog with a confirmation-number field, a stamp-count field, an OK button and a
 * confirm button that starts disabled. A StampTextWatcher watches both fields. Both buttons report
 * to the caller's click listener, which reads the fields through getConfirmNumber and
 * getStampCount.
 */
package com.priralio.usimsvcm.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.priralio.usimsvcm.R;

public class CustomStampDialog extends Dialog {

	private TextView titleView;
	
	EditText confirmNumberEdit;
	EditText stampCountEdit;
	
	Button confirmButton;
	
	private Button okButton;
	
	private View.OnClickListener clickListener;
	private Context context;
	private TextWatcher textWatcher;
	
	/**
	 * Leaves clickListener null, so the buttons get no listener.
	 */
	public CustomStampDialog(Context context) 
	{
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		textWatcher = new StampTextWatcher(this);	
	}
	
	public CustomStampDialog(Context context, View.OnClickListener clickListener) 
	{
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		textWatcher = new StampTextWatcher(this);
		this.context = context;
		this.clickListener = clickListener;
	}
	
	/**
	 * These getters and setFocuseConfirmNumberEditText need onCreate to have run, since the fields
	 * are assigned in initLayout.
	 */
	public String getConfirmNumber() {
		return confirmNumberEdit.getText().toString();
	}
	
	public String getStampCount() {
		return stampCountEdit.getText().toString();
	}
	
	public void initLayout() 
	{
		titleView = (TextView)findViewById(R.id.confirm_title);
		okButton = (Button) findViewById(R.id.confirm_ok);
		
		confirmNumberEdit = (EditText) findViewById(R.id.confirm_number_edit);
		stampCountEdit = (EditText) findViewById(R.id.confirm_stamp_count_edit);
		confirmButton = (Button) findViewById(R.id.confirm_stmap_button);
		
		confirmNumberEdit.addTextChangedListener(textWatcher);
		stampCountEdit.addTextChangedListener(textWatcher);
		
		okButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		
		confirmButton.setEnabled(false);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		WindowManager.LayoutParams lpWindow  = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.7f;
		getWindow().setAttributes(lpWindow);
		
		// initLayout must come after setContentView, because it looks its views up in this layout.
		setContentView(R.layout.dialog_confirm_number);
		initLayout();
	}

	public void setFocuseConfirmNumberEditText(boolean enableFocus)
	{
		// Only touch-mode focusability changes; passing false keeps a touch from focusing the
		// number field.
		confirmNumberEdit.setFocusableInTouchMode(enableFocus);
	}
}

package com.priralio.usimsvcm.ui.custom;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches both fields of the stamp dialog: its confirm button is enabled only while the
 * confirmation number and the stamp count both hold text.
 */
class StampTextWatcher implements TextWatcher {

	final CustomStampDialog dialog;

	StampTextWatcher(CustomStampDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		dialog.confirmButton.setEnabled(dialog.confirmNumberEdit.length() > 0 && dialog.stampCountEdit.length() > 0);
	}
}

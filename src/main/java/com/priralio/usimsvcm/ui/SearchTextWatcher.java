package com.priralio.usimsvcm.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The total search shows its remove-keyword button only while the keyword field holds text.
 */
class SearchTextWatcher implements TextWatcher {
	final OptionMenuTotalSearchActivity activity;

	SearchTextWatcher(OptionMenuTotalSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.removeBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}

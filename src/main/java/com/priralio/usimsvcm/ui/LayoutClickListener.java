package com.priralio.usimsvcm.ui;

import android.view.View;
import android.widget.ToggleButton;

/**
 * The whole "do not show again" row toggles its check box.
 */
class LayoutClickListener implements View.OnClickListener {

    final MainActivity activity;
    private final ToggleButton toggleButton;

    LayoutClickListener(MainActivity activity, ToggleButton toggleButton) {
        this.activity = activity;
        this.toggleButton = toggleButton;
    }

    @Override
    public void onClick(View v) {
        toggleButton.setChecked(!toggleButton.isChecked());
    }
}

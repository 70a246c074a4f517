/*
 * On a click, raises the panel when that is enabled, and posts its open or close animation only if
 * the panel's initChange returns true.
 */
package com.priralio.usimsvcm.ui.custom;

import android.view.View;

//패널 클릭 리스너
class PanelClickListener implements View.OnClickListener {

	final Panel panel;

	PanelClickListener( Panel panel )
	{
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		if (this.panel.bringToFrontEnabled)
		{
			this.panel.bringToFront();
		}
		
		if (this.panel.initChange())
		{
			this.panel.post(this.panel.animationRunnable);
		}
	}

}

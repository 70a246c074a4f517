/*
 * Handles the cancel button of the wait dialog. Without a Netfunnel instance it dismisses the
 * owner dialog at once; otherwise it asks Netfunnel to stop its continue cycle. Any exception is
 * printed and ignored.
 */
package com.priralio.usimsvcm.ui.custom;

import android.view.View;

//넷퍼넬 취소버튼 클릭 리스너
class NetfunnelClickListener implements View.OnClickListener {
	
	final NetfunnelDialog dialog;
	private final NetfunnelDialog owner;
	
	NetfunnelClickListener( NetfunnelDialog dialog , NetfunnelDialog owner )
	{
		this.dialog = dialog;
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		try
		{
			if(this.dialog.netfunnel == null)
			{
				this.owner.dismiss();
				return;
			}
			this.dialog.netfunnel.StopContinue();
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
		}
	}
}

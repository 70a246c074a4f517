/*
 * Dialog key filter that consumes the search key. It returns true for KEYCODE_SEARCH on key down
 * and on key up, and false for every other key or action, so the dialog handles those as usual.
 */
package com.priralio.usimsvcm.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

/********************************************************************************
 * KeyEvent 값 처리
 ********************************************************************************/
class SearchKeyListener implements DialogInterface.OnKeyListener{
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean res = true;

		// KeyDown Event
		if(event.getAction() == KeyEvent.ACTION_DOWN){
			// Search Key
			if( keyCode == KeyEvent.KEYCODE_SEARCH )
			{
			}else{
				res = false;
			}

		}else if( event.getAction() == KeyEvent.ACTION_UP ) {

			// Search Key
			if( keyCode == KeyEvent.KEYCODE_SEARCH )
			{

			}else{
				res = false;
			}
		}else{
			res = false;
		}
		return res;
	} // onKey()

} // SearchKeyListener

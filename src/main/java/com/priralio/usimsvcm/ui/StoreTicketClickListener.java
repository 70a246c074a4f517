package com.priralio.usimsvcm.ui;

import android.app.Dialog;
import android.view.View;
import android.webkit.JsResult;

class StoreTicketClickListener implements View.OnClickListener {
		/* (non-Javadoc)
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		public void onClick(View v) 
		{
			if(result != null)
			{
				result.cancel();
			}
        	dialog.dismiss();
		}

		StoreTicketClickListener(StoreTicketActivity activity, JsResult result, Dialog dialog) {
            this.activity = activity;
            this.result = result;
            this.dialog = dialog;
        }

        final StoreTicketActivity activity;
        private final JsResult result;
        private final Dialog dialog;
    }

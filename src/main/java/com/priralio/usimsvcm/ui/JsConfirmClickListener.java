package com.priralio.usimsvcm.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmClickListener implements DialogInterface.OnClickListener {
        /* (non-Javadoc)
         * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
         */
        public void onClick(DialogInterface dialog, int which) {
            result.confirm();
            dialog.dismiss();
        }

        JsConfirmClickListener(StoreCouponChromeClient owner, JsResult result) {
            this.owner = owner;
            this.result = result;
        }

        final StoreCouponChromeClient owner;
        private final JsResult result;
    }

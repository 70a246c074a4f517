package com.priralio.usimsvcm.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.JsResult;

import com.priralio.usimsvcm.util.DebugMsg;

class JsCancelKeyListener implements DialogInterface.OnKeyListener
{
    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnKeyListener#onKey(android.content.DialogInterface, int, android.view.KeyEvent)
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        DebugMsg.d("", "keyCode = " + keyCode + " event = " + event.getKeyCode());
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            result.cancel();
            dialog.dismiss();
            return true;
        }
        return false;
    }

    JsCancelKeyListener(StoreCouponChromeClient owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    final StoreCouponChromeClient owner;
    private final JsResult result;
}

/*
 * Turns queued messages into UI actions for the 2x2 provider. These cover toasts, starting
 * Netfunnel with NetfunnelListener2By2 as its callback, the waiting tick that counts
 * provider.retryCount, and the location timeout. Message codes not listed here are ignored.
 */
package com.priralio.usimsvcm.ui.widgetprovider;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.LocationUtility;
import com.priralio.usimsvcm.util.Utility;
import com.netfunnel.api.Netfunnel;

/**
 * Message codes for the 2x2 provider. 100 shows the String in obj as a toast. 101 starts
 * Netfunnel. 102 is a one-second tick that repeats while refreshing is set. 103 reports a
 * failed location search.
 */
class WidgetHandler2By2 extends Handler {
  final SmartwalletUsePlaceWidgetProvider2By2NotHoneycomb provider;

  WidgetHandler2By2(SmartwalletUsePlaceWidgetProvider2By2NotHoneycomb provider) {
    this.provider = provider;
  }

  @Override
  public void handleMessage(Message message) {
    DebugMsg.d(this.provider.TAG, "handleMessage(" + message + ")");

    if (message.what == this.provider.HANDLE_SHOW_TOAST) {
    	// obj must be a String; any other type throws ClassCastException here.
    	String msg = (String)message.obj;
        Utility.showToast(provider.mContext, msg, Toast.LENGTH_SHORT);
    }

    else if (message.what == this.provider.HANDLE_PEAK_CONTROLL_DIALOG) {
      // Service and action codes come from string resources. A new listener holding this handler
      // is made for each start.
      Netfunnel.BEGIN(this.provider.mContext.getResources()
          .getString(R.string.netfunnel_webservicecode),
          this.provider.mContext.getResources().getString(R.string.netfunnel_actioncode),
          new NetfunnelListener2By2(this), null);
    }

    else if (message.what == this.provider.HANDLE_PEAK_CONTROLL_WAITING) {
      if (this.provider.refreshing) {
        this.provider.retryCount = (1 + this.provider.retryCount);
        // Message.obtain(message) posts a copy because the handled message is recycled once
        // handleMessage returns. When refreshing is false the tick is not re-posted and the chain
        // ends.
        sendMessageDelayed(Message.obtain(message), 1000);
      }
    }

    else if (message.what == this.provider.HANDLE_LOCATION_TIME_OUT) {

        // The failure text is posted as a toast message; location updates are then removed and the
        // widget is asked to refresh.
        Message msg = this.provider.mHandler.obtainMessage();
        msg.what = this.provider.HANDLE_SHOW_TOAST;
        msg.obj = this.provider.mContext.getString(R.string.widget_useplace_search_fail);
        this.provider.mHandler.sendMessage(msg);

      LocationUtility.requestRemoveUpdate();
      this.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));
    }
  }
}

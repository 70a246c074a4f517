/*
 * Dispatches the same message codes as the 2x2 handler, but for the 3x2 provider. It shows toasts,
 * starts Netfunnel with a UsePlaceNetfunnelListener callback, and runs a one-second waiting tick
 * gated by provider.refreshPending. On a location timeout it toasts, removes location updates and
 * broadcasts a UI refresh.
 */
package com.priralio.usimsvcm.ui.widgetprovider;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.LocationUtility;
import com.priralio.usimsvcm.util.Utility;
import com.netfunnel.api.Netfunnel;

class WidgetHandler3By2 extends Handler {

  final SmartwalletUsePlaceWidgetProvider3By2NotHoneycomb provider;

  WidgetHandler3By2(SmartwalletUsePlaceWidgetProvider3By2NotHoneycomb provider) {
    this.provider = provider;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == this.provider.HANDLE_SHOW_TOAST) {
      String toastText = (String)msg.obj;
    	// obj must be a String; other types fail with ClassCastException.
    	Utility.showToast(this.provider.mContext, toastText, Toast.LENGTH_SHORT);
    }

    // 네트펀넬 처리
    else if (msg.what == this.provider.HANDLE_PEAK_CONTROLL_DIALOG) {
        Netfunnel.BEGIN(this.provider.mContext.getResources().getString(R.string.netfunnel_webservicecode), // 진입코드()
                        this.provider.mContext.getResources().getString(R.string.netfunnel_actioncode), // 액션코드()
                        new UsePlaceNetfunnelListener( WidgetHandler3By2.this ), // 콜백
                        null);
    }

    else if (msg.what == this.provider.HANDLE_PEAK_CONTROLL_WAITING) {
      if (provider.refreshPending) {
        provider.retryCount = provider.retryCount + 1;
        // Re-posts a copy of the current message after 1000 ms and counts one more retry. The tick
        // stops the first time it runs with refreshPending false.
        sendMessageDelayed(Message.obtain(msg), 1 * 1000);
      }
    } else if (msg.what == this.provider.HANDLE_LOCATION_TIME_OUT) {
      Message toast = provider.mHandler.obtainMessage();
      toast.what = this.provider.HANDLE_SHOW_TOAST;
      toast.obj = provider.mContext.getString(R.string.widget_useplace_search_fail);
      provider.mHandler.sendMessage(toast);
       // Location updates stop before the refresh broadcast is sent.
       LocationUtility.requestRemoveUpdate();
      provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));
    }

  }
}

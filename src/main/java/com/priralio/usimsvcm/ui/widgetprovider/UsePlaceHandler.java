/*
 * Runs on the use-place widget provider's handler and dispatches on msg.what against the
 * provider's HANDLE_* codes. It shows a toast from msg.obj, starts a Netfunnel queue request with
 * a callback bound to this handler, counts seconds while queued, and handles a location timeout.
 * On timeout it toasts a failure, removes location updates and broadcasts a UI refresh.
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

class UsePlaceHandler extends Handler {
    final UsePlaceWidgetProvider provider;

    UsePlaceHandler(UsePlaceWidgetProvider provider) {
        this.provider = provider;
    }

    @Override
    public void handleMessage(Message msg) {
        DebugMsg.d(this.provider.tag, "handleMessage(" + msg + ")");
        if (msg.what == this.provider.HANDLE_SHOW_TOAST) {
            // msg.obj is cast to String, so senders of HANDLE_SHOW_TOAST must put a String there.
            Utility.showToast(this.provider.mContext, (String) msg.obj, Toast.LENGTH_SHORT);
        } else if (msg.what == this.provider.HANDLE_PEAK_CONTROLL_DIALOG) {
            // The service and action ids come from string resources. The callback receives this
            // handler so it can reach the provider's state and post messages back through it.
            Netfunnel.BEGIN(this.provider.mContext.getResources().getString(R.string.netfunnel_service_id), this.provider.mContext.getResources().getString(R.string.netfunnel_action_id_widget), new UsePlaceNetfunnelCallback(this), null);
        } else if (msg.what == this.provider.HANDLE_PEAK_CONTROLL_WAITING) {
            // Counts the seconds spent waiting while the queue notice is active
            if (this.provider.locationRequested) {
                // Each tick adds one to pendingCount and re-posts itself 1000 ms later, so
                // pendingCount tracks roughly the seconds waited. The chain ends at the first tick
                // that finds locationRequested false.
                this.provider.pendingCount = this.provider.pendingCount + 1;
                sendMessageDelayed(obtainMessage(msg.what), 1000);
            }
        } else if (msg.what == this.provider.HANDLE_LOCATION_TIME_OUT) {
            // The toast is queued as a HANDLE_SHOW_TOAST message, so it is shown by the first
            // branch on a later pass.
            Message message = this.provider.mHandler.obtainMessage();
            message.what = this.provider.HANDLE_SHOW_TOAST;
            message.obj = this.provider.mContext.getString(R.string.location_fail_noti);
            this.provider.mHandler.sendMessage(message);
            LocationUtility.requestRemoveUpdate();
            this.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));
        }
    }
}

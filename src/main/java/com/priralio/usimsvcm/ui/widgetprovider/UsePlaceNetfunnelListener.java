/*
 * Handles Netfunnel queue events for a provider reached through a WidgetHandler3By2, using that
 * provider's refreshPending flag and retryCount counter. The first continue event toasts a wait
 * notice, sets refreshPending and posts a HANDLE_PEAK_CONTROLL_WAITING message one second later. A
 * later continue event with retryCount above 5 stops the queue, broadcasts the use-place UI
 * refresh and toasts a stop notice. Any non-continue event clears refreshPending, closes
 * NetfunnelDialog, either proceeds by member status or refreshes the UI, and then calls
 * Netfunnel.END. Exceptions are caught and printed.
 */
package com.priralio.usimsvcm.ui.widgetprovider;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.custom.NetfunnelDialog;
import com.priralio.usimsvcm.util.DebugMsg;
import com.netfunnel.api.ContinueData;
import com.netfunnel.api.Netfunnel;
import com.netfunnel.api.Netfunnel.EvnetCode;

/**
 * Holds only the WidgetHandler3By2. Every field this listener uses is read through
 * holder.provider.
 */
class UsePlaceNetfunnelListener implements Netfunnel.Listener {
    final WidgetHandler3By2 holder;

    UsePlaceNetfunnelListener(WidgetHandler3By2 holder) {
        this.holder = holder;
    }

    @Override
    public void netfunnelMessage(Netfunnel netfunnel, EvnetCode code) {
        try {
            DebugMsg.d("", "netfunnelMessage -> code: " + code + " / " + netfunnel.getResponse().getCode() + " ttl=" + netfunnel.getResponse().getTTL());
            if (code.isContinue()) {
                // refreshPending is the waiting flag here: false means no wait notice has been
                // shown for the current queue wait.
                if (!this.holder.provider.refreshPending) {
                    // First wait notice: show it once and start the waiting timer
                    String waitMessage = String.valueOf(this.holder.provider.mContext.getResources().getString(R.string.netfunnel_waitcount_text_sub1)) + "\n" + this.holder.provider.mContext.getResources().getString(R.string.netfunnel_waitcount_text_sub2);
                    Message message = this.holder.provider.mHandler.obtainMessage();
                    message.what = this.holder.provider.HANDLE_SHOW_TOAST;
                    message.obj = waitMessage;
                    this.holder.provider.mHandler.sendMessage(message);
                    // The flag is set before the delayed message is posted, so later continue
                    // events skip the notice and fall to the retryCount check.
                    this.holder.provider.refreshPending = true;
                    Message tickMessage = this.holder.provider.mHandler.obtainMessage();
                    tickMessage.what = this.holder.provider.HANDLE_PEAK_CONTROLL_WAITING;
                    // The waiting message is sent 1000 ms later through the provider's mHandler,
                    // not through holder directly.
                    this.holder.provider.mHandler.sendMessageDelayed(tickMessage, 1000L);
                } else if (this.holder.provider.retryCount > 5) {
                    netfunnel.StopContinue();
                    this.holder.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));
                    String stopMessage = this.holder.provider.mContext.getResources().getString(R.string.widget_peakcontrol_stop_notice);
                    Message message = this.holder.provider.mHandler.obtainMessage();
                    message.what = this.holder.provider.HANDLE_SHOW_TOAST;
                    message.obj = stopMessage;
                    this.holder.provider.mHandler.sendMessage(message);
                }
                // Continue data is fetched on every continue event, but the status text is only
                // built and logged for codes other than ContinueInterval.
                ContinueData continueData = netfunnel.getContinueData();
                if (code != EvnetCode.ContinueInterval) {
                    String status = "    \uc608\uc0c1\ub300\uae30\uc2dc\uac04:" + continueData.getCurrentWaitTimeSecond()
                            + "\ucd08\n    \uc9c4   \ud589   \uc728:" + continueData.getCurrentWaitPercent()
                            + "%\n    \ub300\uae30\uc790\uc218(\uc55e):" + continueData.getCurrentWaitCount()
                            + "\uba85\n    \ub300\uae30\uc790\uc218(\ub4a4):" + continueData.getCurrentNextCount()
                            + "\uba85\n \ucd08\ub2f9\ucc98\ub9ac\ub7c9(TPS):" + netfunnel.getResponse().getTPS()
                            + "\n   \ud655\uc778\uc8fc\uae30(TTL):" + netfunnel.getResponse().getTTL()
                            + "\ucd08\n   notice acount:" + continueData.getAcountNotice() + "\n   update acount:"
                            + continueData.getUpdateAcount() + "\nUI     \ud45c\uc2dc\ub300\uae30\uc2dc\uac04:"
                            + netfunnel.getProperty().getUiWaitTimeLimit()
                            + "\ucd08\nUI \ud45c\uc2dc\ub300\uae30\uc790\uc218(\uc55e):"
                            + netfunnel.getProperty().getUiWaitCountLimit()
                            + "\uba85\nUI \ud45c\uc2dc\ub300\uae30\uc790\uc218(\ub4a4):"
                            + netfunnel.getProperty().getUiNextCountLimit() + "\uba85";
                    DebugMsg.d("", "-------------------------\n" + status);
                }
            } else {
                // Any non-continue event ends the wait, so the flag is cleared and the queue
                // dialog closed before the outcome is handled.
                this.holder.provider.refreshPending = false;
                NetfunnelDialog.Close();
                // Success, Bypass and ExpressNumber all proceed, while NotUsed and ErrorBypass
                // only broadcast a UI refresh.
                if (code.isSuccess()) {
                    if (code == EvnetCode.Success) {
                        // A member status equal to "30" launches the app and refreshes the UI; any
                        // other value, including null, goes to requestLocation.
                        if (TextUtils.equals(this.holder.provider.mCommDb.getMemberStatus(), "30")) {
                            this.holder.provider.launchApp();
                            this.holder.provider.refreshUI();
                        } else {
                            this.holder.provider.requestLocation();
                        }
                    } else if (code == EvnetCode.NotUsed) {
                        this.holder.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));
                    } else if (code == EvnetCode.Bypass) {
                        if (TextUtils.equals(this.holder.provider.mCommDb.getMemberStatus(), "30")) {
                            this.holder.provider.launchApp();
                            this.holder.provider.refreshUI();
                        } else {
                            this.holder.provider.requestLocation();
                        }
                    } else if (code == EvnetCode.ErrorBypass) {
                        this.holder.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));
                    } else if (code == EvnetCode.ExpressNumber) {
                        if (TextUtils.equals(this.holder.provider.mCommDb.getMemberStatus(), "30")) {
                            this.holder.provider.launchApp();
                            this.holder.provider.refreshUI();
                        } else {
                            this.holder.provider.requestLocation();
                        }
                    }
                } else if (code.isBlocking()) {
                    if (code != EvnetCode.Block) {
                        EvnetCode blockCode = EvnetCode.IpBlock;
                    }
                    // Blocking codes refresh the UI and toast the netfunnel_error text followed by
                    // the code in parentheses.
                    this.holder.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));
                    Message message = this.holder.provider.mHandler.obtainMessage();
                    message.what = this.holder.provider.HANDLE_SHOW_TOAST;
                    message.obj = String.valueOf(this.holder.provider.mContext.getString(R.string.netfunnel_error)) + "(" + code + ")";
                    this.holder.provider.mHandler.sendMessage(message);
                } else if (code.isStop()) {
                    // A stopped queue refreshes the UI and toasts a fixed text.
                    this.holder.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));
                    Message message = this.holder.provider.mHandler.obtainMessage();
                    message.what = this.holder.provider.HANDLE_SHOW_TOAST;
                    message.obj = "Netfunnel isStop";
                    this.holder.provider.mHandler.sendMessage(message);
                } else if (code.isError()) {
                    // Error events proceed exactly like Success.
                    if (TextUtils.equals(this.holder.provider.mCommDb.getMemberStatus(), "30")) {
                        this.holder.provider.launchApp();
                        this.holder.provider.refreshUI();
                    } else {
                        this.holder.provider.requestLocation();
                    }
                } else {
                    // Codes matched by none of the checks above only refresh the UI.
                    this.holder.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));
                }
                // Netfunnel.END runs after every non-continue outcome, paired with the BEGIN that
                // started this queue request.
                Netfunnel.END();
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so state changed before the failure remains.
            e.printStackTrace();
        }
    }
}

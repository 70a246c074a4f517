/*
 * Handles Netfunnel queue events for the use-place widget provider, reached through the
 * UsePlaceHandler that started the request. A continue event means the request is queued: the
 * first one toasts a wait notice, sets locationRequested and starts the handler's one-second tick,
 * and a later one stops the queue once pendingCount passes 5. Any other event ends the wait by
 * clearing locationRequested and closing NetfunnelDialog. It then either proceeds (launch the app
 * or request location, chosen by member status) or broadcasts a UI refresh, sometimes with a
 * toast, and finally calls Netfunnel.END. Exceptions are caught and printed rather than
 * propagated.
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
 * Holds only the handler. Every field read or written lives on handler.provider and is shared with
 * UsePlaceHandler's tick branch.
 */
class UsePlaceNetfunnelCallback implements Netfunnel.Listener {
    final UsePlaceHandler handler;

    UsePlaceNetfunnelCallback(UsePlaceHandler handler) {
        this.handler = handler;
    }

    @Override
    public void netfunnelMessage(Netfunnel nf, EvnetCode code) {
        try {
            DebugMsg.d("", "netfunnelMessage -> code: " + code + " / " + nf.getResponse().getCode() + " ttl=" + nf.getResponse().getTTL());
            if (code.isContinue()) {
                // locationRequested acts as the waiting flag here: false means this is the first
                // continue event of the current wait.
                if (!this.handler.provider.locationRequested) {
                    // First wait notice: show it once and start the waiting timer
                    String waitMessage = String.valueOf(this.handler.provider.mContext.getResources().getString(R.string.netfunnel_waitcount_text_sub1)) + "\n" + this.handler.provider.mContext.getResources().getString(R.string.netfunnel_waitcount_text_sub2);
                    Message message = this.handler.provider.mHandler.obtainMessage();
                    message.what = this.handler.provider.HANDLE_SHOW_TOAST;
                    message.obj = waitMessage;
                    this.handler.provider.mHandler.sendMessage(message);
                    // The flag must be true before the first tick arrives. UsePlaceHandler only
                    // counts and re-posts the tick while locationRequested is true, so otherwise
                    // the timer would stop at once.
                    this.handler.provider.locationRequested = true;
                    Message tickMessage = this.handler.provider.mHandler.obtainMessage();
                    tickMessage.what = this.handler.provider.HANDLE_PEAK_CONTROLL_WAITING;
                    this.handler.provider.mHandler.sendMessageDelayed(tickMessage, 1000L);
                } else if (this.handler.provider.pendingCount > 5) {
                    nf.StopContinue();
                    this.handler.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));
                    String stopMessage = this.handler.provider.mContext.getResources().getString(R.string.widget_peakcontrol_stop_notice);
                    Message message = this.handler.provider.mHandler.obtainMessage();
                    message.what = this.handler.provider.HANDLE_SHOW_TOAST;
                    message.obj = stopMessage;
                    this.handler.provider.mHandler.sendMessage(message);
                }
                // Queue details are fetched on every continue event, but the status text is built
                // and logged only when the code is not ContinueInterval.
                ContinueData continueData = nf.getContinueData();
                if (code != EvnetCode.ContinueInterval) {
                    String status = "    \uc608\uc0c1\ub300\uae30\uc2dc\uac04:" + continueData.getCurrentWaitTimeSecond()
                            + "\ucd08\n    \uc9c4   \ud589   \uc728:" + continueData.getCurrentWaitPercent()
                            + "%\n    \ub300\uae30\uc790\uc218(\uc55e):" + continueData.getCurrentWaitCount()
                            + "\uba85\n    \ub300\uae30\uc790\uc218(\ub4a4):" + continueData.getCurrentNextCount()
                            + "\uba85\n \ucd08\ub2f9\ucc98\ub9ac\ub7c9(TPS):" + nf.getResponse().getTPS()
                            + "\n   \ud655\uc778\uc8fc\uae30(TTL):" + nf.getResponse().getTTL()
                            + "\ucd08\n   notice acount:" + continueData.getAcountNotice() + "\n   update acount:"
                            + continueData.getUpdateAcount() + "\nUI     \ud45c\uc2dc\ub300\uae30\uc2dc\uac04:"
                            + nf.getProperty().getUiWaitTimeLimit()
                            + "\ucd08\nUI \ud45c\uc2dc\ub300\uae30\uc790\uc218(\uc55e):"
                            + nf.getProperty().getUiWaitCountLimit()
                            + "\uba85\nUI \ud45c\uc2dc\ub300\uae30\uc790\uc218(\ub4a4):"
                            + nf.getProperty().getUiNextCountLimit() + "\uba85";
                    DebugMsg.d("", "-------------------------\n" + status);
                }
            } else {
                // Any non-continue event ends the wait. Clearing the flag also ends the handler's
                // tick chain at its next run.
                this.handler.provider.locationRequested = false;
                NetfunnelDialog.Close();
                // Success, Bypass and ExpressNumber proceed the same way, while NotUsed and
                // ErrorBypass only broadcast a UI refresh.
                if (code.isSuccess()) {
                    if (code == EvnetCode.Success) {
                        // A member status equal to "30" launches the app and refreshes the UI; any
                        // other value, including null under TextUtils.equals, goes on to
                        // requestLocation.
                        if (TextUtils.equals(this.handler.provider.mCommDb.getMemberStatus(), "30")) {
                            this.handler.provider.launchApp();
                            this.handler.provider.refreshUI();
                        } else {
                            this.handler.provider.requestLocation();
                        }
                    } else if (code == EvnetCode.NotUsed) {
                        this.handler.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));
                    } else if (code == EvnetCode.Bypass) {
                        if (TextUtils.equals(this.handler.provider.mCommDb.getMemberStatus(), "30")) {
                            this.handler.provider.launchApp();
                            this.handler.provider.refreshUI();
                        } else {
                            this.handler.provider.requestLocation();
                        }
                    } else if (code == EvnetCode.ErrorBypass) {
                        this.handler.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));
                    } else if (code == EvnetCode.ExpressNumber) {
                        if (TextUtils.equals(this.handler.provider.mCommDb.getMemberStatus(), "30")) {
                            this.handler.provider.launchApp();
                            this.handler.provider.refreshUI();
                        } else {
                            this.handler.provider.requestLocation();
                        }
                    }
                } else if (code.isBlocking()) {
                    if (code != EvnetCode.Block) {
                        EvnetCode blockCode = EvnetCode.IpBlock;
                    }
                    // Blocking codes refresh the UI and toast the netfunnel_error text with the
                    // event code appended in parentheses.
                    this.handler.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));
                    Message message = this.handler.provider.mHandler.obtainMessage();
                    message.what = this.handler.provider.HANDLE_SHOW_TOAST;
                    message.obj = String.valueOf(this.handler.provider.mContext.getString(R.string.netfunnel_error)) + "(" + code + ")";
                    this.handler.provider.mHandler.sendMessage(message);
                } else if (code.isStop()) {
                    // A stopped queue refreshes the UI and toasts a fixed text.
                    this.handler.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));
                    Message message = this.handler.provider.mHandler.obtainMessage();
                    message.what = this.handler.provider.HANDLE_SHOW_TOAST;
                    message.obj = "Netfunnel isStop";
                    this.handler.provider.mHandler.sendMessage(message);
                } else if (code.isError()) {
                    // Error events take the same path as Success, so a queue error still lets the
                    // action go ahead.
                    if (TextUtils.equals(this.handler.provider.mCommDb.getMemberStatus(), "30")) {
                        this.handler.provider.launchApp();
                        this.handler.provider.refreshUI();
                    } else {
                        this.handler.provider.requestLocation();
                    }
                } else {
                    // Any remaining non-continue code only refreshes the UI.
                    this.handler.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));
                }
                // Reached after every non-continue branch, pairing with the Netfunnel.BEGIN call
                // made in UsePlaceHandler.
                Netfunnel.END();
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed. Flags already changed and broadcasts already
            // sent before the failure stay in effect.
            e.printStackTrace();
        }
    }
}

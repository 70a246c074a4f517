/*
 * Handles events from the Netfunnel queue that precedes the wallet refresh. Continue events are
 * only logged. Any other event closes the wait dialog, then either requests all wallet content or
 * ends the refresh, posting handler message 2 (shown as a toast by ViewPagerHandler) when access
 * is blocked or stopped, and then calls Netfunnel.END. Any exception thrown during handling ends
 * the refresh.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.os.Message;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.custom.NetfunnelDialog;
import com.priralio.usimsvcm.util.DebugMsg;
import com.netfunnel.api.ContinueData;
import com.netfunnel.api.Netfunnel;

/* package */class NetfunnelListener implements Netfunnel.Listener {
    final MainViewPagerAdapter adapter;

    NetfunnelListener(MainViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void netfunnelMessage(Netfunnel netfunnel, Netfunnel.EvnetCode code) {
        try {
            // Every event is logged with its code, the response code and the TTL.
            String s = "netfunnelMessage -> code: " + code + " / " + netfunnel.getResponse().getCode() + " ttl="
                    + netfunnel.getResponse().getTTL();
            DebugMsg.d("", s);

            if (code.isContinue()) {
                ContinueData continuedata = netfunnel.getContinueData();
                // ContinueInterval events skip the detailed dump; other continue events log wait
                // time, progress percent, queue counts ahead and behind, TPS, TTL, notice and
                // update counts, and the UI display limits.
                if (code != Netfunnel.EvnetCode.ContinueInterval) {
                    s = "    \uc608\uc0c1\ub300\uae30\uc2dc\uac04:" + continuedata.getCurrentWaitTimeSecond() + "\ucd08\n" + "    \uc9c4"
                            + "   \ud589   \uc728:" + continuedata.getCurrentWaitPercent() + "%\n" + "    \ub300\uae30\uc790\uc218(\uc55e):"
                            + continuedata.getCurrentWaitCount() + "\uba85\n" + "    \ub300\uae30\uc790\uc218(\ub4a4):"
                            + continuedata.getCurrentNextCount() + "\uba85\n" + " \ucd08\ub2f9\ucc98\ub9ac\ub7c9(TPS):"
                            + netfunnel.getResponse().getTPS()
                            + "\n" + "   \ud655\uc778\uc8fc\uae30(TTL):" + netfunnel.getResponse().getTTL()
                            + "\ucd08\n" + "   notice acount:"
                            + continuedata.getAcountNotice() + "\n" + "   update acount:" + continuedata.getUpdateAcount()
                            + "\n" + "UI     \ud45c\uc2dc\ub300\uae30\uc2dc\uac04:"
                            + netfunnel.getProperty().getUiWaitTimeLimit() + "\ucd08\n"
                            + "UI \ud45c\uc2dc\ub300\uae30\uc790\uc218(\uc55e):" + netfunnel.getProperty().getUiWaitCountLimit()
                            + "\uba85\n" + "UI \ud45c\uc2dc\ub300\uae30\uc790\uc218(\ub4a4):"
                            + netfunnel.getProperty().getUiNextCountLimit() + "\uba85";
                    DebugMsg.d("", "-------------------------\n" + s);
                }
            } else {
                // A non-continue event ends the wait, so the dialog closes before the outcome is
                // handled.
                NetfunnelDialog.Close();

                // Success, Bypass and ExpressNumber go on to load content, NotUsed and ErrorBypass
                // only end the refresh, and any other success code does neither.
                if (code.isSuccess()) {
                    if (code == Netfunnel.EvnetCode.Success) {
                        adapter.contentApplySupport.requestMyWalletAllContent();
                    } else if (code == Netfunnel.EvnetCode.NotUsed) {
                        adapter.finishRefresh();
                    } else if (code == Netfunnel.EvnetCode.Bypass) {
                        adapter.contentApplySupport.requestMyWalletAllContent();
                    } else if (code == Netfunnel.EvnetCode.ErrorBypass) {
                        adapter.finishRefresh();
                    } else if (code == Netfunnel.EvnetCode.ExpressNumber) {
                        adapter.contentApplySupport.requestMyWalletAllContent();
                    }
                } else {
                    // Blocked access toasts the traffic-limit string with the event code appended
                    // in parentheses, then ends the refresh.
                    if (code.isBlocking()) {
                        if (code == Netfunnel.EvnetCode.Block) {

                        } else if (code == Netfunnel.EvnetCode.IpBlock) {

                        }
                        Message message = adapter.handler.obtainMessage(2);
                        message.obj = adapter.activity.getString(R.string.alert_upperlimittraffic_error_contnetmsg) + "(" + code
                                + ")";
                        adapter.handler.sendMessage(message);
                        DebugMsg.d("", "peak controll isBlocking");
                        adapter.finishRefresh();
                    } else if (code.isStop()) {
                        // A stop toasts a fixed text and ends the refresh.
                        DebugMsg.d("", "peak controll isStop");
                        Message message = adapter.handler.obtainMessage(2);
                        message.obj = "Netfunnel isStop";
                        adapter.handler.sendMessage(message);
                        adapter.finishRefresh();
                    } else if (code.isError()) {
                        // An error still goes on to load content.
                        DebugMsg.d("", "peak controll isError");
                        adapter.contentApplySupport.requestMyWalletAllContent();
                    } else {
                        DebugMsg.d("", "peak controll other");
                        adapter.finishRefresh();
                    }
                }
                // Reached after every non-continue event whose handling did not throw.
                Netfunnel.END();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            // Ending the refresh here means a failure inside the callback still closes out the
            // refresh.
            adapter.finishRefresh();
        }
    }
}

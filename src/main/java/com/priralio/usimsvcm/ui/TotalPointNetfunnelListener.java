/*
 * Reacts to Netfunnel queue events for the point screen of OptionMenuTotalPointActivity. Continue
 * events only log wait statistics. Any other event closes the wait dialog, then either loads
 * points with refreshPointInfo or stops the pull-to-refresh with onRefreshComplete, and then ends
 * the queue session. Blocking and stop events also post a toast text through the activity's
 * handler.
 */
package com.priralio.usimsvcm.ui;

import android.os.Message;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.custom.NetfunnelDialog;
import com.priralio.usimsvcm.util.DebugMsg;
import com.netfunnel.api.ContinueData;
import com.netfunnel.api.Netfunnel;
import com.netfunnel.api.Netfunnel.EvnetCode;
import com.netfunnel.api.Netfunnel.Listener;

class TotalPointNetfunnelListener implements Listener {
	final OptionMenuTotalPointActivity activity;

    TotalPointNetfunnelListener(OptionMenuTotalPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void netfunnelMessage(Netfunnel netfunnel, EvnetCode code) {
        ContinueData continueData = null;
        try {
            // A null response throws here and lands in the catch, which only stops the refresh.
            DebugMsg.d("", "netfunnelMessage -> code: " + code + " / " + netfunnel.getResponse().getCode() + " ttl=" + netfunnel.getResponse().getTTL());

            // Continue events are intermediate: the dialog stays open and END is not called.
            if(code.isContinue()) {
                continueData = netfunnel.getContinueData();
                // ContinueInterval logs nothing past the line above; other continue codes log the
                // full wait statistics.
                if (code == EvnetCode.ContinueInterval){
                } else {
                    String output = "" //
                            + "    예상대기시간:" + continueData.getCurrentWaitTimeSecond() + "초\n" //
                            + "    진   행   율:" + continueData.getCurrentWaitPercent() + "%\n" //
                            + "    대기자수(앞):" + continueData.getCurrentWaitCount() + "명\n" //
                            + "    대기자수(뒤):" + continueData.getCurrentNextCount() + "명\n" //
                            + " 초당처리량(TPS):" + netfunnel.getResponse().getTPS() + "\n" //
                            + "   확인주기(TTL):" + netfunnel.getResponse().getTTL() + "초\n" //
                            + "   notice acount:" + continueData.getAcountNotice() + "\n" //
                            + "   update acount:" + continueData.getUpdateAcount() + "\n" //
                            + "UI     표시대기시간:" + netfunnel.getProperty().getUiWaitTimeLimit()  + "초\n" //
                            + "UI 표시대기자수(앞):" + netfunnel.getProperty().getUiWaitCountLimit() + "명\n" //
                            + "UI 표시대기자수(뒤):" + netfunnel.getProperty().getUiNextCountLimit() + "명";

                    DebugMsg.d("", "-------------------------\n" + output);
                }

            } else {
                // Every non-continue code closes the wait dialog before its branch runs.
                NetfunnelDialog.Close();
                // Groups are tested as success, blocking, stop, then error, so the first group a
                // code belongs to decides the branch.
                if (code.isSuccess()) {
                    // Success, Bypass and ExpressNumber load points; NotUsed and ErrorBypass only
                    // stop the refresh; any other success code does neither.
                    if (code == EvnetCode.Success) {
                    	activity.refreshPointInfo();
                    } else if (code == EvnetCode.NotUsed) {
                    	activity.refreshListView.onRefreshComplete();
                    } else if (code == EvnetCode.Bypass) {
                    	activity.refreshPointInfo();
                    } else if (code == EvnetCode.ErrorBypass) {
                    	activity.refreshListView.onRefreshComplete();
                    } else if (code == EvnetCode.ExpressNumber) {
                    	activity.refreshPointInfo();
                    }
                } else if (code.isBlocking()) {
                    // The toast text is this string followed by the code in parentheses.
                    String errMsg = activity.getString(R.string.netfunnel_error);

                    // 화면표시용
                    Message message = activity.handler.obtainMessage();
                    message.what = 1;
                    message.obj = errMsg + "(" + code + ")";
                    // TotalPointMessageHandler takes what 1 and shows obj as a short toast.
                    activity.handler.sendMessage(message);
                    
                    // 펀넬오류시 갱신종료.
                    activity.refreshListView.onRefreshComplete();
                } else if (code.isStop()) {
                	// 화면표시용
                	Message message = activity.handler.obtainMessage();
                	message.what = 1;
                	message.obj = "Netfunnel isStop";
                	activity.handler.sendMessage(message);
                	
                	// 펀넬오류시 갱신종료.
                    activity.refreshListView.onRefreshComplete();
                } else if (code.isError()) {
                	// 그대로 진행.
                	activity.refreshPointInfo();
                } else {
                	// 펀넬오류시 갱신종료.
                    activity.refreshListView.onRefreshComplete();
                }
                // Runs after every non-continue branch, so the session ends whether or not points
                // were loaded; an exception thrown earlier skips it.
                Netfunnel.END();
            }

        } catch (Exception e) {
            // On any exception the only recovery is to stop the pull-to-refresh.
            e.printStackTrace();
            // 펀넬오류시 갱신종료.
            activity.refreshListView.onRefreshComplete();
        }
    }
}

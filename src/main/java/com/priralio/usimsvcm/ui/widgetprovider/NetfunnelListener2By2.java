/*
 * Reacts to Netfunnel queue events for the 2x2 provider; WidgetHandler2By2 creates it when it
 * starts Netfunnel. Continue events manage the waiting state. The first one shows a toast, sets
 * provider.refreshing and starts the one-second waiting tick. Once the tick has pushed retryCount
 * past 5, the next one stops the wait with a timeout toast. Every other event clears refreshing
 * and closes the dialog. Depending on the event kind, it then launches the app, requests a
 * location or broadcasts a UI refresh, and finishes with Netfunnel.END. All toasts are posted as
 * handler messages rather than shown directly.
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

class NetfunnelListener2By2 implements Netfunnel.Listener {
  final WidgetHandler2By2 widgetHandler;

  NetfunnelListener2By2(WidgetHandler2By2 widgetHandler) {
    this.widgetHandler = widgetHandler;
  }

  @Override
  public void netfunnelMessage(Netfunnel netfunnel, Netfunnel.EvnetCode code) {
    try {
        Message msg;
        String msgText;
        String toastStr;

      // getResponse() is read before any branch. Any exception here or below is caught and only
      // printed, so no refresh broadcast or END follows it.
      DebugMsg.d("", "netfunnelMessage -> code: " + code + " / " + netfunnel.getResponse().getCode() + " ttl=" + netfunnel.getResponse().getTTL());

      // Continue codes arrive while the request waits in the queue. The first one shows the
      // waiting toast, sets refreshing and starts the 102 tick. Later ones give up once
      // retryCount exceeds 5.
      if (code.isContinue()) {
        // refreshing doubles as the already-waiting flag: false means this is the first continue
        // event of the wait.
        if (this.widgetHandler.provider.refreshing == false)
        {
          msgText = this.widgetHandler.provider.mContext.getResources().getString(R.string.widget_useplace_netfunnel_msg_waitting) + "\n"
                                    + this.widgetHandler.provider.mContext.getResources().getString(R.string.widget_useplace_netfunnel_request_retry);
          msg = this.widgetHandler.provider.mHandler.obtainMessage();
          msg.what = this.widgetHandler.provider.HANDLE_SHOW_TOAST;
          // The text travels in obj because the handler casts obj to String for HANDLE_SHOW_TOAST.
          msg.obj = msgText;
          this.widgetHandler.provider.mHandler.sendMessage(msg);

          this.widgetHandler.provider.refreshing = true;

          msg = this.widgetHandler.provider.mHandler.obtainMessage();
          msg.what = this.widgetHandler.provider.HANDLE_PEAK_CONTROLL_WAITING;
          // Each run of the tick adds one to retryCount while refreshing stays true. With
          // retryCount at 0, the sixth run (about six seconds in) makes it 6, so the next continue
          // event takes the branch below.
          this.widgetHandler.provider.mHandler.sendMessageDelayed(msg, 1000);
        }
        else if (this.widgetHandler.provider.retryCount > 5 )
        {
          // Stops further continue polling, then refreshes the widget and queues the timeout
          // toast.
          netfunnel.StopContinue();
          this.widgetHandler.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));

          toastStr = this.widgetHandler.provider.mContext.getResources().getString(R.string.widget_useplace_fail_by_timeout);
          msg = this.widgetHandler.provider.mHandler.obtainMessage();
          msg.what = this.widgetHandler.provider.HANDLE_SHOW_TOAST;
          msg.obj = toastStr;
          this.widgetHandler.provider.mHandler.sendMessage(msg);
        }

        // Reached for every continue event, including the first one and the one that stopped the
        // wait.
        ContinueData continueData = netfunnel.getContinueData();

        // ContinueInterval events skip this, so the wait statistics are built only for the other
        // continue codes.
        if (code != Netfunnel.EvnetCode.ContinueInterval)
        {
          // Wait time, progress, queue counts, TPS, TTL and UI limits are assembled into one
          // multi-line text that goes only to the debug log.
          msgText = "    예상대기시간:" + continueData.getCurrentWaitTimeSecond() + "초\n"
                          + "    진   행   율:" + continueData.getCurrentWaitPercent() + "%\n"
                          + "    대기자수(앞):" + continueData.getCurrentWaitCount() + "명\n"
                          + "    대기자수(뒤):" + continueData.getCurrentNextCount() + "명\n"
                          + " 초당처리량(TPS):" + netfunnel.getResponse().getTPS() + "\n"
                          + "   확인주기(TTL):" + netfunnel.getResponse().getTTL() + "초\n"
                          + "   notice acount:" + continueData.getAcountNotice() + "\n"
                          + "   update acount:" + continueData.getUpdateAcount() + "\n"
                          + "UI     표시대기시간:" + netfunnel.getProperty().getUiWaitTimeLimit() + "초\n"
                          + "UI 표시대기자수(앞):" + netfunnel.getProperty().getUiWaitCountLimit() + "명\n"
                          + "UI 표시대기자수(뒤):" + netfunnel.getProperty().getUiNextCountLimit() + "명";

                  DebugMsg.d( "", "-------------------------" + "\n" + msgText);
        }

      } else {
        // Clearing refreshing stops the 102 tick at its next run.
        this.widgetHandler.provider.refreshing = false;
        NetfunnelDialog.Close();

        // Success, Bypass and ExpressNumber share one rule: member status "30" launches the app
        // and refreshes the UI, and any other status requests a location. NotUsed and ErrorBypass
        // only broadcast a UI refresh.
        if (code.isSuccess()) {

          if (code == Netfunnel.EvnetCode.Success) {
            // TextUtils.equals returns false for a null status, so a null status takes the
            // location path.
            if (TextUtils.equals(this.widgetHandler.provider.mCommDb.getMemberStatus(), "30") )
            {
              this.widgetHandler.provider.launchApp();
              this.widgetHandler.provider.refreshUI();
            }

            else {
              this.widgetHandler.provider.requestLocation();
            }

         }

         else if (code == Netfunnel.EvnetCode.NotUsed) {
            this.widgetHandler.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));
         }

         else if (code == Netfunnel.EvnetCode.Bypass) {
           if (TextUtils.equals(this.widgetHandler.provider.mCommDb.getMemberStatus(), "30") ) {
            this.widgetHandler.provider.launchApp();
            this.widgetHandler.provider.refreshUI();
          }

          else {
            this.widgetHandler.provider.requestLocation();
          }
         }

         else if (code == Netfunnel.EvnetCode.ErrorBypass) {
           this.widgetHandler.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));
        }

         else if (code == Netfunnel.EvnetCode.ExpressNumber) {
           if (TextUtils.equals(this.widgetHandler.provider.mCommDb.getMemberStatus(), "30") ) {
            this.widgetHandler.provider.launchApp();
            this.widgetHandler.provider.refreshUI();
          }

          else {
            this.widgetHandler.provider.requestLocation();
          }
         }
       }

       else if (code.isBlocking()) {
         // Blocking events refresh the widget and show the cannot-connect text followed by the
         // event code in parentheses.
         this.widgetHandler.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));

         Message toastMessage = widgetHandler.provider.mHandler.obtainMessage();
         toastMessage.what = this.widgetHandler.provider.HANDLE_SHOW_TOAST;
         toastMessage.obj = widgetHandler.provider.mContext.getString(R.string.popup_cannot_connect) + "(" + code + ")";
         widgetHandler.provider.mHandler.sendMessage(toastMessage);
       }

       else if (code.isStop()) {
         this.widgetHandler.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));

         Message toastMessage = widgetHandler.provider.mHandler.obtainMessage();
         toastMessage.what = this.widgetHandler.provider.HANDLE_SHOW_TOAST;
         toastMessage.obj = "Netfunnel isStop";
         widgetHandler.provider.mHandler.sendMessage(toastMessage);
       }

       else if (code.isError()) {
         // Errors follow the same rule as a success: status "30" launches the app, and otherwise a
         // location is requested.
         if (TextUtils.equals(this.widgetHandler.provider.mCommDb.getMemberStatus(), "30") ) {
            this.widgetHandler.provider.launchApp();
            this.widgetHandler.provider.refreshUI();
         }

         else {
            this.widgetHandler.provider.requestLocation();
         }

       }

       else {
         // Any event kind not matched above only refreshes the UI.
         this.widgetHandler.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));
        }

       // Called once the non-continue branch has finished, whichever branch it was.
       Netfunnel.END();
      }
    } catch (Exception e) {
        e.printStackTrace();
    }
  }
}

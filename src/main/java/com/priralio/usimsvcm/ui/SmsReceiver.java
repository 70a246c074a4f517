package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

class SmsReceiver extends BroadcastReceiver 
{
	/** SMS 수신
	 * - 타이머 동작 중 수신된 메시지 본문을 액티비티에 전달하여 인증번호를 설정한다.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {

			// SMS 메세지를 파싱합니다.
			Bundle bundle = intent.getExtras();
			SmsMessage[] msgs = null;

			if (null != bundle) {
				// 수신 PDU 를 통해 생성

				Object[] smsExtra = (Object[]) bundle.get("pdus");
				if (smsExtra == null) {
					return;
				}

				msgs = new SmsMessage[smsExtra.length];

				for (int i = 0; i < msgs.length; i++) {

					if (smsExtra[i] == null) {
						continue;
					}

					// 각각의 SMS 메세지 생성
					try {
						msgs[i] = SmsMessage.createFromPdu((byte[]) smsExtra[i]);

						if (msgs[i] != null) {
							if (activity.timerRunning) {
								
								String strBody = msgs[i].getDisplayMessageBody();
								
								if (strBody != null && strBody.length() > 0)
								{
									// 문자 메세지 인증번호 설정
									activity.getSMSCertificationNumber(strBody);
						
								}
			    	
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	SmsReceiver(SmartwalletProvisionActivity activity) {
        this.activity = activity;
    }

    final SmartwalletProvisionActivity activity;
}

package com.priralio.usimsvcm.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.Utility;

class SmartwalletHandler extends Handler {

	/* (non-Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public void handleMessage(Message msg) 
	{ 

    	if(msg.what == 0)
    	{
    		ProgressDialogUtility.dismissProgressDialog();
            
            activity.timerRunning = false;
    	}
    	else if(msg.what == 1)
    	{	
    		// "key=value" 쌍을 '&' 로 이은 인증 결과 문자열
	    	String strAuthResult = (String)msg.obj;
	    	
	    	String[] arrAuthResult = strAuthResult.split("&");
	    	
	    	String strCode = arrAuthResult[0].substring(arrAuthResult[0].indexOf("=") + 1);
	    	
	    	if(strCode.equals("200"))
	    	{
	    		String encsafeID = arrAuthResult[2].substring(arrAuthResult[2].indexOf("=") + 1);
	    		activity.setGender(encsafeID);
	    	}
	    	else
	    	{
	    		String strMsg = arrAuthResult[1].substring(arrAuthResult[1].indexOf("=") + 1);
	    		Utility.showToast(activity, strMsg, Toast.LENGTH_SHORT);
	    	}
    	}
    } 
    
    SmartwalletHandler(SmartwalletProvisionActivity activity) {
        this.activity = activity;
    }

    final SmartwalletProvisionActivity activity;
}

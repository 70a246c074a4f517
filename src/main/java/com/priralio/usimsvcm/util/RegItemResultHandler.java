package com.priralio.usimsvcm.util;

import android.os.Handler;
import android.os.Message;

/**
 * Turns a generation result message into a call on the generator's listener, chosen by msg.what. A
 * value of 2 reports completion with the generator's generateType and msg.obj as text, 0 reports
 * cancel, and any other value reports failure.
 */
class RegItemResultHandler extends Handler {

    final RegItemGenerater generator;

    RegItemResultHandler(RegItemGenerater generator) {
        this.generator = generator;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        if(msg != null)
        {
        	// 2: 생성 완료, 0: 취소, 그 외: 실패
        	if(msg.what == 2)
        	{
        		// Calling toString here needs msg.obj to be non-null.
        		generator.listener.onRequestDataGenerateCompleted(generator.generateType, msg.obj.toString());
        	}else if(msg.what == 0)
        	{
        		generator.listener.onRequestDataGenerateCancel();
        	}else
        	{
        		generator.listener.onRequestDataGenerateFailed();
        	}        
        }                    			
    }
}

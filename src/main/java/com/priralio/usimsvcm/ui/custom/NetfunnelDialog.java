/*
 * A non-cancelable waiting dialog driven by the Netfunnel library. As its Listener, the dialog
 * turns each event into a Message on a handler built in onCreate. Static helpers keep one shared
 * instance tied to the context it was made for; asking with a different context dismisses and
 * replaces it, and Close clears it. Create builds an independent dialog outside that shared
 * instance.
 */
package com.priralio.usimsvcm.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.netfunnel.api.Netfunnel;
import com.netfunnel.api.Netfunnel.EvnetCode;
import com.netfunnel.api.Netfunnel.Listener;

public class NetfunnelDialog extends Dialog implements Netfunnel.Listener {
	
	LinearLayout layout = null;
	TextView titleView = null;
	ProgressBar progressBar = null;
	TextView messageView = null;
	TextView waitCountView = null;
	private TextView cancelView = null;
    private Handler handler = null;
    Netfunnel netfunnel = null;

	private static NetfunnelDialog instance = null;
	/**
	 * getInstance compares this to the requested context by reference, so only the identical
	 * context object reuses the dialog.
	 */
	private static Context instanceContext = null;
			
	public static void Close() {
		Dismiss(instance);
		instance = null;
		instanceContext = null;
	}
	
	public static NetfunnelDialog Create(Context context, boolean _Show) {
		NetfunnelDialog _Dialog = new NetfunnelDialog(context);

		if (_Show) {
			_Dialog.show();
		}
		
		return _Dialog;
	}
	
	public static void Dismiss(NetfunnelDialog _Dialog) {
		if (_Dialog != null) {
			// Any exception thrown by dismiss is swallowed here.
			try {
				_Dialog.dismiss();
			} catch (Exception e) {
			}
		}		
	}
	
	public static NetfunnelDialog getInstance(Context _context) {
		if (_context == null) {
			return null;
		}
		
		if (instanceContext != _context) {
			Dismiss(instance);
			instance = null;
		}
		
		if (instance == null) {
			instance = new NetfunnelDialog(_context);
			instanceContext = _context;
		}
		
		return instance;
	}
	
	public static NetfunnelDialog Show(Context context) {
		// A null context makes getInstance return null, so context must be non-null here.
		NetfunnelDialog _Dialog = getInstance(context);
		
		_Dialog.show();
		
		return _Dialog;
	}
	
    public NetfunnelDialog(Context context) {
        
    	/*
    	 *  다이얼로그 창 디자인 설정
    	 */
    	super(context, R.style.transparentDialog);
    }
    
    // Inserts line breaks so that each line fits within textWidth pixels.
    final void setTextWrapped( TextView tv, int textWidth ) {
        // Each pass cuts off the longest prefix that breakText says fits in textWidth: if 10
        // characters fit, a 25-character text becomes lines of 10, 10 and 5. textWidth must fit at
        // least one character so that every pass shortens the remaining text.
        Paint tp = tv.getPaint(); String remainingText = tv.getText() + "";
        int last = tp.breakText(remainingText, true, textWidth, null);
        String wrappedText = remainingText.substring(0, last);
        remainingText = remainingText.substring(last);
        while( remainingText.length() != 0 ) {
           last = tp.breakText(remainingText, true, textWidth, null);
           wrappedText = wrappedText + "\n" + remainingText.substring(0, last);
           remainingText = remainingText.substring(last);
        }
        tv.setText(wrappedText);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_netfunnel);
        
        setCancelable(false);

        setCanceledOnTouchOutside(false);
        
        titleView = (TextView)findViewById(R.id.nfTitle);
        messageView = (TextView)findViewById(R.id.nfMessage);
        progressBar = (ProgressBar)findViewById(R.id.nfProgress);
        cancelView = (TextView)findViewById(R.id.nfButtonCancel);
        waitCountView = (TextView)findViewById(R.id.nfWaitCount);
        layout = (LinearLayout)findViewById(R.id.nfLayout);
        
    	// The content layout starts invisible; nothing in onCreate shows it.
    	layout.setVisibility(View.INVISIBLE);
        
        cancelView.setOnClickListener(new NetfunnelClickListener(this, this));
        
        handler = new NetfunnelEventHandler(this);
    }

    // Forwards the Netfunnel event to the dialog's handler.
    @Override
    public void netfunnelMessage(Netfunnel _Netfunnel,
    		Netfunnel.EvnetCode eventCode) {
    	// Before onCreate the handler is null; the resulting exception is caught and printed, and
    	// the event is dropped.
    	try {
	    	netfunnel = _Netfunnel;
	    	Message msg = handler.obtainMessage();
			// what carries the event code's numeric value, and obj carries the Netfunnel instance
			// that raised it.
			msg.what = eventCode.value();
			msg.obj = _Netfunnel;
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
 
    // Back key is ignored while the dialog is shown.
    @Override    
    public void onBackPressed() {
    }
}

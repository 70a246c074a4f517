/*
 * Delivers a bitmap posted in a message to the owning Barcode's listener, together with its image
 * view and position. Delivery is skipped while the attached activity is finishing, and messages
 * without an object are ignored.
 */
package com.priralio.usimsvcm.ui.custom;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class BarcodeHandler extends Handler {

	final Barcode barcode;
	
	BarcodeHandler(Barcode barcode){
		this.barcode = barcode;
	}

	@Override
	public void handleMessage(Message msg){
		
		if(msg.obj != null){
			Bitmap bitmap = (Bitmap) msg.obj;
			
			if(barcode.mActivity != null){
				if(!barcode.mActivity.isFinishing()){
					if(barcode.mListener !=null)
						barcode.mListener.onBarcodeListener(bitmap, barcode.mBarcodeImageView, barcode.mPosition);
				}
			}
			else{
				if(barcode.mListener !=null)
					barcode.mListener.onBarcodeListener(bitmap, barcode.mBarcodeImageView, barcode.mPosition);
			}
		}
	}
}

/*
 * Shows a generated bitmap, delivered in msg.obj, in the dialog's content image view. When the
 * dialog's type is 18, a copy rotated 90 degrees is shown instead. A message with no bitmap only
 * writes a debug log line.
 */
package com.priralio.usimsvcm.ui.custom;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;

import com.priralio.usimsvcm.util.DebugMsg;

class BitmapHandler extends Handler {

	final CustomDialog dialog;

	BitmapHandler(CustomDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		if( msg.obj != null )
		{
			Bitmap bitmap = (Bitmap)msg.obj;
			
			if( this.dialog.type == 18 )
			{
				Matrix matrix = new Matrix();
				matrix.postRotate(90);
				// Bilinear filtering is on, since the last argument is true; the rotation swaps
				// width and height, so a 300x100 source becomes 100x300.
				bitmap = Bitmap.createBitmap( bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
				
				this.dialog.contentImageView.setImageBitmap(bitmap);
			}
			else
			{
				this.dialog.contentImageView.setImageBitmap(bitmap);
			}
		}
		else
		{
			DebugMsg.d("CHECKS","[CHECKS] 바코드 이미지 생성간 오류 발생");
		}
	}
}

package com.priralio.usimsvcm.ui.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.encode.QRCodeEncoder;
import com.priralio.usimsvcm.ui.listener.IQuickCircleBarcodeListener;
import com.priralio.usimsvcm.util.Utility;

@SuppressLint("HandlerLeak")
public class QuickCircleBarcode {

	public ImageView mBarcodeImageView;
	
	/** 액티비티 */
	public Activity mActivity;
	
	public int mPosition = -1;
	
	/** 리스너 */
	public IQuickCircleBarcodeListener mListener;
	
	/**
	 * 생성자.
	 * 
	 * @param activity	해당 액티비티
	 */
	public QuickCircleBarcode (Activity activity)
	{
		this.mActivity = activity;
	}
	
	/**
	 * 리스너 및 변수 설정한다.
	 * @param listener	리스너
	 * @param imageView	리스너에 함께 전달할 ImageView
	 */
	public void setQuickCircleInformation (IQuickCircleBarcodeListener listener, ImageView imageView)
	{
		this.mListener = listener;
		this.mBarcodeImageView = imageView;
	}
	
	//barcode 관련 핸들러
	private final Handler barcodeHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)     //받은 Bitmap 이미지를 리스너에 전달
		{
			// Null results are dropped. Nothing reaches the listener once the activity is
			// finishing, or while no listener is set.
			if ( msg.obj != null )
			{
				Bitmap bitmap = ( Bitmap ) msg.obj;
				
				if ( !mActivity.isFinishing() )
				{
					if ( mListener != null )
					{
						mListener.onQuickCircleBarcodeListener(bitmap, mBarcodeImageView);
					}
				}
			}
		}
	};

	/**
	 * 바코드 생성
	 * @param strCardNumber	bitmap을 만들 string 변수
	 * @param valueType		Barcode 타입(10은 code39, 20은 code128, 30은 EAN-8, 그 외는 EAN-13)
	 */
	public void drawBarcode(String strCardNumber, String valueType)
	{
		// strCardNumber and valueType must not be null. An empty number draws nothing and shows no
		// toast.
		if (!strCardNumber.equals(""))
		{
			QRCodeEncoder qrEncoder = new QRCodeEncoder(null);

			if (valueType.equals("10"))
			{
				qrEncoder.requestBarcode(barcodeHandler, 532, 0,
						BarcodeFormat.CODE_39, strCardNumber);   // code39
			}
			else if (valueType.equals("20"))
			{
				qrEncoder.requestBarcode(barcodeHandler, 532, 0,
						BarcodeFormat.CODE_128, strCardNumber);   // code128
			}
			else if (valueType.equals("30"))
			{
				// EAN-8 needs exactly 8 characters; any other length shows a toast and draws
				// nothing.
				if (strCardNumber.length() == 8)
				{
					qrEncoder.requestBarcode(barcodeHandler, 532, 0,
							BarcodeFormat.EAN_8, strCardNumber); // EAN-8
				}
				else
				{
					Utility.showToast(mActivity, "해당 바코드는 EAN-8 형식의 바코드로 표현할수 없습니다.", Toast.LENGTH_SHORT);
				}
			}
			else
			{
				// Any valueType other than 10, 20 or 30 lands here and needs exactly 13
				// characters.
				if (strCardNumber.length() == 13)
				{
					qrEncoder.requestBarcode(barcodeHandler, 532, 0,
							BarcodeFormat.EAN_13, strCardNumber); // EAN-13
				}
				else
				{
					Utility.showToast(mActivity, "해당 바코드는 EAN-13 형식의 바코드로 표현할수 없습니다.", Toast.LENGTH_SHORT);
				}
			}
		}					
	}
}

package com.priralio.usimsvcm.ui.custom;

import android.app.Activity;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.encode.QRCodeEncoder;
import com.priralio.usimsvcm.ui.listener.IBarcodeListener;
import com.priralio.usimsvcm.util.Utility;

/**
 * Draws a card's barcode and hands the bitmap, through BarcodeHandler, to the listener together
 * with the target view and position. The twin of QuickCircleBarcode for the wallet pages.
 */
public class Barcode {

	public ImageView mBarcodeImageView;

	public Activity mActivity;

	public int mPosition = -1;

	public IBarcodeListener mListener;

	private final BarcodeHandler barcodeHandler = new BarcodeHandler(this);

	public void setBarcodeInformation(Activity activity, IBarcodeListener listener, ImageView imageView, int position)
	{
		this.mActivity = activity;
		this.mListener = listener;
		this.mBarcodeImageView = imageView;
		this.mPosition = position;
	}

	/**
	 * @param strCardNumber	barcode contents
	 * @param valueType		10 code39, 20 code128, 30 EAN-8, anything else EAN-13
	 */
	public void drawBarcode(String strCardNumber, String valueType)
	{
		if (!strCardNumber.equals(""))
		{
			QRCodeEncoder qrEncoder = new QRCodeEncoder(mActivity);

			if (valueType.equals("10"))
			{
				qrEncoder.requestBarcode(barcodeHandler, 532, 0, BarcodeFormat.CODE_39, strCardNumber);
			}
			else if (valueType.equals("20"))
			{
				qrEncoder.requestBarcode(barcodeHandler, 532, 0, BarcodeFormat.CODE_128, strCardNumber);
			}
			else if (valueType.equals("30"))
			{
				if (strCardNumber.length() == 8)
				{
					qrEncoder.requestBarcode(barcodeHandler, 532, 0, BarcodeFormat.EAN_8, strCardNumber);
				}
				else
				{
					Utility.showToast(mActivity, "해당 바코드는 EAN-8 형식의 바코드로 표현할수 없습니다.", 0);
				}
			}
			else
			{
				if (strCardNumber.length() == 13)
				{
					qrEncoder.requestBarcode(barcodeHandler, 532, 0, BarcodeFormat.EAN_13, strCardNumber);
				}
				else
				{
					Utility.showToast(mActivity, "해당 바코드는 EAN-13 형식의 바코드로 표현할수 없습니다.", 0);
				}
			}
		}
	}
}

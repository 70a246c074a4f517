package com.priralio.usimsvcm.ui.custom;

import android.app.Activity;
import android.widget.ImageView;

import com.priralio.usimsvcm.ui.listener.IBarcodeListener;
import com.priralio.usimsvcm.util.BarcodeDrawer;

/**
 * Draws a card's barcode in the format BarcodeDrawer gives its type and hands the bitmap, through
 * BarcodeHandler, to the listener together with the target view and position (the wallet pages).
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
	 * @param valueType		the format as BarcodeDrawer maps it (anything unlisted is CODE_128)
	 */
	public void drawBarcode(String strCardNumber, String valueType)
	{
		if (!strCardNumber.equals(""))
		{
			new BarcodeDrawer(mActivity).requestBarcode(strCardNumber, valueType, barcodeHandler);
		}
	}
}

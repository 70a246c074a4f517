/*
 * Plain holder of one entry's views, mixing platform widgets with the project's custom image and
 * layout types, plus non-view state: a view type, an index and two thumbnail strings.
 */
package com.priralio.usimsvcm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.ui.custom.CustomImageView;
import com.priralio.usimsvcm.ui.custom.CustomLinearLayout;

public class MyWalletHolder{

	public View marginTop;
	public View bottomLine;
	public LinearLayout cardShowButton;
	public LinearLayout cardContent;

	public CustomImageView cardImage;
	public View backgroundImage;     // Default Image
	public ImageView defaultTextImage;   // Default Text Image
	public ImageView deleteImage;
	
	public TextView cardStoreName;
	public TextView cardName;
	public LinearLayout descriptionLayout;	
	public ImageView cardTag;
	
	public TextView subContent;
	public ImageView subImage;
	public ImageView cardBarcode;            // card Barcode 이미지

	public LinearLayout editButton;
	public CustomLinearLayout defaultImageLayout;   // Default Image Layout

	/**
	 * The ints default to 0 and the strings to null until whatever fills the holder assigns them.
	 */
	public int itemViewType;
	public int position;
	public String thumbnailPath;
	public String thumbnailUrl;
}

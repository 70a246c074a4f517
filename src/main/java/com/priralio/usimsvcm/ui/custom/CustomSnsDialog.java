/*
 * A translucent, title-less dialog for sharing a coupon, built from a Bundle of Sns keys passed to
 * the three-argument constructor. onCreate dims the window, inflates the layout and runs
 * initLayout, which picks one of two layouts. Type F shows the store name and a rounded coupon
 * image. Any other type shows a remaining-character count, the link and a default message watched
 * by a CharCountWatcher. Share and cancel both call the caller's single click listener, which can
 * then read getSnsType, getSnsMessageText and getCharacterCount.
 */
package com.priralio.usimsvcm.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.PreprocessImageOption;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;

import java.util.ArrayList;

public class CustomSnsDialog extends Dialog {

	public static final String SNS_TYPE_FACEBOOK = "F";
	public static final String SNS_TYPE_TWITTER = "T";
	
	private Context context;
	
	private Bundle arguments;
	
	private TextView titleView;
	private TextView storeNameView;
	
	private TextWatcher countWatcher;
	TextView characterCountView;
	private TextView linkView;
	
	private Button shareButton;
	private Button cancelButton;
	
	private View imageContainer;
	private RecyclingImageView couponImageView;	
	
	private EditText messageEdit;
	
	private View.OnClickListener clickListener;
	
	/**
	 * 140 total minus 25 kept for the link leaves 115 characters to type.
	 */
	public final int TWITTER_TEXT_MAX_LENGTH = 140;
	public final int TWITTER_URL_MSG_LENGTH = 25;
	/**
	 * Starts at 0 and stays 0 for the Facebook layout; the other layout sets it to 115.
	 */
	int characterCount = 0;
	
	
	private ArrayList watchers = new ArrayList();
	
	public CustomSnsDialog(Context context) 
	{
		// This form leaves context, arguments and clickListener null, and initLayout reads
		// arguments, so showing the dialog needs the other constructor.
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		countWatcher = new CharCountWatcher  (this);
	}
	
	public CustomSnsDialog(Context context, Bundle arguments, View.OnClickListener clickListener) 
	{
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		countWatcher = new CharCountWatcher  (this);
		this.context = context;
		this.arguments = arguments;
		this.clickListener = clickListener;
	}
	
	public int getCharacterCount() {
		return characterCount;
	}
	
	/**
	 * Valid only once onCreate has run initLayout; before that messageEdit is null.
	 */
	public String getSnsMessageText() {
		return messageEdit.getText().toString();
	}

	public String getSnsType() {
		return arguments.getString("SnsType");
	}
	
	public void initLayout() 
	{
		// SnsType must be present because equals is called on it, and in the Facebook branch
		// SnsStoreName must be present too, for isEmpty.
		String snsType = arguments.getString("SnsType");
		arguments.getString("SnsTitle");
		arguments.getString("SnsTag");
		String snsCouponName = arguments.getString("SnsCouponName");
		String snsStoreName = arguments.getString("SnsStoreName");
		String snsLink = arguments.getString("SnsLink");
		String snsCouponImgUrl = arguments.getString("SnsCouponImageUrl");
		
		String postMessage = "";
		
		titleView = (TextView)findViewById(R.id.sns_title);
		shareButton = (Button) findViewById(R.id.sns_share);
		shareButton.setOnClickListener(clickListener);
		messageEdit = (EditText) findViewById(R.id.sns_message_edit);
		storeNameView = (TextView) findViewById(R.id.sns_store_name);
		characterCountView = (TextView)findViewById(R.id.sns_character_cnt);
		imageContainer  = findViewById(R.id.sns_image_container);
		couponImageView = (RecyclingImageView)findViewById(R.id.sns_coupon_image);
		linkView = (TextView)findViewById(R.id.sns_link);

		// Only the exact value F gets the Facebook layout; every other non-null type is handled as
		// Twitter.
		if ( snsType.equals(SNS_TYPE_FACEBOOK) )
		{
			String shareMsg = " " + context.getResources().getString(R.string.dialog_sns_share);
			titleView.setText(context.getResources().getString(R.string.sns_facebook)+shareMsg);
			characterCountView.setVisibility(View.GONE);
			imageContainer.setVisibility(View.VISIBLE);
			storeNameView.setVisibility(View.VISIBLE);
			linkView.setVisibility(View.GONE);
				
			// An empty store name drops the bracket prefix: store A and coupon B give [A] B, while
			// an empty store gives just B.
			String storeName = snsStoreName.isEmpty()?"":"[" + snsStoreName + "] ";
			storeNameView.setText(storeName + snsCouponName);

			// The coupon image is requested at the sns_img dimensions, with rounded corners and a
			// #dadada border.
			ImageResizer resizer = new ImageResizer(context.getResources().getDimensionPixelSize(R.dimen.sns_img_width), context.getResources().getDimensionPixelSize(R.dimen.sns_img_height));
			PreprocessImageOption option = new PreprocessImageOption();
			option.setEnableRounding(true, context.getResources().getDimensionPixelSize(R.dimen.sns_img_round), 
										   context.getResources().getDimensionPixelSize(R.dimen.sns_img_border), 
										   Color.parseColor("#dadada"));
			
			ImageDownloader.getInstance(context).loadImage(Uri.parse(snsCouponImgUrl), couponImageView, resizer, R.drawable.default_zeropin_2, option);

			linkView.setVisibility(View.GONE);
			postMessage = "";			
			
		} else {
			String shareMsg = " " + context.getResources().getString(R.string.dialog_sns_share);
			titleView.setText(context.getResources().getString(R.string.sns_twitter)+shareMsg);
			characterCountView.setVisibility(View.VISIBLE);
			imageContainer.setVisibility(View.GONE);
			characterCount = TWITTER_TEXT_MAX_LENGTH - TWITTER_URL_MSG_LENGTH;
			characterCountView.setText(Integer.toString(characterCount));
			
			String defaultMsg = context.getString(R.string.sns_stamp_box);
			defaultMsg += "\n" + context.getString(R.string.sns_stamp_collect);
			
			postMessage = defaultMsg;
			
			storeNameView.setVisibility(View.GONE);
			linkView.setVisibility(View.VISIBLE);
			linkView.setText(snsLink);
			
			// The watcher is attached before setText below, so it also sees the default message
			// this method puts in.
			messageEdit.addTextChangedListener(countWatcher);
			couponImageView.setVisibility(View.GONE); 
		}

		// The Facebook layout starts with an empty message.
		messageEdit.setText(postMessage);
		
		cancelButton = (Button) findViewById(R.id.sns_cancel);
		cancelButton.setOnClickListener(clickListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A fresh LayoutParams replaces the window's attributes and adds a dim behind the dialog
		// at 70 percent.
		WindowManager.LayoutParams lpWindow  = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.7f;
		getWindow().setAttributes(lpWindow);
				
		// initLayout must follow setContentView, because its findViewById calls need the inflated
		// layout.
		setContentView(R.layout.dialog_sns);
		
		
		initLayout();
	}
}

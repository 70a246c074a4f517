/*
 * Shows an information screen for one external app package: a title, an image stretched to the
 * full screen width at its own aspect ratio, and a button that opens that app if it is installed
 * or its store listing if not. `packageInstallCheck` runs once in `onCreate` to label the button
 * and again on each button click, so the click acts on the install state at that moment.
 */
package com.priralio.usimsvcm.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;

public class PaynowActivity extends SmartwalletActivity implements View.OnClickListener {
	private TextView titleTextview;
	private LinearLayout backButton;
	private Button installButton;
	private ImageView infoImage;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.paynow_layout);
		
		titleTextview = (TextView) findViewById(R.id.sub_paynow_title_name);
		titleTextview.setText(getString(R.string.paynow_is));
		
		backButton = (LinearLayout) findViewById(R.id.sub_paynow_title_back_button);
		backButton.setOnClickListener(this);
		
		installButton = (Button) findViewById(R.id.sub_paynow_title_install_button);
		installButton.setOnClickListener(this);
		
		// The label is set only here, so it reflects the install state when the screen was
		// created.
		if(packageInstallCheck()){
			installButton.setText(getString(R.string.execution));
		}else{
			installButton.setText(getString(R.string.install));
		}
		
		infoImage = (ImageView) findViewById(R.id.paynow_layout_image);
		setThumbnail();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * `getApplicationInfo` throws `NameNotFoundException` when the package is absent; catching it
	 * leaves the result false.
	 */
	private boolean packageInstallCheck(){
		boolean installCheck = false;
		
		try {
			getPackageManager().getApplicationInfo("com.priralio.paynow", PackageManager.GET_META_DATA);
			installCheck = true;
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		return installCheck;
	}
	
	private void setThumbnail() {
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// `RGB_565` stores 2 bytes per pixel with no alpha, half the memory of the default
		// `ARGB_8888`.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.paynow_info, options);
		
		if (bitmap != null) {
			int imageWidth = bitmap.getWidth();
			int imageHeight = bitmap.getHeight();
			
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			
			int dispWidth = metrics.widthPixels;
			// The float cast avoids integer division; e.g. a 720x1280 image on a 1080-pixel-wide
			// screen gives round(1080 * 1.777…) = 1920.
			int dispHeight = Math.round(dispWidth * ((float) imageHeight / imageWidth));
			
			infoImage.setLayoutParams(new LinearLayout.LayoutParams(dispWidth, dispHeight));
			infoImage.setScaleType(ImageView.ScaleType.FIT_XY);
			infoImage.setImageBitmap(bitmap);
		}
	}

	@Override
	public void onClick(View view) {
		if(view == backButton){
			finish();
		}else if(view == installButton){
			Intent intent = null;
			
			if(packageInstallCheck()){
				// `getLaunchIntentForPackage` returns null when the package has no launchable
				// activity, which the check below handles.
				intent = getPackageManager().getLaunchIntentForPackage("com.priralio.paynow");
			}else{
				intent = new Intent(Intent.ACTION_VIEW);
	            String strData = String.format("market://details?id=%s", "com.priralio.paynow");
	            intent.setData(Uri.parse(strData));
			}
			
			if(intent != null){
				startActivity(intent);
			}
		}
	}
}

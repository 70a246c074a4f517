/*
 * Shows a barcode full-screen from string values passed in the launching intent. onCreate reads
 * four extras and turns missing ones into empty strings. It then binds the title bar and draws the
 * barcode into the image view. The title is laid out again on each window focus change because its
 * margin depends on measured widths. The back button finishes the activity.
 */
package com.priralio.usimsvcm.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.util.BarcodeDrawer;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

public class BarcodeShowActivity extends SmartwalletActivity implements View.OnClickListener {

	/**
	 * Intent extra keys a caller must use; each value is read with getString in onCreate.
	 */
	public static final String EXTRA_KEY_BARCODE_TYPE = "barcode_tyoe";
	public static final String EXTRA_KEY_BARCODE_NUM = "barcode_num";
	public static final String EXTRA_KEY_CONTENT_NUM = "content_num";
	public static final String EXTRA_KEY_CONTENT_NAME = "content_name";

	/**
	 * These start as empty strings, so the isEmpty checks in showBarcode still work when reading
	 * the intent fails before fillEmptyExtras runs.
	 */
	private String barcodeType = "";
	private String barcodeNum = "";
	private String contentNum = "";
	private String contentName = "";

	private TextView contentNameView;
	private Button backButton;
	private RelativeLayout headerLayout;
	private ImageView barcodeImage;
	private TextView barcodeNumberView;

	// Replaces missing extras with empty strings
	private void fillEmptyExtras() {
		// Bundle.getString returns null for an absent key, and showBarcode calls isEmpty on these
		// fields.
		if (barcodeType == null) barcodeType = "";
		if (barcodeNum == null) barcodeNum = "";
		if (contentNum == null) contentNum = "";
		if (contentName == null) contentName = "";
	}

	private void setContentName(String name) {
		if (contentNameView != null && !TextUtils.isEmpty(name)) {
			// The room for the title is its own width minus two back-button widths. With a 600 px
			// title view and a 100 px button that leaves 400, so a 450 px title gets a 100 px
			// right margin while the button is shown.
			int contentNameSize = contentNameView.getWidth()
					- (backButton.getWidth() + backButton.getWidth());
			float textWidth = contentNameView.getPaint().measureText(name);
			// New params are built on each call, so a margin set earlier is dropped once the text
			// fits.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			if (textWidth > contentNameSize && backButton.isShown()) {
				params.rightMargin = backButton.getWidth();
			}
			contentNameView.setLayoutParams(params);
			contentNameView.setText(name);
		}
	}

	private void initView() {
		backButton = (Button) findViewById(R.id.titlebar_back_btn);
		backButton.setBackgroundResource(R.drawable.button_common_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		contentNameView = (TextView) findViewById(R.id.titlebar_name);
		contentNameView.setVisibility(View.VISIBLE);
		setContentName(contentName);
		headerLayout = (RelativeLayout) findViewById(R.id.titlebar_header);
		headerLayout.setBackgroundColor(Color.parseColor("#27D2C4"));
		barcodeImage = (ImageView) findViewById(R.id.barcode_image);
		barcodeNumberView = (TextView) findViewById(R.id.barcode_number);
	}

	private void showBarcode() {
		if (!barcodeNum.isEmpty() && !barcodeType.isEmpty()) {
			Utility.setMaxScreenBrightness(this);
			BarcodeDrawer barcodeDrawer = new BarcodeDrawer(this);
			barcodeDrawer.drawBarcode(barcodeNum, barcodeType, barcodeImage);
			// The text shown is contentNum with a space after every group of four characters.
			// "1234567890" becomes "1234 5678 90", and a length that is a multiple of four ends
			// with a space.
			barcodeNumberView.setText(contentNum.replaceAll(
					"(.{" + 4 + "})", "$0 "));
		}
	}

	@Override
	public void onClick(View v) {
		if(v == backButton) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_barcode_show);
		DebugMsg.d("", mClassName + " onCreate() : ");

		try {
			Intent intent = getIntent();
			// If the intent has no extras, getExtras() returns null and the exception is caught.
			// Each field then keeps its empty initial value.
			barcodeType = intent.getExtras().getString(EXTRA_KEY_BARCODE_TYPE);
			barcodeNum = intent.getExtras().getString(EXTRA_KEY_BARCODE_NUM);
			contentNum = intent.getExtras().getString(EXTRA_KEY_CONTENT_NUM);
			contentName = intent.getExtras().getString(EXTRA_KEY_CONTENT_NAME);
			fillEmptyExtras();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs even after a failed read; showBarcode then draws nothing because the fields
		// are empty.
		initView();
		showBarcode();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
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
	protected void onStart() {
		super.onStart();
		GoogleAnalyticsUtility.getInstance().setScreenName(getString(R.string.trackGA_screenBarcodeShow));
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Views report zero width before layout, so the title margin is worked out again once they
		// have real sizes.
		setContentName(contentName);
	}
}

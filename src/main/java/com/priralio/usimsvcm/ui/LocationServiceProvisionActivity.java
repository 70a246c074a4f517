/*
 * Shows the location-based service terms in a WebView and hands the user's answer back to the
 * calling activity. onCreate reads the terms id from the launching intent, replacing a missing id
 * with an empty string. initViews then builds the page URL from the membership server URL and that
 * id. The close, disagree and agree buttons each end the screen with RESULT_OK, an agreeType of Y
 * or N, and the same terms id.
 */
package com.priralio.usimsvcm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.util.RecycleUtils;

public class LocationServiceProvisionActivity extends SmartwalletActivity implements OnClickListener
{
	public static final	String	EXTRA_KEY_LOCATION_TERMS_ID = "locationTermsId";
	
	private	WebView		termsWebView;
	private	Button		closeButton, disagreeButton, agreeButton;
	private TextView	titleText;

	private	String		locationTermsId = "";
	
	private void initViews()
	{
		closeButton = (Button) findViewById(R.id.header_btn_close);
		closeButton.setBackgroundResource(R.drawable.header_btn_xbt);
		closeButton.setVisibility(View.VISIBLE);
		closeButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.header_tv_title);
		titleText.setText(getString(R.string.location_terms_agree_title));
		// 위치기반특정서비스 이용약관을 로드한다.
		String	urlString = String.format(getString(R.string.membership_url_location_terms), RequestHelper.getMembershipServerURL(), locationTermsId);
		termsWebView = (WebView) findViewById(R.id.location_terms_web_view);
		termsWebView.loadUrl(urlString);
		termsWebView.setWebViewClient(new LocationTermsWebViewClient(this));
		disagreeButton = (Button)findViewById(R.id.location_terms_button_disagree);
		agreeButton = (Button)findViewById(R.id.location_terms_button_agree);
		disagreeButton.setOnClickListener(this);
		agreeButton.setOnClickListener(this);
	}
	
	/**
	 * getStringExtra returns null when the extra is absent. Without this step, String.format would
	 * put "null" into the URL in place of the id.
	 */
	private void fillMissingExtras()
	{
		if (locationTermsId == null)
			locationTermsId = "";
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
        // Runs after the superclass teardown and passes the whole view tree, starting at the decor
        // view, to the recycle helper.
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_terms);
		
		try {
			// If reading the extra throws, the stack trace is printed and initViews still runs
			// with the default empty id.
			locationTermsId = getIntent().getStringExtra(EXTRA_KEY_LOCATION_TERMS_ID);
			fillMissingExtras();
		} catch (Exception e) {
			// 정상적인 값을 못 받았을 경우 예외처리
			e.printStackTrace();
		}
		initViews();
	}

	@Override
	public void onBackPressed()
	{
		// Back first steps through the WebView's own history and leaves the screen only when there
		// is no earlier page.
		if (termsWebView.canGoBack()) {
			termsWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	public void onClick(View v)
	{
		// The result code is RESULT_OK on every path, so the caller must read agreeType: N for
		// close and disagree, Y for agree.
		Intent	intent = new Intent();
		
		if (v == closeButton) {
			// 사용자가 닫기(X)버튼을 클릭하였을 경우
			intent.putExtra("agreeType", "N");
		} else if (v == disagreeButton) {
			// 사용자가 거부를 선택하였을 경우
			intent.putExtra("agreeType", "N");
		} else if (v == agreeButton) {
			// 사용자가 동의를 선택하였을 경우
			intent.putExtra("agreeType", "Y");
		}
		// 어떠한 경우라고 위치기반특정서비스 약관 아이디를 리턴한다.
		intent.putExtra(EXTRA_KEY_LOCATION_TERMS_ID, locationTermsId);
		setResult(RESULT_OK, intent);
		finish();
	}
}

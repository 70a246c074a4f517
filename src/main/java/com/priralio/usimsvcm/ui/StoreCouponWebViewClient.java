package com.priralio.usimsvcm.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.ProgressDialogUtility;

import java.net.URISyntaxException;

class StoreCouponWebViewClient extends WebViewClient {

	/**
	 * @see android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit.WebView,
	 *      java.lang.String)
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) 
	{
		boolean checkFlag = true;
		
		// http:// 가 아닌 스키마 처리
		if(!(url.startsWith("http://") || url.startsWith("https://")))
		{
			if (url != null && (url.contains("vguard")
					|| url.contains("droidxantivirus")
					|| url.contains("smhyundaiansimclick://")
					|| url.contains("smshinhanansimclick://")
					|| url.contains("smshinhancardusim://")
					|| url.contains("smartwall://")
					|| url.contains("appfree://")
					|| url.contains("v3mobile")
					|| url.endsWith(".apk")
					|| url.contains("market://")
					|| url.contains("ansimclick")
					|| url.contains("market://details?id=com.shcard.smartpay")
					|| url.contains("shinhan-sr-ansimclick://")))
			{

				Intent intent = null;
				try {
					intent = Intent.parseUri(url,1);
					intent.setSelector(null);
					DebugMsg.d("CHECKS", "[CHECSK] intent getScheme =" + intent.getScheme());
				}
				catch(URISyntaxException e){
					DebugMsg.d("CHECKS", "[CHECSK] Bad URI " + url + ":" + e.getMessage());
					return false; //홈페이지 읽어오기
				}

				
				try {
					if (url.startsWith("intent")) {
						// START intnet branch url
						if (activity.getPackageManager().resolveActivity(intent,	0) == null) // 패키지 존재 유무 확인
						{
							String packageName = intent.getPackage();
							if (packageName != null) {
								// 패키지 존재 하지 않는경우 마켓으로 이동 패키지 명은 intent 에서 추출
								Uri uri = Uri.parse("market://search?q=pname:" + packageName);
								intent = new Intent(Intent.ACTION_VIEW, uri);
								activity.startActivity(intent);
							}
							return true;
						}
	
						// 패키지가 설치된 경우 실행
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.setComponent(null);
						try {
							if (activity.startActivityIfNeeded(intent, -1)) {
								return true;
							}
						} catch (ActivityNotFoundException ex) {
							return false;
						}
					} else {
						// START other url
						Uri uri = Uri.parse(url);
						intent = new Intent(Intent.ACTION_VIEW, uri);
						activity.startActivity(intent);
						return true;
					}
				} catch (ActivityNotFoundException e) {
					DebugMsg.d("CHECKS", "[CHECSK] ActivityNotFoundException : " + e.getMessage());
					e.printStackTrace();
					return false;
				}
			} else {
				if( url.startsWith("smartxpay-transfer://") ) {
					boolean isPackage = StoreCouponApplyActivity.isPackageInstalled( activity.getApplicationContext(),"kr.co.uplus.ecredit");
					if( !isPackage ) {
						// 패키지가 없는 경우 설치 안내 이벤트 호출
						activity.showCustomDialog("account_transfer_download", null);
						return true;
					}
					
					Intent intent;
					
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.putExtra("com.android.browser.application_id", activity.getPackageName());
					
					try {
						activity.startActivity(intent);
						return true;
					} catch (ActivityNotFoundException e) {
						DebugMsg.d("CHECKS", "[CHECSK] ActivityNotFoundException : " + e.getMessage());
						return false;
					}
				} else if( url.startsWith("ispmobile://") ) {
					boolean isPackage = StoreCouponApplyActivity.isPackageInstalled( activity.getApplicationContext(),"kvp.jjy.MispAndroid320");
					if( !isPackage ) {
						// 패키지가 없는 경우 설치 안내 이벤트 호출
						activity.showCustomDialog("mobile_isp_download", null);
						return true;
					}
					
					Intent intent;
					
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.putExtra("com.android.browser.application_id", activity.getPackageName());

					try {
						activity.startActivity(intent);
						return true;
					} catch (ActivityNotFoundException e) {
						DebugMsg.d("CHECKS", "[CHECSK] ActivityNotFoundException : " + e.getMessage());
						return false;
					}
				} else if( url.startsWith("lguthepay://") ) {
					boolean isPackage = StoreCouponApplyActivity.isPackageInstalled( activity.getApplicationContext(),"com.priralio.paynow");
					if( !isPackage ) {
						// 패키지가 없는 경우 설치 안내 이벤트 호출
						activity.showCustomDialog("paynow_download", null);
						return true;
					}
					
					Intent intent;
					
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.putExtra("com.android.browser.application_id", activity.getPackageName());

					try {
						activity.startActivity(intent);
						return true;
					} catch (ActivityNotFoundException e) {
						DebugMsg.d("CHECKS", "[CHECSK] ActivityNotFoundException : " + e.getMessage());
						return false;
					}
				}
				
				
				return checkFlag;
			}
		}
		else if(url.endsWith(".apk"))
		{
			activity.startDownload(url);
			checkFlag = super.shouldOverrideUrlLoading(view, url);
		}
		else if (url.contains("market.android.com")
				|| url.contains("m.ahnlab.com/kr/site/download")) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				checkFlag = false;
			}
		}
		else
		{
			view.loadUrl(url);
		}
			
		return checkFlag;

	}

	/* (non-Javadoc)
	 * @see android.webkit.WebViewClient#onPageStarted(android.webkit.WebView, java.lang.String, android.graphics.Bitmap)
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

		
	}

	/**
	 * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView,
	 *      java.lang.String)
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		ProgressDialogUtility.dismissProgressDialog();
	}

	/**
	 * @see android.webkit.WebViewClient#onReceivedError(android.webkit.WebView,
	 *      int, java.lang.String, java.lang.String)
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		ProgressDialogUtility.dismissProgressDialog();


	}

	/**
	 * @see android.webkit.WebViewClient#onReceivedSslError(android.webkit.WebView,
	 *      android.webkit.SslErrorHandler, android.net.http.SslError)
	 */
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel(); // Do not load pages with invalid SSL certificates
	}

	StoreCouponWebViewClient(StoreCouponApplyActivity activity) {
            this.activity = activity;
        }

    final StoreCouponApplyActivity activity;
}

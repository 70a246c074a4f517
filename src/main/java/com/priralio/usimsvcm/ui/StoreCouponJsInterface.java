package com.priralio.usimsvcm.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.webkit.JavascriptInterface;

import com.priralio.usimsvcm.util.DebugMsg;

/**
 * Assorted methods for providing JavaScript-to-Java interaction with the
 * WebView.
 * 
 */
final class StoreCouponJsInterface {
	@JavascriptInterface
	public void callPurchaseList() {
		DebugMsg.d("", "callPurchaseList...");

		Intent intent = new Intent("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");
		intent.putExtra("go_other_activity_type", "option_menu_issuelist_activity");
		activity.sendBroadcast(intent);

		activity.finish();
	}
	
	@JavascriptInterface
	public void callMyWallet() {
		DebugMsg.d("", "callMyWallet...");
		
		Intent intent = new Intent("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");
		intent.putExtra("go_other_activity_type", "mywallet_coupon");
		activity.sendBroadcast(intent);
		
		activity.finish();
	}

	@JavascriptInterface
	public void callAddrBook() {
		DebugMsg.d("", "callAddrBook...");
		Intent intent = new Intent(Intent.ACTION_PICK,Uri.parse("content://contacts"));
		intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
		activity.startActivityForResult(intent, 1);
	}

    @JavascriptInterface
    public void sendComplete(String callType, String productId)
    {
        DebugMsg.d("", "sendComplete...");
        activity.requestVGU01(productId);
    }
	
	@JavascriptInterface
	public void callCancel() {
		DebugMsg.d("", "callCancel...");
		activity.finish();
	}

    StoreCouponJsInterface(StoreCouponApplyActivity activity) {
        this.activity = activity;
    }

    final StoreCouponApplyActivity activity;
}

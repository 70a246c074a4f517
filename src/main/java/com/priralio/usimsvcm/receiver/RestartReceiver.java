package com.priralio.usimsvcm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.priralio.usimsvcm.ui.IntroActivity;

/**
 * Receives com.priralio.usimsvcm.ACTION_RESTART, which a screen sends when the server says the
 * session has expired: every screen of the wallet closes, then the launcher activity starts again
 * and logs in anew.
 */
public class RestartReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		IntroActivity.UsimWalletFinish();

		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The finish broadcast reaches the open screens first; the launch follows.
		new Handler(Looper.getMainLooper()).post(new ActivityStartTask(this, context, launch));
	}
}

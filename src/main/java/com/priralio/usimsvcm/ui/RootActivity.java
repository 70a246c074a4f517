/*
 * Keeps a static reference to itself, registers a receiver for two app broadcasts that require the
 * app permission, and opens IntroActivity each time it resumes. When destroyed, it unregisters
 * that receiver and wipes the thumbnail cache: both the in-memory ThumbnailPathCache and the files
 * under RequestHelper.THUMBNAIL_DIR_PATH. If Android restores it from saved state, it calls
 * finish() at that point.
 */
package com.priralio.usimsvcm.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.util.DebugMsg;

import java.io.File;

/**
 *	RootActivity는 필요한 로직만 처리하고 바로
 *	IntroActivity 로 연결한다.
 */
public class RootActivity extends Activity {
		
	/**
	 * Set to this instance at the end of onCreate, so it refers to the most recently created
	 * RootActivity, and cleared when that instance is destroyed.
	 */
	public static Activity dummy;
	
	private DatabaseManager database;
	
	private ConnectivityManager connectivityManager = null;
	
	private RootBroadcastReceiver receiver;
	
	private final int maxCacheAge = 10;
	/**
	 * Deletes depth-first, because File.delete fails on a non-empty directory, so every child must
	 * go before its parent. A null argument is ignored. Any exception is printed and swallowed, so
	 * onDestroy carries on after a failed delete.
	 */
	private void deleteRecursively(File fileOrDirectory) {
		if (fileOrDirectory == null) {
			return;
		}
		try {
			if (fileOrDirectory.isDirectory()) {
				for (File child : fileOrDirectory.listFiles()) {
					if (child == null) {
						continue;
					}
					if (child.isDirectory()) {
						deleteRecursively(child);
					} else {
						child.delete();
					}	
				}
			}
			
			fileOrDirectory.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void deleteCache() {
		ThumbnailPathCache.clear();
		deleteRecursively(new File(RequestHelper.THUMBNAIL_DIR_PATH));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		receiver = new RootBroadcastReceiver(this);
		filter.addAction("com.priralio.usimsvcm.action.AIRPLANE_MODE");
		filter.addAction("com.priralio.usimsvcm.ACTION_APPLICATION_FINISH");
		
		// Because of the permission argument, only senders holding that permission can deliver
		// these broadcasts to the receiver.
		registerReceiver(receiver, filter, "com.priralio.usimsvcm.permission.APP_BROADCAST", null);

		connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		database = DatabaseManager.getSingleton(this);

		dummy = this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static field only when it still points at this instance, so destroying an
		// older instance does not wipe the reference to a newer one.
		if (dummy == this) {
			dummy = null;
		}
		if(receiver != null) {
			receiver.clearAbortBroadcast();			
			unregisterReceiver(receiver);
			receiver = null;
		}
		
		deleteCache();
	};
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		DebugMsg.d("CHECKS", "CHECKS onRestoreInstanceState");
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every resume, not only the first, so each return to this activity launches
		// IntroActivity again.
		startActivity(new Intent(this, IntroActivity.class));
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		DebugMsg.d("CHECKS", "CHECKS onSaveInstanceState");
		
	}
}

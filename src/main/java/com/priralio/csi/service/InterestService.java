package com.priralio.csi.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.priralio.csi.aidl.ICsiInterestService;
import com.priralio.csi.aidl.ICsiInterestServiceCallback;
import com.priralio.csi.common.SharedPreferenceManager;
import com.priralio.csi.common.Util;
import com.priralio.csi.manager.ConfigDataManager;
import com.priralio.csi.manager.DataBaseManager;
import com.priralio.csi.model.ModelInterestZone;

/**
 * The interest service a client binds with the extras serviceId and serviceAuthKey. On bind it
 * fetches the service configuration and dictionaries (ConfigDataManager), and when they are ready
 * it tells each registered callback, also one registered later.
 */
public class InterestService extends Service {
	private static final String TAG = "InterestService";

	private final RemoteCallbackList<ICsiInterestServiceCallback> callbacks = new RemoteCallbackList<ICsiInterestServiceCallback>();
	private DataBaseManager dataBaseManager;
	private ConfigDataManager configDataManager;
	private boolean receiverRegistered = false;
	/** null until the first ready broadcast, then its isUnbind value */
	private Boolean readyUnbind = null;

	private final BroadcastReceiver readyReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			int count;
			synchronized (callbacks) {
				readyUnbind = intent.getBooleanExtra("isUnbind", false);
				count = callbacks.beginBroadcast();
			}
			Log.d(TAG, "service ready, isUnbind=" + readyUnbind);
			for (int i = count - 1; i >= 0; i--) {
				try {
					callbacks.getBroadcastItem(i).onServiceReady(readyUnbind);
				} catch (RemoteException e) {
					Log.e(TAG, "onServiceReady", e);
				}
			}
			callbacks.finishBroadcast();
		}
	};

	private final ICsiInterestService.Stub binder = new ICsiInterestService.Stub() {
		@Override
		public void registerCallback(ICsiInterestServiceCallback callback) throws RemoteException {
			Boolean ready = null;
			synchronized (callbacks) {
				if (callback != null && callbacks.register(callback)) {
					ready = readyUnbind;
				}
			}
			if (ready != null) {
				callback.onServiceReady(ready);
			}
		}

		@Override
		public void unregisterCallback(ICsiInterestServiceCallback callback) {
			if (callback != null) {
				callbacks.unregister(callback);
			}
		}

		@Override
		public void updateConfig() {
			configDataManager.setConfigData(false);
		}

		@Override
		public ModelInterestZone getInterestWithZone(String zoneId) {
			Parcel parcel = Parcel.obtain();
			try {
				// ModelInterestZone reads the keyword list, the versions and the zone id in this order.
				parcel.writeList(dataBaseManager.getZoneKeywords(zoneId));
				parcel.writeString(configDataManager.getDictionaryVersions());
				parcel.writeString(zoneId);
				parcel.setDataPosition(0);
				return new ModelInterestZone(parcel);
			} finally {
				parcel.recycle();
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		dataBaseManager = new DataBaseManager(getApplicationContext());
	}

	@Override
	public IBinder onBind(Intent intent) {
		SharedPreferenceManager preferences = SharedPreferenceManager.getInstance(getApplicationContext());
		preferences.setServiceId(intent.getStringExtra("serviceId"));
		preferences.setAuthKey(intent.getStringExtra("serviceAuthKey"));

		if (!receiverRegistered) {
			IntentFilter filter = new IntentFilter(Util.getInstance().getAlarmInnerServiceReady(this));
			if (Build.VERSION.SDK_INT >= 33) {
				registerReceiver(readyReceiver, filter, Context.RECEIVER_NOT_EXPORTED); // the app's own broadcast
			} else {
				registerReceiver(readyReceiver, filter);
			}
			receiverRegistered = true;
		}
		configDataManager = ConfigDataManager.getInstance(getApplicationContext(), dataBaseManager);
		configDataManager.setConfigData(true);
		return binder;
	}

	@Override
	public void onDestroy() {
		if (receiverRegistered) {
			unregisterReceiver(readyReceiver);
		}
		callbacks.kill();
		super.onDestroy();
	}
}

/*
 * Runs a bound service that, once Google Play services connects, saves its binding settings to
 * ActivityPreferences and asks the activity recognition API to send updates to
 * ActivityRecognitionService at the requested interval. onBind stores the intent extras in fields,
 * and onConnected reads them later; if the connection finishes before onBind, those fields still
 * hold their defaults. Clients read results through an AIDL binder built in onCreate, which
 * queries the same ActivityDatabase that the ActivityRecognizer wraps. onUnbind stops the updates
 * while still connected, and onDestroy then disconnects the client.
 */
package com.priralio.sico.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.Builder;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.location.ActivityRecognition;
import com.priralio.sico.aidl.ISicoActivityService;
import com.priralio.sico.common.ActivityPreferences;
import com.priralio.sico.common.DLog;
import com.priralio.sico.model.SicoActivities;
import com.priralio.sico.model.SicoActivity;
import com.priralio.sico.modules.activity.ActivityRecognitionService;
import com.priralio.sico.modules.activity.ActivityRecognizer;
import com.priralio.sico.modules.persistence.ActivityDatabase;

public class SicoActivityService extends Service implements ConnectionCallbacks, OnConnectionFailedListener {
    final transient String TAG = getClass().toString();
	private transient GoogleApiClient client;
	private transient long detectionIntervalMillis;
	
	private transient String serviceId;
	private transient int minConfidence;
	private transient int repeatCount;
	private transient PendingIntent pIntent = null;
	
	
    /**
     * Built with this at field initialization, before onCreate; the recognizer and the binder's
     * queries share this one instance.
     */
    final transient ActivityDatabase database = new ActivityDatabase(this);
    final transient ActivityRecognizer activityRecognizer = new ActivityRecognizer(database);
    
	private transient ISicoActivityService.Stub binder;
	
	@Override
	public IBinder onBind(Intent intent) {
		DLog.d(TAG, "onBind() Intent=" + intent);
		// With no extra the interval is 60 * 1000 = 60000 ms; minConfidence defaults to 0,
		// repeatCount to 1, and serviceId to null.
		detectionIntervalMillis = intent.getLongExtra("detectionIntervalMillis", 60 * 1000);
		DLog.d(TAG, "detectionIntervalMillis=" + detectionIntervalMillis);
		serviceId = intent.getStringExtra("serviceId");
		DLog.d(TAG, "serviceId=" + serviceId);
		minConfidence = intent.getIntExtra("minConfidence", 0);
		DLog.d(TAG, "minConfidence=" + minConfidence);
		repeatCount = intent.getIntExtra("repeatCount", 1);
		DLog.d(TAG, "repeatCount=" + repeatCount);
		return binder;
	}
	
	@Override
	public void onConnected(Bundle bundle) {
		DLog.d(TAG, "onConnected()");
		ActivityPreferences preferences = new ActivityPreferences(this);
		preferences.setServiceId(serviceId);
		preferences.setRepeatCount(repeatCount);
		preferences.setMinConfidence(minConfidence);
		preferences.commitPreference();
		// Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every
		// reconnect, so onUnbind can remove updates with the object kept here.
		pIntent = PendingIntent.getService(this, 0, new Intent(this, ActivityRecognitionService.class), PendingIntent.FLAG_UPDATE_CURRENT);
		DLog.d(TAG, "requestActivityUpdates() PendingIntent=" + pIntent);
        ActivityRecognition.ActivityRecognitionApi.requestActivityUpdates(client, detectionIntervalMillis, pIntent);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Toast.makeText(this, "Connection Failed", Toast.LENGTH_SHORT).show();
        DLog.d(TAG, "onConnectionFailed()");
    }   
	
	@Override
	public void onConnectionSuspended(int cause) {
        if (cause == CAUSE_NETWORK_LOST) {
            DLog.d(TAG, "서비스 연결 중단(CAUSE_NETWORK_LOST) ");
        } else if (cause == CAUSE_SERVICE_DISCONNECTED) {
            DLog.d(TAG, "서비스 연결 중단(CAUSE_SERVICE_DISCONNECTED) ");
        }
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		DLog.d(TAG, "onCreate()");
		// pIntent is only assigned in onConnected, so a new service instance always takes this
		// branch.
		if(pIntent == null) {
			// When Play services is unavailable, client stays null, which is why onUnbind and
			// onDestroy check it before use.
			if(GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
	        	DLog.d(TAG, "Google play service is available.");
				client = new Builder(this)
				        .addApi(ActivityRecognition.API)
				        .addConnectionCallbacks(this)
				        .addOnConnectionFailedListener(this)
				        .build();
				        client.connect();
	        } else {
	        	DLog.e(TAG, "Please install Google Play Service.");
	        	Toast.makeText(this, "Please install Google Play Service.", Toast.LENGTH_SHORT).show();
	        }
		} else {
			DLog.e(TAG, "pIntent is null.");
		}
		
		// onCreate runs before onBind, so onBind returns this stub rather than null.
		binder = new ISicoActivityService.Stub() {
			@Override
			public SicoActivity getActivity() {
				DLog.d(TAG, "Try to get activity informations..");
				return activityRecognizer.getActivity();
			}
			
			@Override
			public SicoActivities getRecentActivities(long milliseconds) {
				DLog.d(TAG, "Try to get activities informations..");
				SicoActivities recentActivities = null;
				if(database != null) {
					DLog.d(TAG, "Database is not null.");
					recentActivities = database.getRecentSicoActivities(milliseconds);
				} else {
					DLog.d(TAG, "Database is null.");
				}
				return recentActivities;
			}
			
		};
	}

	@Override
	public boolean onUnbind(Intent intent) {
		DLog.d(TAG, "onUnbind() Intent=" + intent);
		// Removal needs a connected client and the PendingIntent from onConnected; if the
		// connection failed or never completed, nothing is removed. Returning true makes later
		// binds go to onRebind instead of onBind, so the extras are not read again.
		if(client != null && client.isConnected() && pIntent != null) {
            DLog.d(TAG, "removeActivityUpdates() PendingIntent=" + pIntent);
	        ActivityRecognition.ActivityRecognitionApi.removeActivityUpdates(client, pIntent);
		}
		return true;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		DLog.d(TAG, "onDestroy()");
		// Runs after onUnbind has already removed the updates, so the connection is only closed
		// once the removal call has been made.
		if(client != null) {
			client.disconnect();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The restart mode returned here comes from the base Service implementation.
		DLog.d(TAG, "onStartCommand()");
		// The incoming flags are replaced by START_FLAG_REDELIVERY before delegating
		return super.onStartCommand(intent, START_FLAG_REDELIVERY, startId);
	}
}

/*
 * Runs a bound Android service that tracks which zone the device is in and keeps the zone data
 * current. Clients bind with extras (serviceId, authKey, testMode, detectionIntervalMillis). When
 * serviceId and authKey are both present, onBind saves them and sets up three things: a daily
 * alarm, an immediate zone update through ZoneUpdateIntentService, and location updates delivered
 * to the shared SicoPhoneStateListener. Update progress comes back through resultReceiver and is
 * broadcast to every registered client callback. onCreate must run before onBind, because it
 * builds fileState, psListener and the binder that onBind uses.
 */
package com.priralio.sico.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.telephony.TelephonyManager;

import com.priralio.sico.aidl.ISicoZoneService;
import com.priralio.sico.aidl.ISicoZoneServiceCallback;
import com.priralio.sico.common.DLog;
import com.priralio.sico.modules.gateway.PersonalZoneGatewayInterface;
import com.priralio.sico.modules.persistence.LocationDatabase;
import com.priralio.sico.modules.zone.PersonalZoneFinder;
import com.priralio.sico.modules.zone.PersonalZoneHandler;
import com.priralio.sico.modules.zone.SicoPhoneStateListener;
import com.priralio.sico.modules.zone.ZoneFileState;
import com.priralio.sico.modules.zone.ZoneFinder;
import com.priralio.sico.modules.zone.ZoneUpdateIntentService;
import com.priralio.sico.receiver.ZoneUpdateCheckAlarmReceiver;
import com.priralio.sico.util.TelephonyUtil;

public class SicoZoneService extends Service {

	final transient String TAG = getClass().toString();

    transient SicoPhoneStateListener psListener = null;
    transient ZoneFileState fileState;

    /**
     * One database is shared by zoneFinder and personalZoneFinder. The Binder methods also read
     * and delete personal zones in it directly.
     */
    final transient LocationDatabase database = new LocationDatabase(this);
    private final transient ZoneFinder zoneFinder = new ZoneFinder(database);
    private transient TelephonyManager telephonyManager;

    private transient ISicoZoneService.Stub binder;
    private transient long detectionIntervalMillis; // location polling interval

    private transient LocationManager locationManager;
    private transient ZoneUpdateCheckAlarmReceiver alarm = null;

    /**
     * Holds the client callbacks that receive zone-update reports. These are kept apart from the
     * callbacks held by psListener.
     */
    private final transient RemoteCallbackList<ISicoZoneServiceCallback> callbacks = new RemoteCallbackList<ISicoZoneServiceCallback>();
    

	private String lineNumber;
	private final transient PersonalZoneFinder personalZoneFinder = new PersonalZoneFinder(database);
    
    private ZoneUpdateIntentService zoneUpdateIntentService = null;
    PersonalZoneHandler personalZoneHandler = null;

    private transient boolean testMode;
    private transient String authKey;
    transient String serviceId;

    public SicoZoneService() {
    	super();
    }

    Handler mHandler = new Handler();
    
    /**
     * Handed to ZoneUpdateIntentService through the intent extra, and also to the alarm, so
     * scheduled updates report back here too. It runs on mHandler, which was created on the thread
     * that constructed the service.
     */
    final ResultReceiver resultReceiver = new ResultReceiver(mHandler) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            DLog.i(TAG, "onReceiveResult() resultCode="+resultCode+ ", resultData="+resultData);

            // Bundles without a "result" string are ignored, so no report is forwarded for them.
            String result = resultData.getString("result");
            if (result != null) {
                callbackUpdateZoneReport(resultCode, result);
                
                if (resultCode == ZoneUpdateIntentService.MESSAGE_UPDATE_END) {
                	DLog.d(TAG, "initialize last zone");
                	// psListener is built in onCreate, so this relies on onCreate having run
                	// before any update finishes.
                	psListener.setInitLastZone();
                }
            }
        }
    };

    /**
     * beginBroadcast and finishBroadcast must always be paired, and only one broadcast may be open
     * at a time. A RemoteException from one client is logged and the loop goes on to the rest.
     */
    final void callbackUpdateZoneReport(int reportCode, String reportMessage) {
        int count = callbacks.beginBroadcast();

        // Send the report to all registered callbacks
        for (int index = count - 1; index >= 0; index--) {
            ISicoZoneServiceCallback zoneServiceCallback = callbacks.getBroadcastItem(index);
            DLog.d(TAG, "Found LocationChanged callback : " + zoneServiceCallback);

            try {
                zoneServiceCallback.onZoneDataUpdateReported(reportCode, reportMessage);
            } catch (RemoteException e) {
                // The RemoteCallbackList will take care of removing the dead object for us.
            	DLog.e(TAG, e.getMessage());
            }
        }

        callbacks.finishBroadcast();
    }

    /**
     * Returns the result of RemoteCallbackList.register, which is false once the list has been
     * killed.
     */
    final boolean register(ISicoZoneServiceCallback callback) {
        DLog.d(TAG, "register()");
        return callbacks.register(callback);
    }

    /**
     * isForced is false for the update that onBind starts and true for the client-requested
     * updateZoneData. Each start passes resultReceiver so progress reaches the registered
     * callbacks.
     */
    final void startZoneUpdateService(boolean isForced){
        DLog.d(TAG, "startZoneUpdateService()");
        Intent intent = new Intent(this, ZoneUpdateIntentService.class);
        intent.putExtra("ZoneUpdateIntentServiceReceiveExtra", resultReceiver);
        intent.putExtra("isForced", isForced);

        startService(intent);
    }

    final boolean unregister(ISicoZoneServiceCallback callback) {
        DLog.d(TAG, "unregister()");
        return callbacks.unregister(callback);
    }

	@Override
	public IBinder onBind(Intent intent) {
        DLog.d(TAG, "onBind()");

        // Defaults to 60000 ms (one minute) when the extra is absent.
        detectionIntervalMillis = intent.getLongExtra("detectionIntervalMillis", 1000 * 60);
        DLog.d(TAG, "detectionIntervalMillis="+detectionIntervalMillis);
        
        // Get serviceId
        serviceId = intent.getStringExtra("serviceId");

        // Get Auth Key
        authKey = intent.getStringExtra("authKey");

        // Test Mode
        testMode = intent.getBooleanExtra("testMode", false);

        DLog.d(TAG, "serviceId="+serviceId);
        DLog.d(TAG, "authKey="+(authKey != null ? "****" : "null"));
        DLog.d(TAG, "testMode="+testMode);

        // If either value is missing, nothing is saved, scheduled or requested, but the binder is
        // still returned so the client can call setServiceId and registerCallback.
        if(serviceId != null && authKey != null) {
            // serviceId는 재사용하기 위해 파일에 저장함.
            fileState.saveServiceId(serviceId);
            fileState.saveAuthKey(authKey);

            // Set TestMode
            psListener.setTestMode(testMode);

            // 주변존 update 스케줄러
            alarm = new ZoneUpdateCheckAlarmReceiver();
            
            TelephonyUtil telUtil = new TelephonyUtil(getApplicationContext());
            // The open and close hours come from fileState. A negative result (-1 for a bad range,
            // -2 when no usable line number exists) skips the alarm, but the update and location
            // steps below still run.
            long firstRunTime = telUtil.getAlarmFirstTimeAtMillis(this.fileState.getOpenHour(), this.fileState.getCloseHour());
            
            DLog.d(TAG, "AlarmFistTimeAtMillis=" + firstRunTime);
            
            if (firstRunTime >= 0){
                // firstRunTime is an absolute wall-clock time on the next day, from which the
                // alarm repeats.
                alarm.setAlarm(this, resultReceiver, firstRunTime, 86400000L); // 86400000L : 24시간
            }
            
            // 주변존 존 업데이트
            startZoneUpdateService(false);

            // 위치 감지기 실행
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // The network provider is preferred when it is enabled; otherwise GPS is requested,
            // even when it is disabled.
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            String provider = LocationManager.GPS_PROVIDER;
            if(isNetworkEnabled){
            	provider = LocationManager.NETWORK_PROVIDER;
            }

            DLog.d(TAG, "Location manager network provider is enabled : "+locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
            DLog.d(TAG, "Location manager gps provider is enabled : "+locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
            
            try {
            	// A minimum distance of 0 makes updates depend on time alone. A failure here, such
            	// as a missing location permission, is only logged and binding still succeeds.
            	locationManager.requestLocationUpdates(provider, detectionIntervalMillis, 0, psListener);
            } catch (Exception e) {
            	e.printStackTrace();
            	DLog.e(TAG, "[requestLocationUpdates]" + e.toString());
            }
        }

        return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		DLog.d(TAG, "onCreate()");

		fileState = new ZoneFileState(this);
		
		// TelephonyManager 초기화.
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        personalZoneHandler = new PersonalZoneHandler(this);
        zoneUpdateIntentService = new ZoneUpdateIntentService();

        // psListener is null at this point for a newly created instance, so the listener and
        // binder are built exactly once per service object.
        if(psListener == null) {
        	psListener = new SicoPhoneStateListener(zoneFinder, personalZoneFinder, telephonyManager);

	        binder = new ISicoZoneService.Stub() {

	            @Override
	            public void updateZoneData() throws RemoteException {
	                DLog.i(TAG, "ISicoZoneService.updateZoneData()");
	                // The request is ignored until a serviceId has been received from onBind or
	                // setServiceId.
	                if (serviceId != null) {
	                    startZoneUpdateService(true);
	                }
	            }

	            @Override
	            public void setServiceId(String serviceId) throws RemoteException {
	                // Only stores and persists the id. It starts no alarm, update or location
	                // request.
	                SicoZoneService.this.serviceId = serviceId;
	                fileState.saveServiceId(serviceId);
	            }

	            @Override
	            public boolean registerCallback(ISicoZoneServiceCallback serviceCallback) throws RemoteException {
	                DLog.i(TAG, "ISicoZoneService.registerCallback()");
	                boolean result = false;
	                // The callback goes into both lists: the service's own, for update reports,
	                // and the listener's. The return value reflects only psListener's
	                // registration.
	                if (serviceCallback != null) {
	                    register(serviceCallback);
	                    result = psListener.register(serviceCallback);
	                }
	                return result;
	            }

	            @Override
	            public boolean unregisterCallback(ISicoZoneServiceCallback serviceCallback) throws RemoteException {
	                DLog.i(TAG, "ISicoZoneService.unregisterCallback()");
	                boolean result = false;
	                if (serviceCallback != null) {
	                    unregister(serviceCallback);
	                    result = psListener.unregister(serviceCallback);
	                }
	                return result;
	            }
	            
				@Override
				public boolean addPersonalZone(double latitude, double longitude,
						String name, int radius) throws RemoteException {
	                boolean result = false;
					PersonalZoneGatewayInterface gateway = new PersonalZoneGatewayInterface();
                    // A latitude or longitude of exactly 0 is rejected, as is a null name. The
                    // name doubles as the zone ID checked against the database.
                    if (0 != latitude && 0 != longitude && name != null) {
                        DLog.i(TAG, "add personal zone : latitude : " + latitude + "longitude : " + longitude
                        		+ "radius : " + radius );
                        
                        // Radii above 1000 are clamped. For example, 2500 becomes 1000, while
                        // smaller or negative values pass through unchanged.
                        if (radius > 1000) {
                        	radius = 1000;
                        }

                        if (!database.isAlreadyExistPersonalZoneIDInDB(name)) {
                        	gateway.getNearCellIDPostMethod(personalZoneHandler,
                        			String.valueOf(latitude),
                        			String.valueOf(longitude),
                        			String.valueOf(radius),
                        			name);
                        	
                                // true means only that the checks passed and the gateway call was
                                // made. Adding a name that already exists returns false.
                                result = true;
                        }
                    }
                    
                    return result;
				}
				
				@Override
				public boolean removePersonalZone(String name)
						throws RemoteException {
					// deletePersonalZone returns a count of removed entries, so removing an
					// unknown name yields false.
					return database.deletePersonalZone(name) != 0;
				}
				
				@Override
				public int getCi() throws RemoteException {
		            DLog.i(TAG, "ISicoZoneService.getCi()");
		            TelephonyUtil telUtil = new TelephonyUtil(getApplicationContext());
		            // Returns 0 when no registered LTE cell is found.
		            return telUtil.getCi();
				}
	        };
        }
    }

	@Override
	public void onDestroy() {
        DLog.d(TAG, "onDestroy()");

        // locationManager and alarm are set only by a successful onBind, so these checks cover the
        // case where the service is destroyed without ever having been set up.
        if(psListener != null && locationManager != null) {
            locationManager.removeUpdates(psListener);
        }
        
        if(alarm != null){
            alarm.cancelAlarm(getApplicationContext());
        }

		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
	    DLog.d(TAG, "onStartCommand()");

	    // The base Service implementation returns a sticky restart mode.
	    return super.onStartCommand(intent, 1, startId);
	}

    @Override
    public boolean onUnbind(Intent intent) {
        DLog.d(TAG, "onUnbind()");
        // Returning true makes Android call onRebind, not onBind, for later clients. Extras on
        // those later intents are therefore not read.
        return true;
    }
}

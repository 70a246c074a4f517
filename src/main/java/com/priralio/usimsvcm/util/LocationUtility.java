/*
 * Wraps the fused location API of Google Play services behind static state shared by all callers:
 * one API client, its builder, one fused listener and the caller's IRequestLocationListener.
 * Callers connect first, then ask for a cached fix or periodic updates, and remove updates or
 * disconnect when done. Calls made before the client is connected only start a connection and
 * return null or false, so the caller has to ask again later.
 */
package com.priralio.usimsvcm.util;

import android.location.Location;
import android.provider.Settings;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.priralio.usimsvcm.UsimsvcmApplication;

/**
* <pre>
* 위치 정보를 얻을 수 있는 유틸을 제공한다.   
* 위치정보를 받으면 requestRemoveUpdate()를 호출해주어야 합니다. 호출하지 않으면 GPS가 계속 켜져 있어, 전지의 소모가 큽니다. 		
* </pre>
*/
public class LocationUtility {

	/**
	 * Built once on the first connect and then reused; each connect still builds a new client from
	 * it.
	 */
	private static GoogleApiClient.Builder apiClientBuilder = null;
	static GoogleApiClient apiClient;
	/**
	 * The same listener object is passed both when requesting and when removing updates, so
	 * removal matches the earlier request.
	 */
	static LocationListener fusedLocationListener = new LocationUpdateListener();
	static IRequestLocationListener locationListener;

	public interface IRequestLocationListener {
		public void onLocationChanged(Location previous);
	}
	
	
	private static GoogleApiClient.ConnectionCallbacks connectionCallbacks = new LocationConnectionCallbacks();
	private static GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new LocationConnectionFailedListener();
	

	public static final String PROVIDER_NAME_GPS = "gps";
	public static final String PROVIDER_NAME_NETWORK = "network";
	
	

	static final String tag = LocationUtility.class.getSimpleName();
	
	
	/**
	 * Returns the availability code that Play services reports for the application context; the
	 * caller interprets it.
	 */
	public static int checkPlayServices() {
		DebugMsg.d(tag, "checkPlayServices()");
		return  GooglePlayServicesUtil.isGooglePlayServicesAvailable(UsimsvcmApplication.getContext());
		
	}


	public static boolean isPlacementInfoOn()
	{
		// GPS 또는 NETWORK 위치 제공자가 하나라도 허용되어 있는지 확인
		String locationProviders = Settings.Secure.getString(UsimsvcmApplication.getContext().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		// Matches by substring in the allowed-providers setting, so either provider being allowed
		// gives true.
		if( locationProviders.contains(PROVIDER_NAME_GPS) || locationProviders.contains(PROVIDER_NAME_NETWORK) )
			return true;
		else
			return false;

	}


	public static Location requestCacheLocation() {

		DebugMsg.d(tag, "requestCacheLocation()");

		Location location =  null;


		// With no client yet this only starts connecting and returns null; a later call after
		// connection gets the last known location, which can itself be null.
		if (apiClient == null) {
			requestConnect();
		}
		else if (apiClient.isConnected()) {
			location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
		}
		
		return location;
	}

	public static void requestConnect() {

		DebugMsg.d(tag, "requestConnect()");

		if (apiClientBuilder == null) {
			apiClientBuilder = new GoogleApiClient.Builder(UsimsvcmApplication.getContext());
			apiClientBuilder.addConnectionCallbacks(connectionCallbacks);
			apiClientBuilder.addOnConnectionFailedListener(connectionFailedListener);
			apiClientBuilder.addApi(LocationServices.API);

		}

		// A fresh client replaces the field on every call, even when one already exists.
		apiClient = apiClientBuilder.build();
		apiClient.connect();
	}

	public static void requestConnect(IRequestLocationListener listener) {

		DebugMsg.d(tag, "requestConnect()");

		locationListener = listener;
		
		requestConnect();
	}

	public static void requestDisconnect() {

		DebugMsg.d(tag, "requestDisconnect()");
		
		// Updates are removed first, while the client may still be connected, since removal needs
		// a connected client.
		requestRemoveUpdate();
		locationListener = null;

		if (apiClient != null && (apiClient.isConnected() || apiClient.isConnecting())) {
			apiClient.disconnect();
			// Clearing the field makes the next request build and connect a new client.
			apiClient = null;
		}
	}

	public static void requestRemoveUpdate() {

		DebugMsg.d(tag, "requestCacheLocation()");


		// Removal happens only while a listener is set and the client is connected; otherwise
		// nothing is unregistered and the listener stays set.
		if (locationListener != null && apiClient != null && apiClient.isConnected()) {
			LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, fusedLocationListener);
			locationListener = null;
		}
	}

	public static boolean requestUpdateLocation(IRequestLocationListener listener) {

		DebugMsg.d(tag, "requestUpdateLocation("+listener+")");

		locationListener = listener;
		boolean isSuccess = false;

		// Returns false when it had to start a connection; true when a client is connected or
		// connecting, though updates are only requested once it is connected.
		if (apiClient == null || (!apiClient.isConnected() && !apiClient.isConnecting())) {
			requestConnect();
		}
		else {
			isSuccess = true;
			
			if (apiClient != null && apiClient.isConnected()) {
				// Asks for high-accuracy fixes about every 5000 ms, that is five seconds.
				LocationRequest req = LocationRequest.create().setInterval(5000).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
				LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, req, fusedLocationListener);
			}
		}

		return isSuccess;
	}

}

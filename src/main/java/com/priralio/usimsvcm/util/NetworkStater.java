/*
 * Reports phone and network state from Android system services: SIM state, airplane mode, the
 * active connection's type and status, whether Wi-Fi is switched on, the mobile data setting and
 * roaming. One instance is kept for the process and also serves as a PhoneStateListener. After
 * listenRoamingState registers it, service state changes save the roaming flag to shared
 * preferences, and isRoamingOn reads that flag back. Most checks catch exceptions and fall back to
 * false or 0.
 */
package com.priralio.usimsvcm.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.priralio.usimsvcm.UsimsvcmApplication;

/**
* <pre>
* 인터넷 연결 및 네트웍 상태를 확인하는 클래스
* mobile data의 전송상태, wifi의 연결 및 사용 상태, roaming의 상태(외국), airplane 모드의 활성화 상태, sim state 확인
* </pre>
*/
public class NetworkStater extends PhoneStateListener{
	private final static String TAG = "NetworkStater";
	private final static String PREFS_NAME = "PHONE_STATER_PREFS";
	private final static String KEY_ROAMING_ON = "KEY_ROAMING_ON";
	public final static int NETWORK_TYPE_MOBILE = 0;
	public final static int NETWORK_TYPE_WIFI = 1;

	/**
	 * The context from the first getInstance call is kept for the life of the instance; contexts
	 * passed later are ignored.
	 */
	private static NetworkStater instance = null;
	private Context context;
	private NetworkStater(Context context){
		this.context = context;
	}
	
	/**
	 * NetworkStater Instance를 가져온다.
	 */
	public static NetworkStater getInstance(Context context){
		
		if(instance == null){
			instance = new NetworkStater(context);
		}
		return instance;
	}
	
	/**
	 * @see #onServiceStateChanged(ServiceState)
	 */
	private void saveRoamingState(boolean roamed){

		try{
			SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(KEY_ROAMING_ON, roamed);
			// commit writes the preference at once on the calling thread.
			editor.commit();

		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * sim 상태 확인 메소드 ( android.telephony.TelephonyManager.SIM_STATE ... )
	 */
	public int getSimState(){
		// Stays 0, the unknown SIM state, if the telephony call throws.
		int state = 0;
		try{
			state = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState();
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		return state;
	}

	/**
	 * airplane mode 상태 확인 메소드
	 */
	public boolean isAirplaneModeOn(){
		boolean isAirplaneModeOn = false;
		try{
			// A missing setting reads as 0, giving false; any nonzero value means airplane mode is
			// on.
			isAirplaneModeOn = Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return isAirplaneModeOn;
	}

	/**
	 * 3g mobile data 상태 확인 메소드
	 */
	public boolean isMobileConnected(){
		boolean isMobileEnabled = false;
		try { 
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();

			// Only the active network counts: with Wi-Fi active this returns false even if mobile
			// data is also up.
			if(info == null) { return isMobileEnabled; }
			if(info.getType() != ConnectivityManager.TYPE_MOBILE) { return isMobileEnabled; }

			isMobileEnabled = info.isConnected();
		}
		catch (Exception e) {
			DebugMsg.e(TAG, "Exception during isMobileEnabled(). - " + e.getLocalizedMessage());
		}

		return isMobileEnabled;
	}

	/**
	 * wifi 와 mobile network 의 활성화 여부를 반환하는 메소드
	 */
	public boolean isNetworkConnected(){
		boolean isNetworkConnected = false;
		try { 
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();

			if(info == null) { return isNetworkConnected; }

			int type = info.getType();
			// Other active types, such as Ethernet, count as not connected.
			if((type != ConnectivityManager.TYPE_WIFI)&&(type != ConnectivityManager.TYPE_MOBILE)) { return isNetworkConnected; }

			isNetworkConnected = info.isConnected();
		}
		catch (Exception e) {
			DebugMsg.e(TAG, "Exception during isWifiConnected(). - " + e.getLocalizedMessage());
		}

		return isNetworkConnected;
	}

	/**
	 * 모바일 데이터 사용 설정 상태를 확인하는 메소드
	 * @return mobile data 설정 on/off
	 */
	public boolean isNetworkStatus() {

		boolean isOn = false;

		// IM-A820L / IM-A830L / IM-A850L 모델은 preferred_data_network_mode 값으로 확인
			String modelName = Utility.getModelName().toUpperCase();
			// For these three models the preferred_data_network_mode setting decides: 2, also the
			// default when it is missing, means on, and any other value means off.
			if(modelName.equals("IM-A820L") || modelName.equals("IM-A830L") || modelName.equals("IM-A850L"))
			{
				int iIn = Settings.Secure.getInt(UsimsvcmApplication.getContext().getContentResolver(), "preferred_data_network_mode", 2);

				if(iIn != 2) isOn = false;
				else isOn = true;
			}
			else {
				// 데이터 사용 유무 상태값 가져오기
				int nState = Settings.Secure.getInt(UsimsvcmApplication.getContext().getContentResolver(), "mobile_data", 1);

				if(nState != 1) isOn = false;
				else isOn = true;

			}

		return isOn;
	}
	
	/**
	 * Roaming 호 여부 취득
	 */
	public boolean isRoaming() {
		
		// Reads the live roaming status, unlike isRoamingOn, which returns the last saved value;
		// exceptions are not caught here.
		return ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).isNetworkRoaming();
	}
	

	/**
	 * 저장된 로밍 상태가 켜져 있는지 확인하는 메소드
	 * @return roamming설정 여부
	 */
	public boolean isRoamingOn(){
		boolean roamed = false;
		try{
			SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			// Stays false until a service state change has saved a value.
			roamed = prefs.getBoolean(KEY_ROAMING_ON, false);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return roamed;
	}

	/**
	 * wifi 상태 확인 메소드
	 */
	public boolean isWifiConnected(){
		boolean isWifiEnabled = false;
		try { 
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();

			if(info == null) { return isWifiEnabled; }
			// The active network must be Wi-Fi; isWifiEnabled, by contrast, reports only whether
			// the Wi-Fi radio is switched on.
			if(info.getType() != ConnectivityManager.TYPE_WIFI) { return isWifiEnabled; }

			isWifiEnabled = info.isConnected();
		}
		catch (Exception e) {
			DebugMsg.e(TAG, "Exception during isMobileEnabled(). - " + e.getLocalizedMessage());
		}

		return isWifiEnabled ;
	}
	
	public boolean isWifiEnabled(){
		boolean isWifiEnabled = false;
		try{
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			isWifiEnabled = wifiManager.isWifiEnabled();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return isWifiEnabled;
	}
	
	/**
	 * 로밍여부 수신을 위한 PhoneStateChange listening 메소드
	 */
	public void listenRoamingState(){
		((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).listen(this, PhoneStateListener.LISTEN_SERVICE_STATE);
	}
	
	/**
	 * @see android.telephony.PhoneStateListener#onServiceStateChanged(android.telephony.ServiceState)
	 * 서비스 중이거나 전원이 꺼진 상태일 때, 로밍 여부가 저장된 값과 다르면 저장한다.
	 */
	@Override
	public void onServiceStateChanged(ServiceState state) {
		super.onServiceStateChanged(state);
		try{
			int stateCode = state.getState();

			// With emergency-only or out-of-service states the method returns early, so a lost
			// signal never overwrites the saved roaming flag.
			if(stateCode == ServiceState.STATE_EMERGENCY_ONLY || stateCode == ServiceState.STATE_OUT_OF_SERVICE) return;

			boolean setRoam = state.getRoaming();

			// Writes only on a change: saved false with roaming now true causes one save, and
			// repeated true states write nothing more.
			if(setRoam != isRoamingOn()){
				saveRoamingState(setRoam);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}

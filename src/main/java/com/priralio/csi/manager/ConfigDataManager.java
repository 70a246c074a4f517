/*
 * Fetches the service configuration, then brings up to four dictionaries up to date in a fixed
 * order, and finishes by sending a ready broadcast. setConfigData sends the meta request. Each
 * JSON reply comes back through OnSuccess, which uses the "check" field to pick a receive method.
 * receiveMetaData saves the settings and requests the first stale dictionary. Each dictionary
 * receive method then posts a message to mHandler, which requests the next stale dictionary or
 * calls broadcastForReady. A dictionary counts as stale when the version in its dictionary*Version
 * field differs from the one stored in the "setting" preferences. A call to onError at any step
 * also ends in the broadcast.
 */
package com.priralio.csi.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.priralio.csi.common.SharedPreferenceManager;
import com.priralio.csi.common.Util;
import com.priralio.csi.dto.json.ResponseServiceMeta;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 서비스 Config 데이터를 반송받는다.
 *
 * serviceMeta.json API 호출결과를 처리한다.
 *
 * @see DataBaseManager
 */
public class ConfigDataManager extends ManagerBase {
	@SuppressWarnings("unused")
	private final String TAG = getClass().getName();

	/**
	 * Message codes for mHandler; only their distinctness matters. The zone step has no code of
	 * its own and reuses SENDMESSAGE_RECEIVE_METADATA, because both lead straight to the ready
	 * broadcast.
	 */
	private final int SENDMESSAGE_RECEIVE_METADATA = 200;
	private final int SENDMESSAGE_RECEIVE_URLDICTIONARY = 111;
	private final int SENDMESSAGE_RECEIVE_SHOPPINGDICTIONARY = 150;
	private final int SENDMESSAGE_RECEIVE_PROPERTYDICTIONARY = 175;

	/**
	 * Singleton. The context and DataBaseManager given on the first call are kept, and arguments
	 * passed on later calls are ignored.
	 */
	private static ConfigDataManager instance;

	private Context context;

	DataBaseManager dataBaseManager;

	/**
	 * Versions from the latest meta response, starting empty. mHandler compares them with the
	 * stored versions to choose the next dictionary to request.
	 */
	private String dictionaryUrlVersion = "";
	String dictionaryShoppingVersion = "";
	String dictionaryPropertyVersion = "";
	String dictionaryZoneVersion = "";

	/**
	 * Business list parsed from the meta response; it is sent unchanged as a serializable extra in
	 * the ready broadcast.
	 */
	private ArrayList businessList = null;
	/**
	 * Sent in the ready broadcast. Set to true when the meta reply fails to parse, when onError
	 * finds a dictionary that was never stored, or when the emergency flag in the reply is "Y".
	 */
	private boolean isUnbind = false;
	private boolean isBroadCastRegist = false;

	/**
	 * @return ConfigDataManager 인스턴스
	 */
	public static ConfigDataManager getInstance(Context context, DataBaseManager dataBaseManager) {
		if (null == instance) {
			instance = new ConfigDataManager(context, dataBaseManager);
		}
		return instance;
	}

	private ConfigDataManager(Context context, DataBaseManager dataBaseManager) {
		super(context);
		this.context = context;
		// DataBaseManager 생성
		if (null != dataBaseManager) {
			this.dataBaseManager = dataBaseManager;
		} else {
			// Falls back to a manager of its own when the caller passes null.
			this.dataBaseManager = new DataBaseManager(context);
		}
	}

	/**
	 * 서비스 Config 데이터를 반송받는다.
	 *
	 * Config 데이터를 반송받고 성공이나 실패결과를 반송한다.
	 */
	public void setConfigData(boolean isBroadCastRegist) {
		// 로밍 일 경우 진행 X
		if (Util.getInstance().isRoming(context) || Util.getInstance().isRomingNew(context)) {
			// Returns without a request or a broadcast while the device is roaming.
			return;
		}
		try {
			// Acts only as a precondition: if reading the phone number throws, nothing is
			// requested and no broadcast is sent.
			Util.getInstance().getPhoneNumber(mContext);
		} catch (Exception e) {
			return;
		}

		this.isBroadCastRegist = isBroadCastRegist;

		// The meta request is skipped only when the config was already fetched today and the
		// caller wants a broadcast; the ready broadcast is then sent at once. In every other case
		// the day is marked and the request goes out.
		if(SharedPreferenceManager.getInstance(context).isConfigToday() && isBroadCastRegist){
			broadcastForReady();
		} else {
			SharedPreferenceManager.getInstance().setConfigToday();
			// 메타데이타 API 호출
			String url = "";
			url += "http://api.service.example:5012/api/serviceMeta.json";
			url += "?svcId=" + SharedPreferenceManager.getInstance(context).getServiceId();
			url += "&authKey=" + SharedPreferenceManager.getInstance(context).getAuthKey();

			// The first two stored error entries travel with the meta request. broadcastForReady
			// later clears TB_ERROR, so the same entries are not sent again after a completed run.
			String[] errorDatas = dataBaseManager.getErrorDatas();
			// The meta request differs from the dictionary requests only in its fourth flag (true)
			// and in carrying the error data.
			super.requestQueue(
					url
					, true
					, true
					, false
					, true
					, errorDatas[0]
					, errorDatas[1]
			);
		}
	}

	@Override
	public void OnSuccess(String success) {
		super.OnSuccess(success);
	}


	@Override
	public void OnSuccess(JSONObject success) {
		super.OnSuccess(success);
		try {
			if (success.getString("check").equals("C")) { // 서비스 metadata 설정 정보
				receiveMetaData(success);
			}else if (success.getString("check").equals("B")){ // Shopping Dictionary 정보
				receiveShoppingDictionary(success);
			}else if (success.getString("check").equals("A")){ // url Dictionary 정보
				receiveUrlDictionary(success);
			} else if (success.getString("check").equals("D")) { // Property Dictionary 정보
				receivePropertyDictionary(success);
			} else if (success.getString("check").equals("F")) {
				receiveZoneDictionary(success);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(String error) {
		// Any failed request, whether meta or dictionary, ends the chain here with a broadcast.
		// isUnbind is raised only when some dictionary has never been stored.
		super.onError(error);
		if(!checkData()){
			isUnbind = true;
		}
		broadcastForReady();
	}

	/**
	 * A missing key reads as "0". The method returns false if any of the four dictionary versions
	 * is still "0", meaning that dictionary has never been stored.
	 */
	private boolean checkData(){
		SharedPreferences sp = mContext.getSharedPreferences("setting", Activity.MODE_PRIVATE);
		String shoppingUrlVersion = sp.getString("dictionaryUrlVersion", "0");
		String shoppingShoppingVersion = sp.getString("dictionaryShoppingVersion", "0");
		String shoppingPropertyVersion = sp.getString("dictionaryPropertyVersion", "0");
		String shoppingZoneVersion = sp.getString("dictionaryZoneVersion", "0");

		if(shoppingUrlVersion.equals("0") || shoppingShoppingVersion.equals("0")
				|| shoppingPropertyVersion.equals("0") || shoppingZoneVersion.equals("0")){
			return false;
		}else{
			return true;
		}
	}

	/**
	 * 저장된 메타데이타 및 각 Dictionary 버전을 '|' 로 연결하여 반환한다.
	 * @return String
	 */
	public String getDictionaryVersions(){
		// Example: meta version "1.2", URL "5", shopping "7", property "3", and zone never stored
		// gives "1.2|5|7|3|0".
		SharedPreferences sp = mContext.getSharedPreferences("setting", Activity.MODE_PRIVATE);

		String metaVersion = sp.getString("serviceMetaVersion", "0");

		String shoppingUrlVersion = sp.getString("dictionaryUrlVersion", "0");
		String shoppingShoppingVersion = sp.getString("dictionaryShoppingVersion", "0");
		String shoppingPropertyVersion = sp.getString("dictionaryPropertyVersion", "0");
		String shoppingZoneVersion = sp.getString("dictionaryZoneVersion", "0");

		return metaVersion + "|" + shoppingUrlVersion + "|" + shoppingShoppingVersion + "|" + shoppingPropertyVersion + "|" + shoppingZoneVersion;
	}

	/**
	 * 서비스 Config 데이터를 반송받은 뒤의 콜백메소드이다.
	 *
	 * 설정 정보를 저장하고 갱신이 필요한 Dictionary 를 요청한다.
	 * 파싱 실패시 BroadCast 발송
	 */
	@SuppressWarnings({ "unchecked" })
	private void receiveMetaData(final JSONObject object){
		Gson gson = new Gson();
		ResponseServiceMeta response = null;
		try {
			// If Gson throws, isUnbind is set and a METADATA message is posted, so the caller
			// still gets a broadcast, with no settings saved and no dictionaries requested.
			response = gson.fromJson(object.toString(), ResponseServiceMeta.class);
		} catch (Exception e) {
			isUnbind = true;

			mHandler.sendMessage(mHandler.obtainMessage(SENDMESSAGE_RECEIVE_METADATA, 0, 0));
			return;
		}

		String resultCode = response.getResultCode().toString();
		String resultMessage = response.getResultMessage();

		String serviceMetaVersion = response.getServiceMetaVersion();
		String operationPeriodSec = response.getOprationPeriodSec();

		// These fields are kept so that mHandler can compare them against the stored versions
		// after each dictionary reply.
		dictionaryUrlVersion = response.getDictionaryUrlVersion();
		dictionaryShoppingVersion = response.getDictionaryShoppingVersion();
		dictionaryPropertyVersion = response.getDictionaryPropertyVersion();
		dictionaryZoneVersion = response.getDictionaryZoneVersion();

		String keywordInterestMinPoint = response.getKeywordInterestMinPoint();
		String keywordInterestMaxCount = response.getKeywordInterestMaxCount();
		String dbRowMaxCount = response.getDbRowMaxCount();
		String dbRowMaxDay = response.getDbRowMaxDay();

		businessList = response.getBusinessList();

		// Overwrites any earlier value of isUnbind with the flag from this response.
		isUnbind = response.getInterestEmergencyYn().equals("Y");
		String zoneDataPeriod = response.getZoneDataPeriod();
		String zoneDataMinPoint = response.getZoneDataMinPoint();

		String dictionaryUrlFileURL = response.getDictionaryUrlVersionFileUrl();
		String dictionaryShoppingFileURL = response.getDictionaryShoppingVersionFileUrl();
		String dictionaryPropertyFileURL = response.getDictionaryPropertyVersionFileUrl();
		String dictionaryZoneFileURL = response.getDictionaryZoneVersionFileUrl();

		String updPossibleTime = response.getUpdPossibleSt();
		String updStopTime = response.getUpdPossibleEn();

		String businessListJson = "";
		JSONArray jArray;
		try {
			jArray = object.getJSONArray("businessList");
			// Wraps the raw array as an object under "businessList". If the array is missing, an
			// empty string is stored instead.
			businessListJson = "{\"businessList\":" +jArray.toString()+ "}";
		} catch (JSONException e) {
			e.printStackTrace();
		}


		// ConfigData 회신시 저장
		SharedPreferences sp = mContext.getSharedPreferences("setting"
				, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		// Settings are rewritten only when the meta version has changed. For example, stored "1.3"
		// and received "1.4" rewrites every key below, while equal versions leave them all as they
		// are. When the key is absent, "0.0.0" is compared instead.
		String version = sp.getString("serviceMetaVersion", "0.0.0");
		if(!version.equals(serviceMetaVersion)){
			editor.putString("serviceMetaVersion", serviceMetaVersion);
			// operationPeriodSec 값은 초단위로 수신하므로 밀리초로 저장하기 위해 1000 곱해줌
			editor.putLong("oprationPeriodSec", Util.getInstance().getSafeParseLong(operationPeriodSec) * 1000);
			editor.putString("keywordInterestMinPoint", keywordInterestMinPoint);
			editor.putString("keywordInterestMaxCount", keywordInterestMaxCount);
			editor.putString("dbRowMaxCount", dbRowMaxCount);
			editor.putString("dbRowMaxDay", dbRowMaxDay);
			editor.putString("businessList", businessListJson);
			editor.putString("zoneDataPeriod", zoneDataPeriod);
			editor.putString("zoneDataMinPoint", zoneDataMinPoint);

			editor.putString("fileUrlUrlVersion", dictionaryUrlFileURL);
			editor.putString("fileUrlShoppingVersion", dictionaryShoppingFileURL);
			editor.putString("fileUrlPropertyVersion", dictionaryPropertyFileURL);
			editor.putString("fileUrlZoneVersion", dictionaryZoneFileURL);

			editor.putString("updPossibleSt", updPossibleTime);
			editor.putString("updPossibleEn", updStopTime);
			editor.commit();
		}

		// 각 Dictionary 버젼 체크 후 갱신이 필요한 Dic 에 대해 요청한다. url->shopping->property->zone->broadcastForReady
		SharedPreferences settings = mContext.getSharedPreferences("setting"
				, Activity.MODE_PRIVATE);
		String shoppingUrlVersion = settings.getString("dictionaryUrlVersion", "0");
		String shoppingShoppingVersion = settings.getString("dictionaryShoppingVersion", "0");
		String shoppingPropertyVersion = settings.getString("dictionaryPropertyVersion", "0");
		String shoppingZoneVersion = settings.getString("dictionaryZoneVersion", "0");

		// Only the first stale dictionary is requested here, in the order URL, shopping, property,
		// zone. The others are requested one at a time from mHandler as each reply arrives. If
		// none is stale, the ready broadcast is posted directly.
		if(!shoppingUrlVersion.equals(dictionaryUrlVersion)){
			setUrlDictionary();
		}else if(!shoppingShoppingVersion.equals(dictionaryShoppingVersion)){
			setShoppingDictionary();
		} else if(!shoppingPropertyVersion.equals(dictionaryPropertyVersion)){
			setPropertyDictionary();
		} else if(!shoppingZoneVersion.equals(dictionaryZoneVersion)){
			setZoneDictionary();
		} else {
			mHandler.sendMessage(mHandler.obtainMessage(SENDMESSAGE_RECEIVE_METADATA, 0, 0));
		}
	}

	/**
	 * 응답받은 Property Dictionary List 를 DB 에 저장한다.
	 */
	private void receivePropertyDictionary(final JSONObject jsonObjectData){
		JSONArray jArray;
		try {
			jArray = jsonObjectData.getJSONArray("list");
			dataBaseManager.savePropertyDictionary(jArray, dictionaryPropertyVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Posted even if the list was missing, so the chain moves on to the zone step either way.
		mHandler.sendMessage(mHandler.obtainMessage(SENDMESSAGE_RECEIVE_PROPERTYDICTIONARY, 0, 0));
	}

	/**
	 * 응답받은 Shopping Dictionary List 를 DB 에 저장한다.
	 */
	private void receiveShoppingDictionary(final JSONObject jsonObjectData){
		// 응답받은 데이터를 DB에 저장. 본 동작은 Thread로 처리.
		new Thread(new Runnable(){
			// The shopping save runs on its own thread. The message is posted only after the save
			// returns, so the next request waits until the save is done.
			JSONArray jArray;
			@Override
			public void run() {
				try {
					@SuppressWarnings("unused")
					String resultCode = jsonObjectData.getString("resultCode");
					@SuppressWarnings("unused")
					String resultMessage = jsonObjectData.getString("resultMessage");
					jArray = jsonObjectData.getJSONArray("list");
					dataBaseManager.saveShoppingDictionary(jArray, dictionaryShoppingVersion);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				// mHandler was created with the default constructor, so this message is handled on
				// the thread that built the manager, not on this worker thread.
				mHandler.sendMessage(mHandler.obtainMessage(SENDMESSAGE_RECEIVE_SHOPPINGDICTIONARY, 0, 0));
			}
		}).start();
	}

	/**
	 * 응답받은 Url Dictionary List 를 DB 에 저장한다.
	 */
	private void receiveUrlDictionary(final JSONObject jsonObjectData){
		// 응답받은 데이터를 DB에 저장.
		JSONArray jArray;
		try {
			jArray = jsonObjectData.getJSONArray("list");
			dataBaseManager.saveUrlDictionary(jArray, dictionaryUrlVersion);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Posted whether or not saving succeeded, so the chain continues to the shopping step.
		mHandler.sendMessage(mHandler.obtainMessage(SENDMESSAGE_RECEIVE_URLDICTIONARY, 0, 0));
	}

	/**
	 * 응답받은 Zone Dictionary List 를 DB 에 저장한다.
	 */
	private void receiveZoneDictionary(final JSONObject jsonPropertyData){
		JSONArray jArray;
		try {
			jArray = jsonPropertyData.getJSONArray("list");
			dataBaseManager.saveZoneDictionary(jArray, dictionaryZoneVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The zone step is last in the chain, so it posts the METADATA code, which leads straight
		// to broadcastForReady.
		mHandler.sendMessage(mHandler.obtainMessage(SENDMESSAGE_RECEIVE_METADATA, 0, 0));
	}


	/**
	 * Property Dictionary API 를 호출한다.
	 */
	final void setPropertyDictionary(){
		String url = "";
		url += "http://api.service.example:5012/api/dictionaryProperty.json";
		SharedPreferenceManager mSharedPreferenceManager = SharedPreferenceManager.getInstance(context);
		// The query carries the property file path stored in preferences. The other three request
		// methods follow the same pattern with their own path and endpoint.
		String fileUrl = "?appFile=" + mSharedPreferenceManager.getPropertyFilePath();
		url += fileUrl;

		super.requestQueue(
				url
				, true
				, true
				, false
				, false
				, ""
				, ""
		);
	}

	/**
	 * Shopping Dictionary API 를 호출한다.
	 */
	final void setShoppingDictionary(){
		String url = "";
		url += "http://api.service.example:5012/api/dictionaryShopping.json";
		SharedPreferenceManager mSharedPreferenceManager = SharedPreferenceManager.getInstance(context);
		String fileUrl = "?appFile=" + mSharedPreferenceManager.getShoppingFilePath();
		url += fileUrl;

		super.requestQueue(
				url
				, true
				, true
				, false
				, false
				, ""
				, ""
		);
	}


	/**
	 * Url Dictionary API 를 호출한다.
	 */
	private void setUrlDictionary(){
		String url = "";
		url += "http://api.service.example:5012/api/dictionaryUrl.json";
		SharedPreferenceManager mSharedPreferenceManager = SharedPreferenceManager.getInstance(context);
		String fileUrl = "?appFile=" + mSharedPreferenceManager.getUrlFilePath();
		url += fileUrl;

		super.requestQueue(
				url
				, true
				, true
				, false
				, false
				, ""
				, ""
		);
	}

	/**
	 * Zone Dictionary API 를 호출한다.
	 */
	final void setZoneDictionary(){
		String url = "";
		url += "http://api.service.example:5012/api/dictionaryZone.json";
		SharedPreferenceManager mSharedPreferenceManager = SharedPreferenceManager.getInstance(context);
		String fileUrl = "?appFile=" + mSharedPreferenceManager.getZoneFilePath();
		url += fileUrl;

		super.requestQueue(
				url
				, true
				, true
				, false
				, false
				, ""
				, ""
		);
	}

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Stored versions are read again on every message so that each comparison sees
			// whatever is saved now. The URL version is not read because that step is always
			// already past.
			SharedPreferences sp = mContext.getSharedPreferences("setting"
					, Activity.MODE_PRIVATE);
			String shoppingShoppingVersion = sp.getString("dictionaryShoppingVersion", "0");
			String shoppingPropertyVersion = sp.getString("dictionaryPropertyVersion", "0");
			String shoppingZoneVersion = sp.getString("dictionaryZoneVersion", "0");
			switch (msg.what) {
				case SENDMESSAGE_RECEIVE_METADATA:
					// prolog 완료 BroadCast 송신
					broadcastForReady();
					break;
				case SENDMESSAGE_RECEIVE_URLDICTIONARY:
					// After the URL step, each remaining dictionary is checked in order. The first
					// one whose stored version differs from the response is requested, and if none
					// differs the ready broadcast is sent.
					if(!shoppingShoppingVersion.equals(dictionaryShoppingVersion)){
						setShoppingDictionary();
					} else if(!shoppingPropertyVersion.equals(dictionaryPropertyVersion)){
						setPropertyDictionary();
					} else if(!shoppingZoneVersion.equals(dictionaryZoneVersion)){
						setZoneDictionary();
					} else {
						broadcastForReady();
					}
					break;
				case SENDMESSAGE_RECEIVE_SHOPPINGDICTIONARY:
					// After the shopping step only property and zone remain to be checked.
					if(!shoppingPropertyVersion.equals(dictionaryPropertyVersion)){
						setPropertyDictionary();
					} else if(!shoppingZoneVersion.equals(dictionaryZoneVersion)){
						setZoneDictionary();
					} else {
						broadcastForReady();
					}
					break;
				case SENDMESSAGE_RECEIVE_PROPERTYDICTIONARY:
					// After the property step only zone remains. Because the zone reply posts the
					// METADATA code, the chain always ends in broadcastForReady.
					if(!shoppingZoneVersion.equals(dictionaryZoneVersion)){
						setZoneDictionary();
					} else {
						broadcastForReady();
					}
					break;
				default:
					break;
			}

		}
	};

	/**
	 * Prolog 준비완료를 알리기 위한 함수
	 *
	 */
	final void broadcastForReady(){

		// Clears the stored error rows before announcing readiness; the meta request sends these
		// rows.
		dataBaseManager.deleteTableData("TB_ERROR");
		String action = Util.getInstance().getAlarmInnerServiceReady(context);
		Intent goIntent = new Intent();
		goIntent.setAction(action);

		Bundle bundle = new Bundle();
		bundle.putBoolean("isUnbind", isUnbind);
		bundle.putBoolean("isBroadCastRegist", isBroadCastRegist);
		// Receivers read the extras under the keys "isUnbind", "isBroadCastRegist" and
		// "businessObject". businessList is still null if no meta response has been parsed.
		bundle.putSerializable("businessObject", businessList);
		goIntent.putExtras(bundle);

		context.sendBroadcast(goIntent);
	}
}

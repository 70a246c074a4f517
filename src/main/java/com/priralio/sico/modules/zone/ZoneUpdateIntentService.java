/*
 * Starts a zone file update for an intent, but only when the device is not roaming,
 * isUplusNetworkOperator passes and a line number can be read. It then points the work at the app
 * cache directory and builds the file state, gateway client and request header. Next it posts a
 * check or forced-update message to ZoneUpdateHandler, which reads these package-visible fields on
 * its own thread. Results go back to the caller through the ResultReceiver taken from the intent
 * extra.
 */
package com.priralio.sico.modules.zone;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.priralio.sico.common.DLog;
import com.priralio.sico.model.vo.RequestHeaderVo;
import com.priralio.sico.modules.gateway.ZoneGatewayInterface;
import com.priralio.sico.modules.persistence.ErrorDatabase;
import com.priralio.sico.modules.persistence.LocationDatabase;
import com.priralio.sico.util.TelephonyUtil;

public class ZoneUpdateIntentService extends IntentService {

	//업데이트 중 발생되는 오류에 대한 STAT 코드
	private static final String STAT_UPDATE_IO_ERROR 			= "5C021000";
	private static final String STAT_UPDATE_HTTP_ERROR 			= "5C022000";			
	private static final String STAT_FILE_DOWN_ERROR 			= "5C023000";
	private static final String STAT_FILE_SAVE_ERROR 			= "4C031000";
	private static final String STAT_FILE_UNZIP_ERROR 			= "4C032000";
	private static final String STAT_FILE_PARSE_ERROR 			= "4C033000";
	private static final String STAT_FILE_DB_ERROR 				= "4C034000";
	
	//ZoneUpdateIntentService 메시지 송신 관련 정의
	public final static transient Integer MESSAGE_UPDATE_CHECK 			= 1;
	/**
	 * Used both as Message.what values for the handler and as resultCode values sent to the
	 * receiver; the handler compares msg.what against these Integer constants after unboxing.
	 */
	public final static transient Integer MESSAGE_FILE_DOWN 			= 2;
	public final static transient Integer MESSAGE_FILE_DOWN_OK 			= 3;
	public final static transient Integer MESSAGE_FILE_DOWN_NO 			= 4;
	public final static transient Integer MESSAGE_UPDATE 				= 5;
	public final static transient Integer MESSAGE_FILE_DOWN_ERROR 		= 6;
	public final static transient Integer MESSAGE_UPDATE_IO_ERROR 		= 7;
	public final static transient Integer MESSAGE_UPDATE_PROTOCOL_ERROR = 8;
	public final static transient Integer MESSAGE_UPDATE_HTTP_ERROR		= 9;
	public final static transient Integer MESSAGE_UPDATE_END 			= 10;
	public final static transient Integer MESSAGE_FILE_UNZIP_ERROR 		= 11;
	public final static transient Integer MESSAGE_FILE_SAVE_ERROR 		= 12;
	public final static transient Integer MESSAGE_FILE_PARSE_ERROR 		= 13;
	public final static transient Integer MESSAGE_FILE_DB_ERROR 		= 14;
	public final static transient Integer MESSAGE_SERVICE_STOP 			= 99;
	
	final transient String TAG = this.getClass().toString();
	/**
	 * Stays null until onHandleIntent passes its checks, and sendResultReceiver drops every report
	 * while it is null.
	 */
	private ResultReceiver resultReceiver; 
	transient ZoneGatewayInterface zoneGatewayInterface; //HTTP Client 클래스
	transient ZoneFileState fileState;
	
	String path;			//zone 파일이 존재하는 경로
	/**
	 * Name of the downloaded archive inside path, which is the cache directory plus a trailing
	 * slash; unzipping extracts into path as well.
	 */
	String zipFile 			= "zone_down.zip";
	transient String currentVersion;
	
	RequestHeaderVo reqHeader;
	private String lineNumber;
	
	final transient LocationDatabase database 		= new LocationDatabase(this);
	final transient ErrorDatabase errorDatabase 	= new ErrorDatabase(this);
	/**
	 * The handler is bound to ZoneUpdateHandler's own worker thread, not the main thread or the
	 * IntentService worker thread. Every update step runs there and continues after
	 * onHandleIntent returns.
	 */
	Handler mHandler 		= new ZoneUpdateHandler(this);
	
	/**
	 * The message travels under the "result" key, and resultCode is one of the MESSAGE_ codes.
	 */
	final void sendResultReceiver(final int resultCode, final String resultMsg) {
		Bundle bundle = new Bundle();
		bundle.putString("result", resultMsg);

		if(resultReceiver != null) {
			DLog.i(TAG, "sendResultReceiver() resultCode=" + resultCode + ", resultMsg="+resultMsg);
			resultReceiver.send(resultCode, bundle);
		}
	}
		
	public ZoneUpdateIntentService() {
		super("ZoneUpdateIntentService");
		DLog.i(TAG, "ZoneUpdateIntentService()");
	}

	public Handler getHandle() {
		return mHandler;
	}
	
	@Override
	public void onDestroy() {
		DLog.i(TAG, "onDestory()");
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		DLog.i(TAG, "onHandleIntent()=" + intent);

		//LG 유플러스 SIM 에서만 업데이트 할 수 있도록 추가
		TelephonyUtil tu = new TelephonyUtil(ZoneUpdateIntentService.this);
		try {
			// Any exception from the lookup leaves lineNumber null, which stops the update below
			// without any report to the receiver.
			lineNumber = tu.getLineNumber();
		} catch (Exception e) {
			e.printStackTrace();
			lineNumber = null;
		}
		
		DLog.d(TAG, "isRoaming="+tu.isRoaming()+", isUplusNetworkOperator="+tu.isUplusNetworkOperator()+", lineNumber="+lineNumber);
		if(!tu.isRoaming() && tu.isUplusNetworkOperator() && lineNumber != null){
			resultReceiver = intent.getParcelableExtra("ZoneUpdateIntentServiceReceiveExtra");
			
			String cacheDir = this.getApplicationContext().getCacheDir().toString();
			path = cacheDir + "/";
			DLog.d(TAG, "Zone 파일 저장 경로=" + path);
					
			// These fields are set before the message is posted, because the handler's branches
			// read fileState, zoneGatewayInterface and reqHeader from this service.
			fileState = new ZoneFileState(ZoneUpdateIntentService.this);
			zoneGatewayInterface = new ZoneGatewayInterface();
			
			reqHeader = new RequestHeaderVo(ZoneUpdateIntentService.this,lineNumber);
			
			// isForced selects MESSAGE_UPDATE, which skips the 24-hour gate; otherwise
			// MESSAGE_UPDATE_CHECK applies it.
			if(intent.getBooleanExtra("isForced", false))
				mHandler.sendEmptyMessage(MESSAGE_UPDATE);
			else
				mHandler.sendEmptyMessage(MESSAGE_UPDATE_CHECK);
		}
	}

}

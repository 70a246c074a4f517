/*
 * Runs the zone update steps as messages on one background thread shared by all instances, reading
 * and writing the owning service's package-visible fields directly. A check or forced-update
 * message loads the stored state, copies pending error records into the request header, and asks
 * the gateway for the server version, passing service.mHandler. The other codes handle outcomes: a
 * download order, a finished download that is unzipped and bulk-imported into the zone database,
 * and failures. Every outcome branch except the download order and the stop notice stamps the
 * current time as the last update, so the next timed check waits 24 hours.
 */
package com.priralio.sico.modules.zone;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.priralio.sico.common.DLog;
import com.priralio.sico.model.vo.ErrorVo;

/**
 * One instance is created per service at field initialisation. The looper belongs to the static
 * thread, so messages from any service instance queue on that same thread and run one at a time.
 */
class ZoneUpdateHandler extends Handler {

	final ZoneUpdateIntentService service; 
	
	// One worker thread for every update, so the unzip and the import stay off the main thread.
	private static final HandlerThread thread = new HandlerThread("ZoneUpdateHandler");
	static {
		thread.start();
	}
	
	ZoneUpdateHandler(ZoneUpdateIntentService service) {
		super(thread.getLooper());
		this.service = service; 
	}

	@Override
	public void handleMessage(Message msg) {
		if(msg.what == ZoneUpdateIntentService.MESSAGE_UPDATE_CHECK){
			DLog.d(service.TAG, "Zone 파일 업데이트 체크 시작(MESSAGE_UPDATE_CHECK)");
			
			// A null fileState turns the check into a no-op with no report to the receiver.
			if(service.fileState != null){
				service.fileState.loadLocationFileInfo();
				long current_time = System.currentTimeMillis();
				// Positive only after more than 24 hours since the stored update time; a result of
				// 0 at exactly 24 hours also skips the server.
				long differenceOfTime = service.fileState.getDifferenceOfTime(current_time);
				service.currentVersion = service.fileState.getVersion();
				
				if(differenceOfTime > 0) {
					service.sendResultReceiver(ZoneUpdateIntentService.MESSAGE_UPDATE_CHECK, 
							"Check update status to server.");		
					
					//이전 까지의 에러 코드를 요청헤더에 추가해 줍니다.
					ErrorVo errVo = service.errorDatabase.getErrors();            
					// Errors recorded by the failure branches below travel in this header on the
					// next request; removeErrors then clears them once the gateway call returns.
					service.reqHeader.setApp_error_cnt(String.valueOf(errVo.getError_cnt()));
			    	service.reqHeader.setApp_error_code(errVo.getError_codes());
					
					service.zoneGatewayInterface.getUpdateVersionPostMethod(
							service.mHandler,
							service.currentVersion,
							service.fileState.getServiceId(),
							service.fileState.getAuthKey(),
							service.reqHeader);
					
					//서버에 로그를 전송한 이후 DB를 삭제 합니다.
					service.errorDatabase.removeErrors();
				} else {
					service.sendResultReceiver(ZoneUpdateIntentService.MESSAGE_UPDATE_CHECK, 
							"You have not run the update be a few hours before.");
				}
			}
		} else if(msg.what == ZoneUpdateIntentService.MESSAGE_UPDATE){
			DLog.d(service.TAG, "Zone 파일 업데이트 체크 시작(MESSAGE_UPDATE)");
			
			// Skips the 24-hour gate, so a forced update always asks the server for its version.
			service.fileState.loadLocationFileInfo();
			service.currentVersion = service.fileState.getVersion();
			
			service.sendResultReceiver(ZoneUpdateIntentService.MESSAGE_UPDATE, 
					"Check update status to server.");		
			
			//이전 까지의 에러 코드를 요청헤더에 추가해 줍니다.
			ErrorVo errVo = service.errorDatabase.getErrors();        	
        	service.reqHeader.setApp_error_cnt(String.valueOf(errVo.getError_cnt()));
        	service.reqHeader.setApp_error_code(errVo.getError_codes());
        	
			service.zoneGatewayInterface.getUpdateVersionPostMethod(
					service.mHandler,
					service.currentVersion,
					service.fileState.getServiceId(),
					service.fileState.getAuthKey(),
					service.reqHeader);
			
			//서버에 로그를 전송한 이후 DB를 삭제 합니다.
        	service.errorDatabase.removeErrors();
		} else if(msg.what == ZoneUpdateIntentService.MESSAGE_UPDATE_IO_ERROR 
				|| msg.what == ZoneUpdateIntentService.MESSAGE_UPDATE_PROTOCOL_ERROR ){
			//IO 예외나 알수 없는 예외가 발생 되었을 경우 현재 시간을 업데이트 하고 차기 작업을
			//24시간 후로 잡는다.
			service.fileState.updateLocationFileInfo(System.currentTimeMillis());
			// Both IO and protocol failures report MESSAGE_UPDATE_IO_ERROR to the receiver and
			// record the same error code.
			service.sendResultReceiver(ZoneUpdateIntentService.MESSAGE_UPDATE_IO_ERROR, 
					"An error has occurred during server communication. ");	
			service.errorDatabase.addError("5C021000", 
					"An error has occurred during server communication." );	
		} else if(msg.what == ZoneUpdateIntentService.MESSAGE_UPDATE_HTTP_ERROR ){
			//HTTP 응답이 정상이 아닌 경우
			service.fileState.updateLocationFileInfo(System.currentTimeMillis());
			// The HTTP code and message come from the message data keys responseHttpCode and
			// responseHttpMessage; if the int key is missing, Bundle.getInt reads it as 0.
			service.sendResultReceiver(ZoneUpdateIntentService.MESSAGE_UPDATE_HTTP_ERROR, 
					"An http error has occurred during server communication. HTTP CODE=" + msg.getData().getInt("responseHttpCode") + ", HTTP MSG=" +  msg.getData().getString("responseHttpMessage"));
			service.errorDatabase.addError("5C022000", 
					"An http error has occurred during server communication. " );	
		} else if(msg.what == ZoneUpdateIntentService.MESSAGE_FILE_DOWN){
			DLog.d(service.TAG, "Zone 파일 다운로드 시작");
			service.sendResultReceiver(ZoneUpdateIntentService.MESSAGE_FILE_DOWN, 
					"Zone file can be updated on the server. resultCode=" + msg.getData().getString("resultCode")
					+ ", resultMsg=" + msg.getData().getString("resultMsg"));
			
			String appFileUrl = msg.getData().getString("appFileUrl");
			String newAppVer  = msg.getData().getString("newAppVer");
			
			// The archive is saved at path + zipFile, the same file that the MESSAGE_FILE_DOWN_OK
			// branch unzips. newAppVer is handed on, and that branch reads the version back from
			// the same newAppVer key.
			service.zoneGatewayInterface.downloadZoneFile(
					appFileUrl, 
					service.path + service.zipFile, 
					newAppVer,
					service.mHandler,
					service.reqHeader);
		} else if(msg.what == ZoneUpdateIntentService.MESSAGE_FILE_DOWN_OK) {
			DLog.d(service.TAG, "Zone 파일 다운로드 완료 후 DB에 임포트 시작");
			String version = msg.getData().getString("newAppVer");
			DLog.d(service.TAG, "version="+version);
			
			service.sendResultReceiver(ZoneUpdateIntentService.MESSAGE_FILE_DOWN_OK, 
					"Succeeded in the zone file downloads. Start zone file import to local database.");	
			
			// Extracts into path itself, which is where the import below expects to find
			// HOTPLACE.txt.
			boolean isDecompressed = FileManager.decompressedZipFile(service.path + service.zipFile, service.path);			
			if( !isDecompressed ){
				service.errorDatabase.addError("4C032000", 
						"An error has occurred during file unzip!" );	
				service.sendResultReceiver(ZoneUpdateIntentService.MESSAGE_FILE_UNZIP_ERROR, 
						"An error has occurred during file unzip!");
				
				// Saves the current version again with a fresh time, so the failed archive's
				// version is never recorded and the next timed check comes 24 hours later.
				String lastVersion = service.fileState.getVersion();
				service.fileState.updateLocationFileInfo(lastVersion, System.currentTimeMillis());
				return;
			}
			
			// Start of the timing that is logged after a successful import.
			final long begin = System.currentTimeMillis();
   			
			
   			//////////////////////////////////////////////////////////////////////////
			//FILE TO DATABASE INSERT BULK 
			//////////////////////////////////////////////////////////////////////////
			int dataBaseInsertResult = service.database.insertZoneFromFile(service.path + "HOTPLACE.txt", version);
			//-2, 0: 파일 파싱 오류, -1: DB 오류
			if(dataBaseInsertResult == -2 || dataBaseInsertResult == 0 ) {
				// The zone table is cleared only in the insert's transaction, so a parse or
				// insert failure keeps the previous zones with the old version; an empty file
				// (0) still clears them. The next check, 24 hours later, downloads the file again.
				service.errorDatabase.addError("4C033000", 
					"An error has occurred during file parsing!" );	
				service.sendResultReceiver(ZoneUpdateIntentService.MESSAGE_FILE_PARSE_ERROR, 
						"An error has occurred during file parsing!");
			
				String lastVersion = service.fileState.getVersion();
				service.fileState.updateLocationFileInfo(lastVersion, System.currentTimeMillis());

			} else if(dataBaseInsertResult == -1) {
				service.errorDatabase.addError("4C034000", 
						"An error has occurred during file to db!" );	
				service.sendResultReceiver(ZoneUpdateIntentService.MESSAGE_FILE_DB_ERROR, 
						"An error has occurred during file to db!");
				
				// Same handling as a parse failure: the old version is kept and only the time is
				// reset.
				String lastVersion = service.fileState.getVersion();
				service.fileState.updateLocationFileInfo(lastVersion, System.currentTimeMillis());
			} else {
				service.sendResultReceiver(ZoneUpdateIntentService.MESSAGE_UPDATE_END, 
						"A zone file has been imported to the local database.");	
				final long end = System.currentTimeMillis();
				final long milliSec = end - begin;
				DLog.i(service.TAG, "insert db time(milliSec) : " + milliSec);
				// Only a successful import stores the new version, so later checks send it to the
				// server as currentVersion.
				service.fileState.updateLocationFileInfo(version, System.currentTimeMillis());
			}

		} else if(msg.what == ZoneUpdateIntentService.MESSAGE_FILE_DOWN_NO){
			//버전이 서버와 현재 버전이 동일한 경우
			long current_time = System.currentTimeMillis();
			// The server has nothing newer, so the version is kept and the time is reset, putting
			// the next timed check a day away.
			String version = service.fileState.getVersion();
			service.fileState.updateLocationFileInfo(version, current_time);
			
			service.sendResultReceiver(ZoneUpdateIntentService.MESSAGE_FILE_DOWN_NO, 
					"Do not need to be updated. resultCode=" + msg.getData().getString("resultCode") 
					+ ", resultMsg=" + msg.getData().getString("resultMsg"));
			
		} else if(msg.what == ZoneUpdateIntentService.MESSAGE_FILE_DOWN_ERROR) {
			long current_time = System.currentTimeMillis();
			String version = service.fileState.getVersion();
			// A failed download also keeps the old version, and the 24-hour wait restarts from
			// now.
			service.fileState.updateLocationFileInfo(version, current_time);
			
			service.sendResultReceiver(ZoneUpdateIntentService.MESSAGE_FILE_DOWN_ERROR, 
					"A zone file download has been failed!!");	

			service.errorDatabase.addError("5C023000", 
					"An error has occurred during file download!!!" );	
			
		} else if(msg.what == ZoneUpdateIntentService.MESSAGE_SERVICE_STOP) {
			// This notice is only forwarded to the receiver; no state changes.
			service.sendResultReceiver(ZoneUpdateIntentService.MESSAGE_SERVICE_STOP, 
					"Inform the emergency stop on 3rd party app.");	
		} else if(msg.what == ZoneUpdateIntentService.MESSAGE_FILE_SAVE_ERROR ){
			
			//파일 저장 에러인 경우. 현재 시간을 업데이트 하고 차기 작업을 
			//24시간 후로 잡는다.
			service.fileState.updateLocationFileInfo(System.currentTimeMillis());	
			// Uses the one-argument update above, which leaves the in-memory version unchanged.
			service.errorDatabase.addError("4C031000", 
					"An error has occurred during file save!!!" );	
			service.sendResultReceiver(ZoneUpdateIntentService.MESSAGE_FILE_SAVE_ERROR, 
					"An error has occurred during file save!!!");	
		}
	}
}

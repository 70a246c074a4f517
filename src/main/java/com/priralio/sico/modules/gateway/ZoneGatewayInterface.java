/*
 * Queries a gateway HTTP server for zone update information and downloads files from it, handing
 * every outcome to a caller-supplied Handler as a Message whose what code comes from
 * ZoneUpdateIntentService and whose Bundle uses the GW_ keys declared here. Each public method
 * only launches work, an AsyncTask for the two downloads and a new Thread for the two version
 * checks, and returns before any network traffic finishes. The checks read a JSON body holding
 * resultCode, resultMsg and a nested result object, and map HTTP, I/O, parse and gateway outcomes
 * onto separate message codes. A successful check puts a file URL under GW_FILE_URL and a version
 * under GW_APP_VERSION, the same key under which the downloads echo their version argument back.
 * The instance holds no mutable state; only the log tag is per instance.
 */
package com.priralio.sico.modules.gateway;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.priralio.sico.common.DLog;
import com.priralio.sico.model.vo.RequestHeaderVo;
import com.priralio.sico.modules.zone.ZoneUpdateIntentService;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ZoneGatewayInterface {
	/**
	 * Log tag built from getClass().toString(), which yields "class " plus the fully qualified
	 * name, so log lines start with "class
	 * com.priralio.sico.modules.gateway.ZoneGatewayInterface". Marking it transient keeps it out
	 * of Java serialization.
	 */
	final transient String TAG = getClass().toString();
	
	//GW parameter
	public static final String GW_RESULT_CODE = "resultCode";
	/**
	 * These two names serve twice: as the JSON keys read from the gateway body and as the Bundle
	 * keys under which the parsed code and message reach the Handler.
	 */
	public static final String GW_RESULT_MSG = "resultMsg";
	
	/**
	 * This key and the next three are only Bundle keys; the JSON parsing reads the same text
	 * through literal strings, so renaming one of these constants changes the Bundle key but not
	 * what is read from the server.
	 */
	public static final String GW_UPD_POSSIBLE_ST = "updPossibleSt";		//update possible StartTime
	public static final String GW_UPD_POSSIBLE_EN = "updPossibleEn";		//update possible EndTime
	public static final String GW_APP_VERSION = "newAppVer";
	public static final String GW_FILE_URL = "appFileUrl";
	
	/**
	 * The status code goes into the Bundle with putInt while every other key in this class holds a
	 * String, so a receiver must read it with getInt.
	 */
	public static final String GW_HTTP_RESP_CODE = "responseHttpCode";
	public static final String GW_HTTP_RESP_MSG = "responseHttpMessage";
	
	/**
	 * Read from the gateway result object only by getUpdateVersionPostMethod; a value of exactly
	 * "Y" turns a success or no-update reply into MESSAGE_SERVICE_STOP.
	 */
	public static final String GW_SICO_EMERGENCY_YN = "sicoEmergencyYn";
	
	/**
	 * Gateway-level result codes, compared as strings against the JSON resultCode; they are
	 * separate from the HTTP status, which must already be exactly 200 before any body is parsed.
	 */
	private static final String GW_INT_SUCCESS_CODE = "0000";
	/**
	 * Recognised only by getUpdateVersionPostMethod; getUpdateVersion treats this code like any
	 * other non-success code and sends MESSAGE_FILE_DOWN_NO.
	 */
	private static final String GW_INT_NOUPDATE_CODE = "2002";
	
	/**
	 * Download file from Gateway server
	 */
	public synchronized void downloadFile(final String urlLink, final String downName, final String version, final Handler handler){

		// The method returns right after task.execute(), so synchronized covers only the task
		// setup; the transfer and the Handler message happen later on the AsyncTask background
		// thread.
		DLog.d(TAG, "downloadFile:" + urlLink);
			
		final AsyncTask<Void, Void, Void> task =
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						try {
							URL url = new URL("http://openapi.gateway.example:5012" + urlLink);
							String fileName = downName;

							DLog.i(TAG, "File name is "+ fileName);
							DLog.i(TAG, "File URL is "+ url);
							// Nothing here checks the HTTP status; for an http URL an error status
							// makes the stream read below throw FileNotFoundException or
							// IOException, and both end in MESSAGE_FILE_DOWN_ERROR.
							URLConnection urlConnect = url.openConnection();
							urlConnect.connect();

							File file = new File(fileName);
							// Creates missing parent directories and an empty file before writing;
							// an existing file is kept here and then truncated when
							// FileOutputStream opens it.
							if(!file.isFile()) {
								file.getParentFile().mkdirs();
								file.createNewFile();
							}

							// io stream start
							InputStream is = new BufferedInputStream(url.openStream());
							OutputStream os = null;
							try {
								os = new FileOutputStream(file);
								byte data[] = new byte[1024];
								int count = 0;
								// Copies in 1 KB chunks until read returns -1; write uses count,
								// so a short last read of, say, 300 bytes writes only those 300
								// bytes and not the rest of the buffer.
								while ((count = (is.read(data))) != -1) {
									os.write(data, 0, count);
								}

								os.flush();
							} finally {
								// The nested try closes the output first and still closes the
								// input if os.close() throws; os stays null only when
								// FileOutputStream could not open the file.
								try {
									if (os != null) os.close();
								} finally {
									is.close();
								}
							}
							 
							// The success message is sent only after the whole file is flushed and
							// closed, and carries just the caller's version string under
							// GW_APP_VERSION; neither the file name nor its size goes into the
							// Bundle.
							Message msgObj = new Message();
							Bundle bundle = new Bundle();
							bundle.putString(GW_APP_VERSION, version);
							msgObj.what = ZoneUpdateIntentService.MESSAGE_FILE_DOWN_OK;
							msgObj.setData(bundle);
							handler.sendMessage(msgObj);
							
						} catch  (FileNotFoundException e) {
							// Both exception branches send the same empty MESSAGE_FILE_DOWN_ERROR,
							// so the receiver cannot tell a remote failure from a local write
							// failure.
							e.printStackTrace();
							DLog.e(TAG, e.toString());
							handler.sendEmptyMessage(ZoneUpdateIntentService.MESSAGE_FILE_DOWN_ERROR);
						}catch (IOException e){
							e.printStackTrace();
							DLog.e(TAG, e.toString());
							handler.sendEmptyMessage(ZoneUpdateIntentService.MESSAGE_FILE_DOWN_ERROR);
						}
						// The AsyncTask result is unused; every outcome reaches the caller only
						// through the Handler.
						return null;
					}
				};
			
		// execute() runs doInBackground off the calling thread, so the "end" log below appears
		// before any bytes have arrived.
		task.execute();
		DLog.d(TAG, "downloadFile end : " + downName);
	}
          
	
	/**
	 * Download the updated zone file from the gateway. The result is sent to the handler.
	 * 
	 * @param urlLink
	 * @param downName
	 * @param version
	 * @param handler
	 * @param reqHeader
	 */
	public synchronized void downloadZoneFile(final String urlLink, final String downName, final String version, final Handler handler, final RequestHeaderVo reqHeader){

		// Same flow as downloadFile but over a configured HttpURLConnection: a GET carrying the
		// gateway request headers, 3-second connect and read timeouts, and an explicit status
		// check before any file is touched.
		DLog.d(TAG, "downloadFile:" + urlLink);
			
		final AsyncTask<Void, Void, Void> task =
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						try {
							URL url = new URL("http://openapi.gateway.example:5012" + urlLink);
							String fileName = downName;
							Integer gwResponseCode = 200;

							DLog.i(TAG, "File name is "+ fileName);
							DLog.i(TAG, "File URL is "+ url);
							
							HttpURLConnection conn = null;
							
							conn = (HttpURLConnection) url.openConnection();
							conn.setRequestMethod("GET");
							conn.setConnectTimeout(3000);
							conn.setReadTimeout(3000);
							conn.setDoInput(true);
							conn.setDoOutput(false);
							
							//*** Add Gateway request header here...
							conn.setRequestProperty("APP_NO", 		 reqHeader.getApp_no());
							// reqHeader must be non-null; the resulting NullPointerException is
							// not caught by the two catch blocks, which handle only IOException,
							// so no message would reach the handler.
							conn.setRequestProperty("DEV_INFO", 		 reqHeader.getDev_info());
							conn.setRequestProperty("OS_INFO", 		 reqHeader.getOs_info());
							conn.setRequestProperty("NW_INFO", 		 reqHeader.getNw_info());	
							conn.setRequestProperty("SVC_NAME", 		 reqHeader.getSvc_name());
							conn.setRequestProperty("DEV_MODEL", 	 reqHeader.getDev_model());
							conn.setRequestProperty("CARRIER_TYPE", 	 reqHeader.getCarrier_type());
							conn.setRequestProperty("APP_ERROR_CNT", reqHeader.getApp_error_cnt());
							conn.setRequestProperty("APP_ERROR_CODE",  reqHeader.getApp_error_code());
							
							// io stream start
							gwResponseCode = conn.getResponseCode();
							// getResponseCode() above is what sends the request with these
							// headers; the status and reason phrase are only logged, and any
							// status other than exactly 200, including 204 or 206, yields an empty
							// MESSAGE_FILE_DOWN_ERROR.
							String gwResponseMessage = conn.getResponseMessage();

							DLog.i(TAG, GW_HTTP_RESP_CODE + " : " + gwResponseCode);
							DLog.i(TAG, GW_HTTP_RESP_MSG + " : " + gwResponseMessage);
							
							// The target file is created or truncated only after a 200 status, so
							// a failed status leaves an existing local file unchanged.
							if(gwResponseCode == 200) {
								File file = new File(fileName);
								if(!file.isFile()) {
									file.getParentFile().mkdirs();
									file.createNewFile();
								}


								// The body is read from the same connection whose status was just
								// checked, so the file receives exactly the response of this
								// request.
								InputStream is = new BufferedInputStream(conn.getInputStream());
								OutputStream os = null;
								try {
									os = new FileOutputStream(file);
									byte data[] = new byte[1024];
									int count = 0;
									while ((count = (is.read(data))) != -1) {
										os.write(data, 0, count);
									}
		
									os.flush();
								} finally {
									try {
										if (os != null) os.close();
									} finally {
										is.close();
									}
								}
								 
								// As in downloadFile, only the caller's version string is echoed
								// back under GW_APP_VERSION once the file is closed.
								Message msgObj = new Message();
								Bundle bundle = new Bundle();
								bundle.putString(GW_APP_VERSION, version);
								DLog.d(TAG, "bundle="+bundle.toString());
								msgObj.what = ZoneUpdateIntentService.MESSAGE_FILE_DOWN_OK;
								msgObj.setData(bundle);
								handler.sendMessage(msgObj);
							}else {
								handler.sendEmptyMessage(ZoneUpdateIntentService.MESSAGE_FILE_DOWN_ERROR);
							}
								
						} catch  (FileNotFoundException e) {
							// Unlike downloadFile, FileNotFoundException here maps to
							// MESSAGE_FILE_SAVE_ERROR; after a 200 status it comes from
							// FileOutputStream failing to open the target path, while other I/O
							// failures, including socket timeouts, remain MESSAGE_FILE_DOWN_ERROR.
							e.printStackTrace();
							DLog.e(TAG, e.toString());
							handler.sendEmptyMessage(ZoneUpdateIntentService.MESSAGE_FILE_SAVE_ERROR);
						}catch (IOException e){
							e.printStackTrace();
							DLog.e(TAG, e.toString());
							handler.sendEmptyMessage(ZoneUpdateIntentService.MESSAGE_FILE_DOWN_ERROR);
						}
						return null;
					}
				};
			
		task.execute();
		DLog.d(TAG, "downloadFile end : " + downName);
	}
	
	
	/**
	 * get updated version info from Gateway server
	 * 
	 * @param handler
	 * @param currentVer
	 * @param svcId
	 * @param CTN
	 */
	public synchronized void getUpdateVersion(final Handler handler,final String currentVer, final String svcId, final String CTN) {

        // Version check over GET: builds a query URL, reads the JSON body on a plain Thread, and
        // maps the outcome onto five message codes: MESSAGE_FILE_DOWN, MESSAGE_FILE_DOWN_NO and
        // the HTTP, IO and protocol error codes.
        DLog.d(TAG, "getUpdateVersion #" + currentVer + " in the gateway server.");

        Thread thread = new Thread() {
        	
        	@Override
        	public void run() {
                // responseGWCode starts at "9999" so that a body which is never parsed ends in the
                // non-success branch; newVer "0" and the empty strings are sent only by the
                // success branch, which first overwrites them all.
                Integer gwResponseCode = 0;
                String responseGWCode = "9999";
                String responseGWMessage = "";
                String newVer = "0";
                String appFileUrl = "";
                String appUpdPosStr = "";
                String appUpdPosEndStr = "";

                try {
                    // Parameters are concatenated without encoding, e.g. currentVer "1.2", CTN
                    // "0100" and svcId "S1" give "/api/zoneInfo?appVer=1.2&ctn=0100&svcId=S1", so
                    // the values must already be safe inside a query string.
                    URL url = new URL("http://openapi.gateway.example:5012" +
                    		"/api/zoneInfo" +
                    		"?appVer=" + currentVer +
                    		"&" + "ctn=" + CTN +
                    		"&" + "svcId=" + svcId);
                    
                    DLog.d(TAG, url.toString());
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(3000);
                    conn.setReadTimeout(3000);
                    // getResponseCode() is what actually sends the GET, the default method; a
                    // connect or read timeout after 3000 ms throws SocketTimeoutException, an
                    // IOException, and is reported as MESSAGE_UPDATE_IO_ERROR.
                    gwResponseCode = conn.getResponseCode();
                    String gwResponseMessage = conn.getResponseMessage();


                    DLog.i(TAG, GW_HTTP_RESP_CODE + " : " + gwResponseCode);
                    DLog.i(TAG, GW_HTTP_RESP_MSG + " : " + gwResponseMessage);
            		
                    // Only a status of exactly 200 leads to body parsing; any other status goes to
                    // MESSAGE_UPDATE_HTTP_ERROR with the numeric status and reason phrase.
                    if(gwResponseCode == 200) {
	                    // response from Gateway server
	                    // BufferedReader 설정
	                    BufferedInputStream responseGW = new BufferedInputStream(conn.getInputStream());
	                    BufferedReader rd = null;
	                    StringBuilder builder = new StringBuilder(); // String 을 연결하는
	
	                    try
	                    {
		                     rd = new BufferedReader(new InputStreamReader(responseGW));
		                     String line;
		                     // Lines are joined without separators, which leaves the JSON valid
		                     // because line breaks outside string values are only whitespace.
		                     while ((line = rd.readLine()) != null)
		                     {
		                     	builder.append(line);
		                     }
		                     
		                     DLog.d(TAG, "Text from server : "+builder.toString());
		                     JSONObject resultJsonObj = new JSONObject(builder.toString());
		                     // The casts require resultCode and resultMsg to be JSON strings; a
		                     // numeric resultCode such as 0 raises ClassCastException, which
		                     // escapes the inner catches and ends in
		                     // MESSAGE_UPDATE_PROTOCOL_ERROR, while a missing key raises
		                     // JSONException instead.
		                     responseGWCode = (String)resultJsonObj.get(GW_RESULT_CODE);
		                     responseGWMessage = (String)resultJsonObj.get(GW_RESULT_MSG);

		                     if(responseGWCode.equals(GW_INT_SUCCESS_CODE)){
		                    	 // The nested result object is read only for the success code;
		                    	 // each getString throws JSONException when its key is absent, so
		                    	 // one missing field resets the code to "9999" and the run ends as
		                    	 // MESSAGE_FILE_DOWN_NO.
		                    	 JSONObject resultInfoJsonObj = resultJsonObj.getJSONObject("result");
		                    	 
			                     // The appUpdYn value is discarded, but the call still requires
			                     // the key to be present in the result object.
			                     resultInfoJsonObj.getString("appUpdYn");
			                     newVer 		= resultInfoJsonObj.getString("newAppVer");
			                     appFileUrl 	= resultInfoJsonObj.getString("appFileUrl");
			                     appUpdPosStr	= resultInfoJsonObj.getString("updPossibleSt");
			                     appUpdPosEndStr= resultInfoJsonObj.getString("updPossibleEn");
		                     }else {//update version abort here...
		                    	 DLog.d(TAG, "Response code : "+responseGWCode);
		                     }
		                }
	                    catch (IOException e)
	                    {
	                        // A read failure happens before any parsing, so responseGWCode is
	                        // still "9999" and the run sends MESSAGE_FILE_DOWN_NO with the
	                        // exception text as resultMsg.
	                        e.printStackTrace();
	                        responseGWMessage = e.getMessage();
	                    }
	                    catch (JSONException e)
	                    {
	                        e.printStackTrace();
	                        // The reset matters when resultCode was already parsed as "0000" and a
	                        // later field is missing; it keeps partially filled values out of the
	                        // success branch.
	                        responseGWCode = "9999";
	                        responseGWMessage = e.getMessage();
	                        DLog.d(TAG, "responseGWMessage error : " + responseGWMessage);
	                    }
	                    finally
	                    {
	                        // InputStream 해제
	                        if (rd != null)
	                        {
	                            try
	                            {
	                                // Closing rd also closes the wrapped buffered stream and the
	                                // connection input stream; a failure to close is only printed
	                                // and does not change the outcome.
	                                rd.close();
	                            }
	                            catch (IOException e)
	                            {
	                                e.printStackTrace();
	                            }
	                        }
	                    }
			    
	                    // The literal equals GW_INT_SUCCESS_CODE; success sends MESSAGE_FILE_DOWN
	                    // with all six strings, while any other code, including the no-update
	                    // code, sends MESSAGE_FILE_DOWN_NO with only the code and message.
	                    if("0000".equals(responseGWCode)) {
	            	    	Message msgObj = new Message();
	            			Bundle bundle = new Bundle();
	            			bundle.putString(GW_APP_VERSION, newVer);
	            			bundle.putString(GW_FILE_URL, appFileUrl);
	            			bundle.putString(GW_UPD_POSSIBLE_ST, appUpdPosStr);
	            			bundle.putString(GW_UPD_POSSIBLE_EN, appUpdPosEndStr);
	            			bundle.putString(GW_RESULT_CODE, responseGWCode);
	            			bundle.putString(GW_RESULT_MSG, responseGWMessage);
	            	         
	            	        DLog.d(TAG, "bundle="+bundle);
	            	        
	            	        msgObj.what = ZoneUpdateIntentService.MESSAGE_FILE_DOWN;
	            			msgObj.setData(bundle);
	            			handler.sendMessage(msgObj);
	            		}else {
	            			Message msgObj = new Message();
	            			Bundle bundle = new Bundle();
	            			bundle.putString(GW_RESULT_CODE, responseGWCode);
	            			bundle.putString(GW_RESULT_MSG, responseGWMessage);

	            	        msgObj.what = ZoneUpdateIntentService.MESSAGE_FILE_DOWN_NO;
	            			msgObj.setData(bundle);
	            			handler.sendMessage(msgObj);
	            		}
                    }else {//http error
                		Message msgObj = new Message();
                		Bundle bundle = new Bundle();
	           	        // gwResponseMessage can be null when the server sends no reason phrase, so
	           	        // the receiver should expect a null string under GW_HTTP_RESP_MSG.
	           	        bundle.putInt(GW_HTTP_RESP_CODE, gwResponseCode);
	           	        bundle.putString(GW_HTTP_RESP_MSG, gwResponseMessage);

	           	        msgObj.what = ZoneUpdateIntentService.MESSAGE_UPDATE_HTTP_ERROR;
	           			msgObj.setData(bundle);
	           			handler.sendMessage(msgObj);
                    }
                } catch ( IOException ex ) {
                	// The outer IOException covers URL creation, connecting, timeouts and opening
                	// the input stream; resultMsg holds the exception text, which may itself be
                	// null.
                	ex.printStackTrace();
                	DLog.e(TAG, "IOException():"+ex.toString());
                	Message msgObj = new Message();
            		Bundle bundle = new Bundle();
           	        bundle.putString(GW_RESULT_MSG, ex.getMessage());

           	        msgObj.what = ZoneUpdateIntentService.MESSAGE_UPDATE_IO_ERROR;
           			msgObj.setData(bundle);
           			handler.sendMessage(msgObj);
                } catch ( Exception ex ) {
                	// Any other exception, such as the ClassCastException from a non-string
                	// resultCode, becomes MESSAGE_UPDATE_PROTOCOL_ERROR with its message.
                	ex.printStackTrace();
                	DLog.e(TAG, "Exception():"+ex.toString());
                	Message msgObj = new Message();
            		Bundle bundle = new Bundle();
           	        bundle.putString(GW_RESULT_MSG, ex.getMessage());

           	        msgObj.what = ZoneUpdateIntentService.MESSAGE_UPDATE_PROTOCOL_ERROR;
           			msgObj.setData(bundle);
           			handler.sendMessage(msgObj);
                }
        	}
        };
        // Each call starts a new thread and returns at once, so synchronized does not serialise
        // the network work; overlapping checks can run in parallel and post their messages in any
        // order.
        thread.start();

	}

	/**
	 * get updated version info from Gateway server
	 * 
	 * @param handler
	 * @param currentVer
	 * @param svcId
	 * @param authKey
	 * @param reqHeader
	 */
	public synchronized void getUpdateVersionPostMethod(final Handler handler,final String currentVer, final String svcId,final String authKey, final RequestHeaderVo reqHeader) {

        // POST variant of getUpdateVersion with the same parsing and error mapping, plus gateway
        // headers from reqHeader, a form body carrying authKey, handling of the no-update code and
        // the emergency flag.
        DLog.d(TAG, "getUpdateVersion #" + currentVer + " in the gateway server.");

        Thread thread = new Thread() {
        	
        	@Override
        	public void run() {
                Integer gwResponseCode = 0;
                String responseGWCode = "9999";
                String responseGWMessage = "";
                String newVer = "0";
                String appFileUrl = "";
                String appUpdPosStr = "";
                String appUpdPosEndStr = "";

                try {
                    // No query string is added; the parameters travel in the request body written
                    // below.
                    URL url = new URL("http://openapi.gateway.example:5012" + "/api/zoneInfo");
                    
                    DLog.d(TAG, url.toString());
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setConnectTimeout(3000);
                    conn.setReadTimeout(3000);
                    conn.setDoInput(true);
                    // setDoOutput(true) must precede getOutputStream(), and the body must be fully
                    // written before getResponseCode(), the order kept below.
                    conn.setDoOutput(true);
                    
                    //*** Add Gateway request header here...
                    conn.setRequestProperty("APP_NO", 		 reqHeader.getApp_no());
                    // reqHeader must be non-null; here the NullPointerException is caught by the
                    // outer Exception handler and reported as MESSAGE_UPDATE_PROTOCOL_ERROR.
                    conn.setRequestProperty("DEV_INFO", 		 reqHeader.getDev_info());
                    conn.setRequestProperty("OS_INFO", 		 reqHeader.getOs_info());
                    conn.setRequestProperty("NW_INFO", 		 reqHeader.getNw_info());	
                    conn.setRequestProperty("SVC_NAME", 		 reqHeader.getSvc_name());
                    conn.setRequestProperty("DEV_MODEL", 	 reqHeader.getDev_model());
                    conn.setRequestProperty("CARRIER_TYPE", 	 reqHeader.getCarrier_type());
                    conn.setRequestProperty("APP_ERROR_CNT", reqHeader.getApp_error_cnt());
                    conn.setRequestProperty("APP_ERROR_CODE",  reqHeader.getApp_error_code());
                    
                    //* Body Part
               		String urlParameters = "appVer=" + URLEncoder.encode(currentVer, "UTF-8");
            		// Each value is URL-encoded as UTF-8, e.g. svcId "a b&c" becomes "a+b%26c", so
            		// no value can break the form; a null argument makes URLEncoder throw
            		// NullPointerException, which ends in MESSAGE_UPDATE_PROTOCOL_ERROR.
            		urlParameters += "&svcId=" + URLEncoder.encode(svcId, "UTF-8");
            		urlParameters += "&authKey=" 	+ URLEncoder.encode(authKey, "UTF-8");
            		
            		// the auth key is masked in the log
            		DLog.d(TAG, "urlParameters="+"appVer=" + currentVer + "&svcId=" + svcId + "&authKey=***");
            		
            		// post send
            		DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
            		// writeBytes keeps only the low byte of each char, which is exact here because
            		// URLEncoder output is pure ASCII.
            		wr.writeBytes(urlParameters);
            		wr.flush();
            		// Closing wr ends the request body; the connection stays usable for reading
            		// the status and response below.
            		wr.close();
                    
            		// io stream start
                    gwResponseCode = conn.getResponseCode();
                    String gwResponseMessage = conn.getResponseMessage();

                    DLog.i(TAG, GW_HTTP_RESP_CODE + " : " + gwResponseCode);
                    DLog.i(TAG, GW_HTTP_RESP_MSG + " : " + gwResponseMessage);
            		
                    if(gwResponseCode == 200) {
	                    // response from Gateway server
	                    // BufferedReader 설정
	                    BufferedInputStream responseGW = new BufferedInputStream(conn.getInputStream());
	                    BufferedReader rd = null;
	                    StringBuilder builder = new StringBuilder(); // String 을 연결하는
		                // Stays empty unless the body carries the success or the no-update code
		                // and its result object holds the flag.
		                String sicoEmergencyYn = "";

	                    try
	                    {
		                     rd = new BufferedReader(new InputStreamReader(responseGW));
		                     String line;
		                     while ((line = rd.readLine()) != null)
		                     {
		                     	builder.append(line);
		                     }
		                     
		                     DLog.d(TAG, "Text from server : "+builder.toString());
		                     JSONObject resultJsonObj = new JSONObject(builder.toString());
		                     responseGWCode = (String)resultJsonObj.get(GW_RESULT_CODE);
		                     responseGWMessage = (String)resultJsonObj.get(GW_RESULT_MSG);

		                     // Same fields as in getUpdateVersion, with the emergency flag read
		                     // last, so any missing field before it also leaves the flag empty.
		                     if(responseGWCode.equals(GW_INT_SUCCESS_CODE)){
		                    	 JSONObject resultInfoJsonObj = resultJsonObj.getJSONObject("result");
		                    	 
			                     resultInfoJsonObj.getString("appUpdYn");
			                     newVer 			= resultInfoJsonObj.getString("newAppVer");
			                     appFileUrl 		= resultInfoJsonObj.getString("appFileUrl");
			                     appUpdPosStr		= resultInfoJsonObj.getString("updPossibleSt");
			                     appUpdPosEndStr	= resultInfoJsonObj.getString("updPossibleEn");
			                     sicoEmergencyYn 	= resultInfoJsonObj.getString(GW_SICO_EMERGENCY_YN);
		                     }else if(responseGWCode.equals(GW_INT_NOUPDATE_CODE)){
		                    	 
		                    	 // The no-update reply must still contain a result object with
		                    	 // appUpdYn and sicoEmergencyYn; if either is missing the
		                    	 // JSONException resets the code to "9999".
		                    	 JSONObject resultInfoJsonObj = resultJsonObj.getJSONObject("result");
		                    	 resultInfoJsonObj.getString("appUpdYn");
		                    	 sicoEmergencyYn 	= resultInfoJsonObj.getString(GW_SICO_EMERGENCY_YN);
		                     }else {//update version abort here...
		                    	 DLog.d(TAG, "Response code : "+responseGWCode);
		                     }
		                }
	                    catch (IOException e)
	                    {
	                        e.printStackTrace();
	                        responseGWMessage = e.getMessage();
	                    }
	                    catch (JSONException e)
	                    {
	                        e.printStackTrace();
	                        responseGWCode = "9999";
	                        responseGWMessage = e.getMessage();
	                        DLog.d(TAG, "responseGWMessage error : " + responseGWMessage);
	                    }
	                    finally
	                    {
	                        // InputStream 해제
	                        if (rd != null)
	                        {
	                            try
	                            {
	                                rd.close();
	                            }
	                            catch (IOException e)
	                            {
	                                e.printStackTrace();
	                            }
	                        }
	                    }
	                    
	                    if("0000".equals(responseGWCode)) {
	            	    	Message msgObj = new Message();
	            			Bundle bundle = new Bundle();
	            			bundle.putString(GW_APP_VERSION, newVer);
	            			bundle.putString(GW_FILE_URL, appFileUrl);
	            			
	            			bundle.putString(GW_UPD_POSSIBLE_ST, appUpdPosStr);
	            			bundle.putString(GW_UPD_POSSIBLE_EN, appUpdPosEndStr);
	            			bundle.putString(GW_RESULT_CODE, 	 responseGWCode);
	            			bundle.putString(GW_RESULT_MSG,	 	 responseGWMessage);
	            			bundle.putString(GW_SICO_EMERGENCY_YN, 	sicoEmergencyYn);
	            	         
	            	        DLog.d(TAG, "bundle="+bundle);
	            	        
	            	        // Only an exact "Y" stops the service; "y", "N" or an empty string
	            	        // fall through to MESSAGE_FILE_DOWN, and the Bundle carries the update
	            	        // fields in both cases.
	            	        if("Y".equals(sicoEmergencyYn)) {
	            	        	msgObj.what = ZoneUpdateIntentService.MESSAGE_SERVICE_STOP;
	            	        }else {
	            	        	msgObj.what = ZoneUpdateIntentService.MESSAGE_FILE_DOWN;
	            	        }
	            			msgObj.setData(bundle);
	            			handler.sendMessage(msgObj);
	            		}else if(GW_INT_NOUPDATE_CODE.equals(responseGWCode)) {
	            			// For the no-update code only the code, message and flag are sent, and
	            			// the flag again chooses between MESSAGE_SERVICE_STOP and
	            			// MESSAGE_FILE_DOWN_NO.
	            			Message msgObj = new Message();
	            			Bundle bundle = new Bundle();
	            			bundle.putString(GW_RESULT_CODE, 	 responseGWCode);
	            			bundle.putString(GW_RESULT_MSG,	 	 responseGWMessage);
	            			bundle.putString(GW_SICO_EMERGENCY_YN, sicoEmergencyYn);
	            	        
	            	        DLog.d(TAG, "bundle="+bundle);
	            	        
	            	        if("Y".equals(sicoEmergencyYn)) {
	            	        	msgObj.what = ZoneUpdateIntentService.MESSAGE_SERVICE_STOP;
	            	        }else {
	            	        	msgObj.what = ZoneUpdateIntentService.MESSAGE_FILE_DOWN_NO;
	            	        }
	            			msgObj.setData(bundle);
	            			handler.sendMessage(msgObj);
	            		}else {
	            			// Any other code, including "9999" after a read or parse failure,
	            			// sends MESSAGE_FILE_DOWN_NO without the emergency flag.
	            			Message msgObj = new Message();
	            			Bundle bundle = new Bundle();
	            			bundle.putString(GW_RESULT_CODE, 	 responseGWCode);
	            			bundle.putString(GW_RESULT_MSG,	 	 responseGWMessage);
	            	         
	            	        msgObj.what = ZoneUpdateIntentService.MESSAGE_FILE_DOWN_NO;
	            			msgObj.setData(bundle);
	            			handler.sendMessage(msgObj);
	            		}
                    }else {
                		Message msgObj = new Message();
                		Bundle bundle = new Bundle();
	           	        // As in getUpdateVersion, the status goes in as an int and the reason
	           	        // phrase may be null.
	           	        bundle.putInt(GW_HTTP_RESP_CODE, gwResponseCode);
	           	        bundle.putString(GW_HTTP_RESP_MSG, gwResponseMessage);

	           	        msgObj.what = ZoneUpdateIntentService.MESSAGE_UPDATE_HTTP_ERROR;
	           			msgObj.setData(bundle);
	           			handler.sendMessage(msgObj);
                    }
                } catch ( IOException ex ) {
                	ex.printStackTrace();
                	DLog.e(TAG, "IOException():"+ex.toString());
                	Message msgObj = new Message();
            		Bundle bundle = new Bundle();
           	        bundle.putString(GW_RESULT_MSG, ex.getMessage());

           	        msgObj.what = ZoneUpdateIntentService.MESSAGE_UPDATE_IO_ERROR;
           			msgObj.setData(bundle);
           			handler.sendMessage(msgObj);
                } catch ( Exception ex ) {
                	ex.printStackTrace();
                	DLog.e(TAG, "Exception():"+ex.toString());
                	Message msgObj = new Message();
            		Bundle bundle = new Bundle();
           	        bundle.putString(GW_RESULT_MSG, ex.getMessage());

           	        msgObj.what = ZoneUpdateIntentService.MESSAGE_UPDATE_PROTOCOL_ERROR;
           			msgObj.setData(bundle);
           			handler.sendMessage(msgObj);
                }
        	}
        };

        // A new thread per call, so overlapping checks run in parallel and their messages can
        // reach the handler in any order.
        thread.start();
	}
}

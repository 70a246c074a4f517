/*
 * Parses a message 0110 response into a header entry and one body entry with the UICC id, current
 * applet AID and applet update flag. parse() resets the offset and peeks the message and response
 * codes at fixed positions. On 0000 it reads the header and body in wire order; on any other code
 * it reads the header plus an error message into HeadInfo. HeadInfo and BodyInfo are public and
 * parse() does not clear them.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.Message110Entry;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.StringUtils;

import java.util.ArrayList;

/**
 * <b>Message Body 110 Response Parser</b><br>
 * Applet 업데이트 정보
 */
public class Message110Parser extends MessageParser {
	public ArrayList<Message110Entry> HeadInfo = new ArrayList<Message110Entry>();
	public ArrayList<Message110Entry> BodyInfo = new ArrayList<Message110Entry>();
	private Message110Entry MessageHeader;
	private Message110Entry MessageBody;
	
	public Message110Parser(byte[] receivedata) {
		super(receivedata);
	}

	/**
	 * Response message parser<br>
	 * @return 정상적으로 Parsing 하였으면 true를 return.
	 */
	public boolean parse() {
		boolean ret = false;

		// Only a zero-length array is rejected before reading.
		if( receiveData.length == 0 )
		{
			ret = false;
			return ret;
		}

		offset = 0;
		
		// Static peeks that leave offset unchanged: the message code sits at bytes 4–7 and the
		// response code at bytes 25–28, the same bytes the header reads consume later.
		messageNumber	= ByteUtil.getString(receiveData, 4, 4);
		errorCheck		= ByteUtil.getString(receiveData, 25, 4);
		
		// A different message code returns false with both lists untouched.
		if(!messageNumber.equals("0110"))
		{
			ret = false;
			return ret;
		}

		// true covers both the body and the error outcome. An entry with error_message in HeadInfo
		// and an empty BodyInfo marks the error case.
		if(errorCheck.equals("0000"))
			parse0110();
		else
			errorParse();
		
		ret = true;
		return ret;
	}

	/**
	 * MessageBody parser
	 */
	private void parse0110() {
		
		// read headerinfo
		getHeaderData();
		
		MessageBody = new Message110Entry();
		
		// Only the UICC id has its right-side space padding stripped. The 32-byte AID is stored as
		// read, padding included.
		String uiccId = StringUtils.removePaddingRightSpace(getStringData(20));
		MessageBody.setValue("uicc_id", 					uiccId);
		
		String currentAppletAid = getStringData(32);
		MessageBody.setValue("current_applet_aid", 			currentAppletAid);
		
		String appletUpdateCheck = getStringData(1);
		MessageBody.setValue("applet_update_check", 		appletUpdateCheck);
		
		BodyInfo.add(MessageBody);
		MessageBody = null;
	}
	
	/**
	 * Error Message parser
	 */
	public void errorParse() {
		MessageHeader = new Message110Entry();
		
		// The error path has not read the header, so it consumes the same 55 header bytes here
		// before the length-prefixed error message.
		String messageLength	= Integer.toString(getIntData());
		MessageHeader.setValue("message_length",	messageLength);
		
		String messageCode	= getStringData(4);
		MessageHeader.setValue("message_code",		messageCode);
		
		String date = getStringData(17);
		MessageHeader.setValue("send_time", 		date);
		
		String response_code = getStringData(4);
		MessageHeader.setValue("response_code", 	response_code);
		
		String serverinfo = getStringData(4);
		MessageHeader.setValue("server_info", 		serverinfo);
		
		String ctn = getStringData(12);
		MessageHeader.setValue("ctn", 				ctn);
		
		String reserve = getStringData(10);
		MessageHeader.setValue("header_reserve", 	reserve);
		
		int errorMessageLength = getIntData();
		String errorMessage = getStringData(errorMessageLength);
		MessageHeader.setValue("error_message", 	errorMessage);
		
		HeadInfo.add(MessageHeader);
		MessageHeader = null;
	}
	
	/**
	 * MessageHeader parser
	 */
	public void getHeaderData() {
		// Must run first in parse0110 so the body reads start right after the 55-byte header.
		MessageHeader = new Message110Entry();
		
		String messageLength	= Integer.toString(getIntData());
		MessageHeader.setValue("message_length",	messageLength);
		
		String messageCode	= getStringData(4);
		MessageHeader.setValue("message_code",		messageCode);
		
		String date = getStringData(17);
		MessageHeader.setValue("send_time", 		date);
		
		String response_code = getStringData(4);
		MessageHeader.setValue("response_code", 	response_code);
		
		String serverinfo = getStringData(4);
		MessageHeader.setValue("server_info", 		serverinfo);
		
		String ctn = getStringData(12);
		MessageHeader.setValue("ctn", 				ctn);
		
		String reserve = getStringData(10);
		MessageHeader.setValue("header_reserve", 	reserve);
		
		HeadInfo.add(MessageHeader);
		MessageHeader = null;
	}
	
}

/*
 * Parses a message 0100 response byte array into entries holding the app version, update flag,
 * optional notice text and app-finish flag. parse() resets the read offset and peeks at the
 * message and response codes at fixed positions. On code 0000 it reads the header and then the
 * body; on any other code it reads the header followed by an error message. Each get*Data call
 * consumes the next field from the shared offset, so fields must be read in wire order. parse()
 * never clears HeadInfo or BodyInfo.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.Message100Entry;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.StringUtils;

import java.util.ArrayList;

/**
 * <b>Message Body 100 Response Parser</b><br>
 * Client Application 업데이트 및 공지 정보
 */
public class Message100Parser extends MessageParser {
	/**
	 * Gets one header entry per accepted message. On the error path that entry also carries
	 * error_message and BodyInfo stays empty.
	 */
	public ArrayList<Message100Entry> HeadInfo = new ArrayList<Message100Entry>();
	public ArrayList<Message100Entry> BodyInfo = new ArrayList<Message100Entry>();
	private Message100Entry MessageHeader;
	private Message100Entry MessageBody;
	
	public Message100Parser(byte[] receivedata) {
		super(receivedata);
	}
	
	/**
	 * Response message parser<br>
	 * @return 정상적으로 Parsing 하였으면 true를 return.
	 */
	public boolean parse() {
		boolean ret = false;
		
		// Only a zero-length array is rejected before any read.
		if( receiveData.length == 0 )
		{
			ret = false;
			return ret;
		}
		
		// The header read must start at byte 0, including when the parser is reused.
		offset = 0;
				
		// These are fixed-position peeks that leave offset alone. Bytes 4–7 hold the message code
		// and bytes 25–28 the response code, which matches a leading length field of 4 bytes
		// followed by a 4-byte code and a 17-byte send time.
		messageNumber	= ByteUtil.getString(receiveData, 4, 4);
		errorCheck		= ByteUtil.getString(receiveData, 25, 4);
		
		if(!messageNumber.equals("0100"))
		{
			ret = false;
			return ret;
		}

		// Both success and server error return true. Callers tell them apart by whether BodyInfo
		// is filled or the header has error_message.
		if(errorCheck.equals("0000"))
			parse0100();
		else
			errorParse();
		
		ret = true;
		return ret;
	}
	
	/**
	 * MessageBody parser
	 */
	private void parse0100() {
		
		// read headerinfo
		getHeaderData();
		
		MessageBody = new Message100Entry();
		
		// The 20-byte version is right-padded with spaces, so the padding is stripped.
		String appversion		= StringUtils.removePaddingRightSpace(getStringData(20));
		MessageBody.setValue("app_version",				appversion);
		
		String updatecheck		= getStringData(2);
		MessageBody.setValue("update_check", 			updatecheck);
		
		// A zero length means no notice text follows. notices_message is then left unset, and the
		// next byte read is the app-finish flag.
		int noticesMessageLength	= getIntData();
		
		if(noticesMessageLength == 0) {
			MessageBody.setValue("notices_check", 			"0");
		} else {
			MessageBody.setValue("notices_check", 			"1");
			String noticesMessage = getStringData(noticesMessageLength);
			MessageBody.setValue("notices_message", 		noticesMessage);
		}
		
		String appFinishInfo	= getStringData(1);
		MessageBody.setValue("notices_app_finish_info",	appFinishInfo);
		
		BodyInfo.add(MessageBody);
		MessageBody = null;
	}
	
	/**
	 * Error Message parser
	 */
	public void errorParse() {
		MessageHeader = new Message100Entry();
		
		// Repeats the header reads because the error path starts at offset 0 without calling
		// getHeaderData. A length-prefixed error message follows the 10-byte reserve.
		String messageLength = Integer.toString(getIntData());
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
		// Reads the 55-byte header (4+4+17+4+4+12+10), leaving offset at the first body byte.
		MessageHeader = new Message100Entry();

		String messageLength = Integer.toString(getIntData());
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

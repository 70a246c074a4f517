/*
 * Parses a P200 reply. On response "0000" it stores the header in HeadInfo and the eight-character
 * encode key that follows it in BodyInfo. On any other response code, errorParse stores the header
 * and a length-prefixed error text in HeadInfo. parse resets the shared offset to 0 before either
 * path.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.MessageP200Entry;
import com.priralio.usimsvcm.util.ByteUtil;

import java.util.ArrayList;

/**
 * 
 * @description	
 *		인코딩 키 응답 메시지 파서(P200).
 *	
 * @fileName		MessageP200Parser.java
 *
 */
public class MessageP200Parser extends MessageParser{
	// Header info
	public ArrayList<MessageP200Entry> HeadInfo;
	// Body info
	public ArrayList<MessageP200Entry> BodyInfo;

	/**
	 * Scratch entries that are cleared to null after they are added.
	 */
	private MessageP200Entry MessageHeader;
	private MessageP200Entry MessageBody;

	/**
	 * @description	
	 *		생성자.
	 *	
	 * @param data		메시지.
	 *
	 */
	public MessageP200Parser(byte[] data) {
		super(data);
		HeadInfo = new ArrayList<MessageP200Entry>();
		BodyInfo = new ArrayList<MessageP200Entry>();
	}

	/**
	 * @description	
	 *		메시지 응답 타입별 파싱 수행.
	 *
	 * @return	boolean	결과.
	 *
	 */
	public boolean parse() {
		boolean result = false;

		// An empty buffer returns false without reading.
		if ( receiveData.length != 0 ) {
			offset = 0;
		
			// Both codes are read at fixed positions, leaving offset at 0 for the header read.
			messageNumber = ByteUtil.getString(receiveData, 4, 4);
			errorCheck = ByteUtil.getString(receiveData, 25, 4);
		
			// Only P200 is accepted; an error reply still returns true.
			if ( messageNumber.equals("P200") ) {			 	
				if ( errorCheck.equals("0000") ) 
					parseP200();
				else
					errorParse();
			
				result = true;
			}
		}
	
		return result;
	}
	
	private void parseP200() {
		getHeaderData();

		MessageBody = new MessageP200Entry();
		// The key is a fixed eight characters at bytes 55–62, directly after the header.
		String encodeKey = getStringData(8);
		MessageBody.setValue("encode_key", encodeKey);
		
		// BodyInfo is never cleared, so a second parse appends another key entry.
		BodyInfo.add(MessageBody);
		MessageBody = null;
	}

	/**
	 * @description	
	 *		에러 파싱 수행.
	 *	
	 */
	public void errorParse() {
		// Reads the header fields, then a getIntData-prefixed error text, into one HeadInfo entry.
		MessageHeader = new MessageP200Entry();		
	 	MessageHeader.setValue("message_length", Integer.toString(getIntData()));
	 	MessageHeader.setValue("message_code", getStringData(4));
	 	MessageHeader.setValue("send_time", getStringData(17));
	 	MessageHeader.setValue("response_code", getStringData(4));
	 	MessageHeader.setValue("server_info", getStringData(4));
	 	MessageHeader.setValue("ctn", getStringData(12));
	 	MessageHeader.setValue("header_reserve", getStringData(10));

	 	int messageLength = getIntData();
	 	MessageHeader.setValue("error_message", getStringData(messageLength));
		
		HeadInfo.add(MessageHeader);
		MessageHeader = null;
	}

	/**
	 * @description	
	 *		수신 메시지 헤더 추출.
	 *
	 */
	public void getHeaderData() {
		// Must start at offset 0; parseP200 depends on the cursor ending at byte 55.
		MessageHeader = new MessageP200Entry();

		/* Header - 55 bytes */
		MessageHeader.setValue("message_length", Integer.toString(getIntData())); 	/* offset: 0 */
		MessageHeader.setValue("message_code", getStringData(4)); 			/* offset: 4 */
		MessageHeader.setValue("send_time", getStringData(17));  			/* offset: 8 */
		MessageHeader.setValue("response_code", getStringData(4));			/* offset: 25 */
		MessageHeader.setValue("server_info", getStringData(4));			/* offset: 29 */
		MessageHeader.setValue("ctn", getStringData(12));					/* offset: 33 */
		MessageHeader.setValue("header_reserve", getStringData(10));		/* offset: 45 */
		
		HeadInfo.add(MessageHeader);
		MessageHeader = null;
	}
}

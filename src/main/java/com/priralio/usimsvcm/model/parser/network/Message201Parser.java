/*
 * Parses a card-service list response (code 0201 or B201) into a header entry and one entry per
 * card service. parse() resets the offset and peeks at the message and response codes at fixed
 * positions. On 0000 it reads the header, skips a 20-byte reserve, then reads the count and each
 * entry in wire order through the shared offset. Any other code leads to the header plus an error
 * message going into HeadInfo. Entries carry the same fields as the 0200 list plus
 * combination_code and a fixed server type, and there is no banner section.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.MessageCreditcardEntry;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.StringUtils;

import java.util.ArrayList;

/**
 * <b>Message Body 201 Response Parser</b><br>
 * 카드 서비스 목록
 */
public class Message201Parser extends MessageParser {
	
	public ArrayList<MessageCreditcardEntry> HeadInfo 		= new ArrayList<MessageCreditcardEntry>();
	public ArrayList<MessageCreditcardEntry> BodyInfo 		= new ArrayList<MessageCreditcardEntry>();
	
	private MessageCreditcardEntry MessageHeader;
	private MessageCreditcardEntry MessageBody;

	public Message201Parser(byte[] receivedata) {
		super(receivedata);
	}

	/**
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
		
		// Static peeks that leave offset unchanged: bytes 4–7 give the message code and bytes
		// 25–28 the response code.
		messageNumber	= ByteUtil.getString(receiveData, 4, 4);
		errorCheck		= ByteUtil.getString(receiveData, 25, 4);
		
		// Any other message code returns false and leaves both lists as they were.
		if(!(messageNumber.equals("0201") || messageNumber.equals("B201")))
		{
			ret = false;
			return ret;
		}
		if(errorCheck.equals("0000"))
			parse0201();
		else
			errorParse();
		
		ret = true;
		return ret;
	}
	

	/**
	 * MessageBody parser
	 */
	private void parse0201() {
		
		// read headerinfo
		getHeaderData();
		
		// Read Reserve(20byte)
		addOffset(20);
		
		int count	= 0;
		// The count is 3 ASCII digits read after the 55-byte header and 20-byte reserve, so "003"
		// yields three entries. A non-digit count throws NumberFormatException out of parse().
		int fieldcount = Integer.parseInt(getStringData(3));
		while(count < fieldcount)
		{
			MessageBody = new MessageCreditcardEntry();
			
			String serviceKind = getStringData(2);
			MessageBody.setValue("service_kind", 				serviceKind);
			
			int serviceNameLength = Integer.parseInt(getStringData(3));
			String serviceName = getStringData(serviceNameLength);
			MessageBody.setValue("service_name", 				serviceName);
			
			// The padded 32-byte AID is right-trimmed and lowercased, as in the 0200 list.
			String aid						= StringUtils.removePaddingRightSpace(getStringData(32)).toLowerCase();
			MessageBody.setValue("service_aid", 					aid);
			
			String financialCompanyCode		= StringUtils.removePaddingRightSpace(getStringData(3));
			MessageBody.setValue("financial_company_code", 		financialCompanyCode);
			
			int financialCompanyNameLength	= Integer.parseInt(getStringData(3));
			String financial_company_name	= getStringData(financialCompanyNameLength);
			MessageBody.setValue("financial_company_name", 		financial_company_name);
			
			String service_code				= StringUtils.removePaddingRightSpace(getStringData(8));
			MessageBody.setValue("service_code", 				service_code);
			
			String service_status_code		= getStringData(2);
			MessageBody.setValue("service_status_code", 			service_status_code);
			
			// only_check_service_status is set just for 00, 10, 20, 41, 42 and 80, each copied
			// unchanged. Any other status leaves that key unset while service_status_code still
			// holds it.
			if (service_status_code.equals("00"))
			{
				MessageBody.setValue("only_check_service_status", 	"00");			
			}
			else if (service_status_code.equals("10"))
			{
				MessageBody.setValue("only_check_service_status", 	"10");			
			}
			else if (service_status_code.equals("20"))
			{
				MessageBody.setValue("only_check_service_status", 	"20");			
			}
			else if (service_status_code.equals("41"))
			{
				MessageBody.setValue("only_check_service_status", 	"41");			
			}		
			else if (service_status_code.equals("42"))
			{
				MessageBody.setValue("only_check_service_status", 	"42");			
			}		
			else if (service_status_code.equals("80"))
			{
				MessageBody.setValue("only_check_service_status", 	"80");			
			}			
			
			// This 4-byte field sits between the status and the request flag, so reading it
			// elsewhere would shift every later field.
			String combination_code		= getStringData(4);
			MessageBody.setValue("combination_code", 			combination_code);
			
			String request_available_check	= getStringData(1);
			MessageBody.setValue("request_available_check", 		request_available_check);
			
			// Every entry from this parser is tagged PMS regardless of the data received.
			MessageBody.setValue("creditcard_server_type", 		"PMS");

			BodyInfo.add(MessageBody);
			MessageBody = null;
			
			count++;
		}
	}
	
	/**
	 * Error Message parser
	 */
	public void errorParse() {
		// The error path starts at offset 0 without getHeaderData, so the 55 header bytes are read
		// here before the length-prefixed error message.
		MessageHeader = new MessageCreditcardEntry();
		String messageLength	= Integer.toString(getIntData());
		MessageHeader.setValue("message_length",		messageLength);
		
		String messageCode	= getStringData(4);
		MessageHeader.setValue("message_code",		messageCode);
		
		String date = getStringData(17);
		MessageHeader.setValue("send_time", 			date);
		
		String response_code = getStringData(4);
		MessageHeader.setValue("response_code", 		response_code);
		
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
		// Leaves offset just past the header so parse0201 can skip the reserve next.
		MessageHeader = new MessageCreditcardEntry();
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

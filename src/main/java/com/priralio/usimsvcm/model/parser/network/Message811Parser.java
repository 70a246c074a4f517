/*
 * Parses a 0811 or B811 service-detail response using the same cursor-driven flow as the 0810
 * parser. The body layout differs in three places. A four-character combination code follows the
 * status code. A one-character introduction type takes the place of the homepage URL. A second
 * image follows the option text, and it is saved under a name built from the company and service
 * codes. parse peeks at the codes, resets offset, and sends "0000" replies to getHeaderData and
 * parse0811, and any other reply to errorParse.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.Message811Entry;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.StringUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 
 * @description	
 *		금융서비스 상세정보 응답 메시지 파서(0811/B811).
 *	
 * @fileName		Message811Parser.java
 *
 */
public class Message811Parser extends MessageParser{
	// Header info
	public ArrayList<Message811Entry> HeadInfo;
	// Body info
	public ArrayList<Message811Entry> BodyInfo;

	/**
	 * Scratch entries that are set to null once they are added to HeadInfo or BodyInfo.
	 */
	private Message811Entry MessageHeader;
	private Message811Entry MessageBody;

	/**
	 * @description	
	 *		생성자.
	 *	
	 * @param data		메시지.
	 *
	 */
	public Message811Parser(byte[] data) {
		super(data);
		HeadInfo = new ArrayList<Message811Entry>();
		BodyInfo = new ArrayList<Message811Entry>();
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

		// An empty buffer returns false and leaves both lists untouched.
		if ( receiveData.length != 0 ) {
			offset = 0;
		
			// The codes are read at fixed byte positions without moving offset, so the header read
			// still begins at byte 0.
			messageNumber = ByteUtil.getString(receiveData, 4, 4);
			errorCheck = ByteUtil.getString(receiveData, 25, 4);
		
			// Unrecognised codes return false. True only means the code matched; an error reply
			// still returns true, with error_message in HeadInfo.
			if ( messageNumber.equals("0811") || messageNumber.equals("B811") ) {			 	
				if ( errorCheck.equals("0000") ) 
					parse0811();
				else
					errorParse();
			
				result = true;
			}
		}
	
		return result;
	}
	
	private void parse0811() {
		getHeaderData();

		// Twenty bytes after the 55-byte header are skipped, so the company code is read at byte
		// 75.
		addOffset(20);

		String financialCompanyCode = StringUtils.removePaddingRightSpace(getStringData(3));
		
		MessageBody = new Message811Entry();
		MessageBody.setValue("financial_company_code", financialCompanyCode);
		// Three ASCII digits give the name length; a non-digit prefix makes Integer.parseInt
		// throw.
		int messageLength = Integer.parseInt(getStringData(3));
		String financialBank = getStringData(messageLength);
		MessageBody.setValue("financial_company_name", financialBank);

		// Five bytes before the service-name length are skipped unread.
		addOffset(5);

		messageLength = Integer.parseInt(getStringData(3));
		String serviceName = getStringData(messageLength);
		MessageBody.setValue("service_name", serviceName);
		String serviceAID = getStringData(32);
		MessageBody.setValue("service_aid", serviceAID.trim().toLowerCase());

		String serviceCode = getStringData(8);
		MessageBody.setValue("service_code", serviceCode);
		String serviceStatusCode = getStringData(2);
		MessageBody.setValue("service_status_code", serviceStatusCode);
		// This field is the one addition at this point relative to the 0810 layout; dropping it
		// would shift every later read by four bytes.
		String combinationCode = getStringData(4);
		MessageBody.setValue("combination_code", combinationCode);
		String requestAvailableCheck = getStringData(1);
		MessageBody.setValue("request_available_check", requestAvailableCheck);

		messageLength = getIntData();
		String serviceImageFileName = fileNameOnly(getStringData(messageLength));
		MessageBody.setValue("service_image_filename", serviceImageFileName);

		// Zero means no image bytes follow; otherwise exactly that many bytes are consumed and
		// written out.
		messageLength = getIntData();

		if ( messageLength != 0 ) {
			byte[] image;
			image = getStreamData(messageLength);
			createImageBitmap(image, MessageBody.getValue("service_image_filename"));
		} // if() end

		messageLength = getIntData();
		String serviceIntroduction = getStringData(messageLength);
		MessageBody.setValue("service_introduction", serviceIntroduction);

		String financialRequestMethod = getStringData(1);
		MessageBody.setValue("financial_service_request_method", financialRequestMethod);
		String customerCenter = StringUtils.removePaddingRightSpace(getStringData(12));
		MessageBody.setValue("customer_center", customerCenter);

		messageLength = getIntData();
		String packageName = getStringData(messageLength);
		MessageBody.setValue("package_name", packageName);
		String packageRegLocat = getStringData(1);
		MessageBody.setValue("package_regi_location", packageRegLocat);
		messageLength = getIntData();
		String packageURL = getStringData(messageLength);
		MessageBody.setValue("package_url", packageURL);

		// A one-character type sits where the 0810 layout carries a length-prefixed homepage URL.
		String serviceIntroductionType = getStringData(1);
		MessageBody.setValue("service_introduction_type", serviceIntroductionType);

		messageLength = getIntData();
		String introductionAnnualRate = getStringData(messageLength);
		MessageBody.setValue("service_introduction_annual_fee", introductionAnnualRate);
		messageLength = getIntData();
		String introductionBrand = getStringData(messageLength);
		MessageBody.setValue("service_introduction_brand", introductionBrand);
		messageLength = getIntData();
		String introductionOption = getStringData(messageLength);
		MessageBody.setValue("service_introduction_option", introductionOption);

		// The name is built from the trimmed company code and the untrimmed eight-character
		// service code. For example "088" and "SVC00001" give "088_SVC00001_info.png", and any
		// trailing spaces in the service code stay in the name.
		String serviceInforFileName = fileNameOnly(financialCompanyCode + "_" + serviceCode + "_info.png");
		MessageBody.setValue("service_introduction_image_filename", serviceInforFileName);

		// The introduction image length comes last; zero skips writing, so no bytes are consumed.
		messageLength = getIntData();

		if ( messageLength != 0 ) {
			byte[] image;
			image = getStreamData(messageLength);
			createImageBitmap(image, serviceInforFileName);
		} // if() end
		
		// The lists are never cleared here, so a repeated parse appends further entries.
		BodyInfo.add(MessageBody);
		MessageBody = null;
	}

	/**
	 * Returns only the final path component, so "a/b.png" becomes "b.png"; null is passed through.
	 */
	private static String fileNameOnly(String name) {
		if ( name == null )
			return null;
		return new File(name).getName();
	}

	/**
	 * @description	
	 *		에러 파싱 수행.
	 *	
	 */
	public void errorParse() {
		// Reads the header fields in getHeaderData's order, then a getIntData-prefixed error text,
		// and adds one HeadInfo entry without touching BodyInfo.
		MessageHeader = new Message811Entry();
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
		// Must start at offset 0; parse0811 relies on the cursor being left at byte 55.
		MessageHeader = new Message811Entry();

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

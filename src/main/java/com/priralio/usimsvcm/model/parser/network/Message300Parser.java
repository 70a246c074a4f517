/*
 * Decodes a 0300 response into a header entry and a list of service AIDs. After the header and a
 * 20-byte skip, a three-digit count says how many 32-character AID fields follow. Each AID is
 * trimmed, lower-cased and stored in its own entry. A non-0000 response code yields a header with
 * error text instead.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.Message300Entry;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.StringUtils;

import java.util.ArrayList;

public class Message300Parser extends MessageParser {
	private Message300Entry MessageHeader;
	private Message300Entry MessageBody;

	public ArrayList<Message300Entry> HeadInfo = new ArrayList<Message300Entry>();
	public ArrayList<Message300Entry> BodyInfo = new ArrayList<Message300Entry>();

	public Message300Parser(byte[] data) {
		super(data);

	}

	/**
	 * Returns true for 0300 whichever branch runs, false for an empty buffer or any other number.
	 */
	public boolean parse() {
		boolean ret = false;

		if (receiveData.length != 0) {
			offset = 0;
			messageNumber = ByteUtil.getString(receiveData, 4, 4);
			errorCheck = ByteUtil.getString(receiveData, 25, 4);

			if (messageNumber.equals("0300")) {

				if (errorCheck.equals("0000")) {
					parse0300();
				} else {
					errorParse();
				}

				ret = true;
			}

		}

		return ret;

	}

	private void parse0300() {

		getHeaderData();

		int serviceCount;

		addOffset(20);
		serviceCount = Integer.parseInt(getStringData(3));
		// Each pass consumes exactly 32 characters, so a count of "002" reads 64 and "000" leaves
		// BodyInfo empty.
		for (int i = 0; i < serviceCount; i++) {
			MessageBody = new Message300Entry();
			// Right padding is removed before lower-casing, so "ABC" followed by spaces becomes
			// "abc".
			String serviceAid = StringUtils
					.removePaddingRightSpace(getStringData(32)).toLowerCase();
			MessageBody.setValue("service_aid", serviceAid);
			BodyInfo.add(MessageBody);
			MessageBody = null;
		}

	}

	/**
	 * Reads the seven header fields, then a getIntData length and that many characters of error
	 * text into one HeadInfo entry.
	 */
	public void errorParse() {
		int errorLength;
		MessageHeader = new Message300Entry();

		MessageHeader
				.setValue("message_length", Integer.toString(getIntData()));
		MessageHeader.setValue("message_code", getStringData(4));
		MessageHeader.setValue("send_time", getStringData(17));
		MessageHeader.setValue("response_code", getStringData(4));
		MessageHeader.setValue("server_info", getStringData(4));
		MessageHeader.setValue("ctn", getStringData(12));
		MessageHeader.setValue("header_reserve", getStringData(10));

		errorLength = getIntData();
		MessageHeader.setValue("error_message", getStringData(errorLength));
		HeadInfo.add(MessageHeader);
		MessageHeader = null;

	}

	public void getHeaderData() {
		MessageHeader = new Message300Entry();

		MessageHeader
				.setValue("message_length", Integer.toString(getIntData()));
		MessageHeader.setValue("message_code", getStringData(4));
		MessageHeader.setValue("send_time", getStringData(17));
		MessageHeader.setValue("response_code", getStringData(4));
		MessageHeader.setValue("server_info", getStringData(4));
		MessageHeader.setValue("ctn", getStringData(12));
		MessageHeader.setValue("header_reserve", getStringData(10));

		HeadInfo.add(MessageHeader);
		MessageHeader = null;

	}

}

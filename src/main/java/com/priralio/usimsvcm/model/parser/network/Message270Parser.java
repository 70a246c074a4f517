/*
 * Decodes a 0270 response into a header entry and a list of service records. After the header and
 * a 20-byte skip, one financial company code and name are read once and copied into every entry. A
 * counted list of service records follows, each with its own length-prefixed name. Any response
 * code other than 0000 yields a header with error text instead.
 */
package com.priralio.usimsvcm.model.parser.network;

import android.content.Context;

import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.entry.Message270Entry;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.StringUtils;

import java.io.File;
import java.util.ArrayList;

public class Message270Parser extends MessageParser {

	private Message270Entry MessageHeader;
	private Message270Entry MessageBody;

	public Context context;

	public ArrayList<Message270Entry> HeadInfo = new ArrayList<Message270Entry>();
	public ArrayList<Message270Entry> BodyInfo = new ArrayList<Message270Entry>();

	public String DIR_USIMWALLET_THUMBNAILS = "" + File.separator + "data"
			+ File.separator + UsimsvcmApplication.getContext().getPackageName() + File.separator + "files"
			+ File.separator + "thumbnail";

	public Message270Parser(byte[] data) {
		super(data);

	}

	public boolean parse() {
		boolean ret = false;
		if (receiveData.length != 0) {
			offset = 0;
			messageNumber = ByteUtil.getString(receiveData, 4, 4);
			errorCheck = ByteUtil.getString(receiveData, 25, 4);

			// Only 0270 is accepted here; true means the number matched, not that the response
			// succeeded.
			if (messageNumber.equals("0270")) {

				if (errorCheck.equals("0000")) {
					parse0270();
				} else {
					errorParse();
				}

				ret = true;
			}
		}

		return ret;
	}

	private void parse0270() {
		getHeaderData();

		int count;
		int serviceNameLength;

		addOffset(20);

		String financialCompanyCode = StringUtils
				.removePaddingRightSpace(getStringData(3));
		// This three-digit length sizes the company name read next; the same variable later holds
		// each service name length.
		serviceNameLength = Integer.parseInt(getStringData(3));
		String financialCompName = getStringData(serviceNameLength);
		count = Integer.parseInt(getStringData(3));

		for (int i = 0; i < count; i++) {

			MessageBody = new Message270Entry();
			MessageBody.setValue("financial_company_code",
					financialCompanyCode);
			MessageBody.setValue("financial_company_name", financialCompName);
			// Every entry stores the total count, e.g. 3 in each of three entries, not its own
			// position.
			MessageBody.setValue("financial_company_count",
					Integer.toString(count));
			// Service kind is read per record here, not once for the whole message.
			MessageBody.setValue("service_kind", getStringData(2));

			serviceNameLength = Integer.parseInt(getStringData(3));
			MessageBody
					.setValue("service_name", getStringData(serviceNameLength));
			// The AID is kept as sent, neither trimmed nor lower-cased.
			MessageBody.setValue("service_aid", getStringData(32));
			MessageBody.setValue("service_code", getStringData(8));
			MessageBody.setValue("service_status_code", getStringData(2));
			MessageBody.setValue("combination_code", getStringData(4));
			MessageBody.setValue("request_available_check", getStringData(1));
			
			// Each record takes 2+3+name+32+8+2+4+1 characters, so a 10-character service name
			// makes a 62-character record.
			BodyInfo.add(MessageBody);
			MessageBody = null;
		}
	}

	public void errorParse() {
		int errorLength;

		MessageHeader = new Message270Entry();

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
		MessageHeader = new Message270Entry();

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
